package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import activity.BaseActivity;
import components.NotesPrivacyActivityComponent;
import injection.ComponentHelper;
import injection.ComponentProvider;
import listener.ContextListener;

import android.content.Context;

/**
 * Meant for NotesPrivacyActivity; inject() casts the instance to that type.
 */
public abstract class NotesPrivacyActivityBase extends BaseActivity {
    public NotesPrivacyActivityBase() {
        super();
        // Injection waits for the context callback rather than running during construction.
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
     * Accepts injection for type
     */
    @Override
    public void inject() {
        if (injected) return;
        // Set before injecting, so a failed injection is never attempted again on this instance.
        injected = true;
        ((NotesPrivacyActivityComponent) ((ComponentProvider) ComponentHelper.cast(this))
                .component()).injectNotesPrivacyActivity((NotesPrivacyActivity) ComponentHelper.cast(this));
    }

}
