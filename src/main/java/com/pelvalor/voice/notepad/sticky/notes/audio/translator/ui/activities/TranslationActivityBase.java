/*
 * Injects TranslationActivity once it has a context: the constructor adds a listener, whose
 * callback calls inject, which obtains the component from this object and injects the subclass.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import ad.nativeads.NativeAdActivity;
import components.TranslationActivityComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class TranslationActivityBase extends NativeAdActivity {
    public TranslationActivityBase() {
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
                // The context argument is not needed; the component is found from the activity
                // itself.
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
        // Set before the component call, so a failure there leaves the flag true and blocks
        // retries.
        injected = true;
        ((TranslationActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                .generatedComponent()).injectTranslationActivity((TranslationActivity) UnsafeCasts.unsafeCast(this));
    }

}
