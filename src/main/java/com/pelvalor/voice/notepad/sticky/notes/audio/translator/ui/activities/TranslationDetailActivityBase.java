package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import ad.nativeads.NativeAdActivity;
import components.TranslationDetailActivityComponent;
import injection.ComponentHelper;
import injection.ComponentProvider;
import listener.ContextListener;

import android.content.Context;

/**
 * Meant for TranslationDetailActivity, the type inject() casts the instance to.
 */
public abstract class TranslationDetailActivityBase extends NativeAdActivity {
    public TranslationDetailActivityBase() {
        super();
        // Registered here so injection happens once a context becomes available, not during
        // construction.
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
        // Later calls return here, so the component injects this instance only once.
        if (injected) return;
        injected = true;
        ((TranslationDetailActivityComponent) ((ComponentProvider) ComponentHelper.cast(this))
                .component()).injectTranslationDetailActivity((TranslationDetailActivity) ComponentHelper.cast(this));
    }

}
