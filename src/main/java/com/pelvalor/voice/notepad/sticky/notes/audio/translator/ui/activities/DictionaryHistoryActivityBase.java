/*
 * Performs one-time injection for DictionaryHistoryActivity: construction registers a context
 * listener, and its callback routes into inject, which pulls the component from this object.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import ad.nativeads.NativeAdActivity;
import components.DictionaryHistoryActivityComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class DictionaryHistoryActivityBase extends NativeAdActivity {
    public DictionaryHistoryActivityBase() {
        super();
        // Placed after super() so the listener is registered before the activity can receive its
        // context.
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
        // Returns early on every call after the first, so the component's inject method runs at
        // most once here.
        if (injected) return;
        injected = true;
        ((DictionaryHistoryActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                .generatedComponent()).injectDictionaryHistoryActivity((DictionaryHistoryActivity) UnsafeCasts.unsafeCast(this));
    }

}
