/*
 * Supplies DictionaryDetailActivity with its injected members once the activity has a context,
 * using a listener registered in the constructor that calls inject.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import ad.nativeads.NativeAdActivity;
import components.DictionaryDetailActivityComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class DictionaryDetailActivityBase extends NativeAdActivity {
    public DictionaryDetailActivityBase() {
        super();
        registerReadyListener();
    }

    /**
     * Injects once a context is available.
     */
    private void registerReadyListener() {
        // The listener fires when the activity receives its context during creation, so injected
        // members are ready early in its life.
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
        // Only the first call reaches the component; the flag flips before injecting, so a failed
        // injection is not tried again.
        if (injected) return;
        injected = true;
        ((DictionaryDetailActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                .generatedComponent()).injectDictionaryDetailActivity((DictionaryDetailActivity) UnsafeCasts.unsafeCast(this));
    }

}
