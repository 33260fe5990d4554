package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import app.ads.AdBannerLoader;
import components.VoiceNotesActivityComponent;
import injection.ComponentHelper;
import injection.ComponentProvider;
import listener.ContextListener;

import android.content.Context;

/**
 * Meant for VoiceNotesActivity; inject() casts the instance to that type.
 */
public abstract class VoiceNotesActivityBase extends AdBannerLoader {
    public VoiceNotesActivityBase() {
        super();
        // Injection waits for the context callback rather than running in the constructor.
        scheduleInjection();
    }

    /**
     * Injects once a context is available.
     */
    private void scheduleInjection() {
        addContextListener(new ContextListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public boolean injected = false;


    /**
     * Injects type
     */
    @Override
    public void inject() {
        // Repeated callbacks return here, so injection happens only once.
        if (injected) return;
        injected = true;
        ((VoiceNotesActivityComponent) ((ComponentProvider) ComponentHelper.cast(this))
                .component()).injectVoiceNotesActivity((VoiceNotesActivity) ComponentHelper.cast(this));
    }

}
