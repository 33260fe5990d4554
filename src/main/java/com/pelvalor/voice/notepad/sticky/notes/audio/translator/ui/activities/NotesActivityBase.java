package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import ad.nativeads.NativeAdActivity;
import components.NotesActivityComponent;
import injection.ComponentHelper;
import injection.ComponentProvider;
import listener.ContextListener;

import android.content.Context;

/**
 * Meant for NotesActivity; other subclasses fail the cast in inject().
 */
public abstract class NotesActivityBase extends NativeAdActivity {
    public NotesActivityBase() {
        super();
        // Injection is deferred to the context callback registered here.
        registerReadyListener();
    }

    /**
     * Injects once a context is available.
     */
    private void registerReadyListener() {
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
        // Only the first call injects, so repeated context callbacks are harmless.
        if (injected) return;
        injected = true;
        ((NotesActivityComponent) ((ComponentProvider) ComponentHelper.cast(this))
                .component()).injectNotesActivity((NotesActivity) ComponentHelper.cast(this));
    }

}
