package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import ad.nativeads.NativeAdActivity;
import components.CheckListHistoryActivityComponent;
import injection.ComponentHelper;
import injection.ComponentProvider;
import listener.ContextListener;

import android.content.Context;

/**
 * Meant for CheckListHistoryActivity; any other subclass fails the cast in inject().
 */
public abstract class CheckListHistoryActivityBase extends NativeAdActivity {
    public CheckListHistoryActivityBase() {
        super();
        // Registered during construction so the listener is in place before any context becomes
        // available.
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
     * Accepts injection for type
     */
    @Override
    public void inject() {
        // Injection runs at most once per instance, however many context callbacks arrive.
        if (injected) return;
        injected = true;
        ((CheckListHistoryActivityComponent) ((ComponentProvider) ComponentHelper.cast(this))
                .component()).injectCheckListHistoryActivity((CheckListHistoryActivity) ComponentHelper.cast(this));
    }

}
