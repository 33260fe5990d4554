/*
 * Handles deferred injection for SelectLanguageActivity: the constructor registers a listener, the
 * listener calls inject once a context exists, and inject fills the members a single time.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import ad.nativeads.NativeAdActivity;
import components.SelectLanguageActivityComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class SelectLanguageActivityBase extends NativeAdActivity {
    public SelectLanguageActivityBase() {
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
                // Goes through the public inject, so the injected flag stops a repeat if inject
                // already ran.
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
        // Casts this to the component manager and the concrete subclass; a mismatched runtime type
        // throws ClassCastException.
        injected = true;
        ((SelectLanguageActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                .generatedComponent()).injectSelectLanguageActivity((SelectLanguageActivity) UnsafeCasts.unsafeCast(this));
    }

}
