/*
 * Hooks VoiceNotesActivity into component injection: the constructor schedules a context listener,
 * and its callback calls inject, which injects the members once.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import app.ads.AdBannerLoader;
import components.VoiceNotesActivityComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class VoiceNotesActivityBase extends AdBannerLoader {
    public VoiceNotesActivityBase() {
        super();
        // Runs after the superclass constructor, so the listener is added as soon as the object
        // exists.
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
     * Injects type
     */
    @Override
    public void inject() {
        // Stops repeat calls; with the flag set before the casts, an exception during injection is
        // not retried later.
        if (injected) return;
        injected = true;
        ((VoiceNotesActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                .generatedComponent()).injectVoiceNotesActivity((VoiceNotesActivity) UnsafeCasts.unsafeCast(this));
    }

}
