/*
 * Injects MainActivity's dependencies when its context becomes available; the constructor
 * schedules the listener and inject runs the component call only once.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import app.ads.AdBannerLoader;
import components.MainActivityComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class MainActivityBase extends AdBannerLoader {
    public MainActivityBase() {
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
                // Delegates to inject, whose flag makes this call a no-op if injection already
                // happened.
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
        if (injected) return;
        // Marked before the casts; the object must be a GeneratedComponentManager and a
        // MainActivity or the cast fails.
        injected = true;
        ((MainActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                .generatedComponent()).injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(this));
    }

}
