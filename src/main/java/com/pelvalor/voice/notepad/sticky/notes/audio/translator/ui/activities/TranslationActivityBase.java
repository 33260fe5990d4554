package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import ad.nativeads.NativeAdActivity;
import components.TranslationActivityComponent;
import injection.ComponentHelper;
import injection.ComponentProvider;
import listener.ContextListener;

import android.content.Context;

/**
 * Meant for TranslationActivity; other subclasses throw ClassCastException in inject().
 */
public abstract class TranslationActivityBase extends NativeAdActivity {
    public TranslationActivityBase() {
        super();
        // The listener is registered during construction, and inject() waits for a context.
        registerReadyListener();
    }

    /**
     * Injects once a context is available.
     */
    private void registerReadyListener() {
        addContextListener(new ContextListener() {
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
        // Guarantees at most one injection per instance across repeated callbacks.
        if (injected) return;
        injected = true;
        ((TranslationActivityComponent) ((ComponentProvider) ComponentHelper.cast(this))
                .component()).injectTranslationActivity((TranslationActivity) ComponentHelper.cast(this));
    }

}
