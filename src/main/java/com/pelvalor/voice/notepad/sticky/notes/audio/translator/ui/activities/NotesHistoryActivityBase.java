package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import ad.nativeads.NativeAdActivity;
import components.NotesHistoryActivityComponent;
import injection.ComponentHelper;
import injection.ComponentProvider;
import listener.ContextListener;

import android.content.Context;

/**
 * Meant for NotesHistoryActivity, the type inject() casts the instance to.
 */
public abstract class NotesHistoryActivityBase extends NativeAdActivity {
    public NotesHistoryActivityBase() {
        super();
        // Registered during construction so injection follows as soon as a context is available.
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
        // At most one injection per instance; repeat calls return here.
        if (injected) return;
        injected = true;
        ((NotesHistoryActivityComponent) ((ComponentProvider) ComponentHelper.cast(this))
                .component()).injectNotesHistoryActivity((NotesHistoryActivity) ComponentHelper.cast(this));
    }

}
