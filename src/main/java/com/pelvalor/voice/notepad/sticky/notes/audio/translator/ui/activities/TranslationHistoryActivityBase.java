/*
 * Performs member injection for TranslationHistoryActivity when the activity gets its context; a
 * listener from the constructor calls inject, which checks a flag first.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import ad.nativeads.NativeAdActivity;
import components.TranslationHistoryActivityComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class TranslationHistoryActivityBase extends NativeAdActivity {
    public TranslationHistoryActivityBase() {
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
                // Goes through inject, so the flag check applies here as for any other caller.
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
        // Flipped before injecting; the component is looked up from this object, so a runtime type
        // other than TranslationHistoryActivity makes the cast throw.
        injected = true;
        ((TranslationHistoryActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                .generatedComponent()).injectTranslationHistoryActivity((TranslationHistoryActivity) UnsafeCasts.unsafeCast(this));
    }

}
