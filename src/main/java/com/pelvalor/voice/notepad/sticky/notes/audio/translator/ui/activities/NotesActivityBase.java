/*
 * Connects NotesActivity to its injection component: a listener added in the constructor calls
 * inject once a context exists, and inject fills the members on first call.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import ad.nativeads.NativeAdActivity;
import components.NotesActivityComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class NotesActivityBase extends NativeAdActivity {
    public NotesActivityBase() {
        super();
        // Called from the constructor so subclasses need no separate setup call.
        registerReadyListener();
    }

    /**
     * Injects once a context is available.
     */
    private void registerReadyListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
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
        // Protects against double injection when inject is invoked again, for example directly by
        // a subclass.
        if (injected) return;
        injected = true;
        ((NotesActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                .generatedComponent()).injectNotesActivity((NotesActivity) UnsafeCasts.unsafeCast(this));
    }

}
