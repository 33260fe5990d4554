/*
 * Arranges single injection of TranslationDetailActivity's members, started by a context-available
 * listener the constructor registers and carried out by the guarded inject.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import ad.nativeads.NativeAdActivity;
import components.TranslationDetailActivityComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class TranslationDetailActivityBase extends NativeAdActivity {
    public TranslationDetailActivityBase() {
        super();
        // Registered during construction so the callback is ready before the activity is created
        // and given its context.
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
        // Every call after the first stops here; the casts below need this object to be a
        // GeneratedComponentManager and a TranslationDetailActivity.
        if (injected) return;
        injected = true;
        ((TranslationDetailActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                .generatedComponent()).injectTranslationDetailActivity((TranslationDetailActivity) UnsafeCasts.unsafeCast(this));
    }

}
