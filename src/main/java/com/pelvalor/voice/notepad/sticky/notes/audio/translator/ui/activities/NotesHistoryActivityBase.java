/*
 * Injects NotesHistoryActivity's members at the point the activity gets its context, through a
 * listener set up in the constructor and a guarded inject.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import ad.nativeads.NativeAdActivity;
import components.NotesHistoryActivityComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class NotesHistoryActivityBase extends NativeAdActivity {
    public NotesHistoryActivityBase() {
        super();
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

    /**
     * Tracks whether injection ran for this instance; starts false and only inject sets it to
     * true.
     */
    public boolean injected = false;


    /**
     * Injects type
     */
    @Override
    public void inject() {
        if (injected) return;
        // Set first so that re-entry during injection, or any later call, returns at the guard
        // above.
        injected = true;
        ((NotesHistoryActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                .generatedComponent()).injectNotesHistoryActivity((NotesHistoryActivity) UnsafeCasts.unsafeCast(this));
    }

}
