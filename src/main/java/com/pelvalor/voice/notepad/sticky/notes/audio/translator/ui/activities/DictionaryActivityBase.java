/*
 * Hooks DictionaryActivity into component injection: a listener added at construction calls inject
 * when a context arrives, and inject injects members just once.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import ad.nativeads.NativeAdActivity;
import components.DictionaryActivityComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class DictionaryActivityBase extends NativeAdActivity {
    public DictionaryActivityBase() {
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
     * False until inject first runs; public, so other code can read whether members are in place.
     */
    public boolean injected = false;


    /**
     * Injects type
     */
    @Override
    public void inject() {
        if (injected) return;
        // The casts below require this object to be a GeneratedComponentManager and a
        // DictionaryActivity at runtime, or a ClassCastException is thrown.
        injected = true;
        ((DictionaryActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                .generatedComponent()).injectDictionaryActivity((DictionaryActivity) UnsafeCasts.unsafeCast(this));
    }

}
