/*
 * Gives NotesPrivacyActivity one-time component injection: a listener scheduled at construction
 * calls inject when a context is available.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import activity.BaseActivity;
import components.NotesPrivacyActivityComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class NotesPrivacyActivityBase extends BaseActivity {
    public NotesPrivacyActivityBase() {
        super();
        // Scheduling from the constructor means every NotesPrivacyActivity instance gets the
        // listener with no subclass code.
        scheduleInjection();
    }

    /**
     * Injects once a context is available.
     */
    private void scheduleInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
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
        // Skips the component call on any call after the first; the flag is set before the call,
        // so an injection that throws is not retried.
        if (injected) return;
        injected = true;
        ((NotesPrivacyActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                .generatedComponent()).injectNotesPrivacyActivity((NotesPrivacyActivity) UnsafeCasts.unsafeCast(this));
    }

}
