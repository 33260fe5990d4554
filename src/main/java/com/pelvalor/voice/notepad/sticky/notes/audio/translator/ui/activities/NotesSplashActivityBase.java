/*
 * Sets up member injection for NotesSplashActivity; its constructor adds a context listener whose
 * callback runs inject, and inject asks this object's component to inject the subclass.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import activity.BaseActivity;
import components.NotesSplashActivityComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class NotesSplashActivityBase extends BaseActivity {
    public NotesSplashActivityBase() {
        super();
        scheduleInjection();
    }

    /**
     * Injects once a context is available.
     */
    private void scheduleInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Runs when the activity receives its context during creation, so members are
                // filled early in the activity's life.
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
        // Requires this object to implement GeneratedComponentManager and be a
        // NotesSplashActivity, or the casts below throw.
        injected = true;
        ((NotesSplashActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                .generatedComponent()).injectNotesSplashActivity((NotesSplashActivity) UnsafeCasts.unsafeCast(this));
    }

}
