package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import ad.nativeads.NativeAdActivity;
import components.DictionaryActivityComponent;
import injection.ComponentHelper;
import injection.ComponentProvider;
import listener.ContextListener;

import android.content.Context;

/**
 * Meant for DictionaryActivity; inject() casts the instance to that type.
 */
public abstract class DictionaryActivityBase extends NativeAdActivity {
    public DictionaryActivityBase() {
        super();
        // Registered during construction, but inject() only runs once a context is delivered.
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
        // Repeated context callbacks or direct calls do nothing after the first injection.
        if (injected) return;
        injected = true;
        ((DictionaryActivityComponent) ((ComponentProvider) ComponentHelper.cast(this))
                .component()).injectDictionaryActivity((DictionaryActivity) ComponentHelper.cast(this));
    }

}
