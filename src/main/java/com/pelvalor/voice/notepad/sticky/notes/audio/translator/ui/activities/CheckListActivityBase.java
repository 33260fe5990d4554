package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import ad.nativeads.NativeAdActivity;
import components.CheckListActivityComponent;
import injection.ComponentHelper;
import injection.ComponentProvider;
import listener.ContextListener;

import android.content.Context;

/**
 * Only CheckListActivity should extend this, since inject() casts the instance to it.
 */
public abstract class CheckListActivityBase extends NativeAdActivity {
    public CheckListActivityBase() {
        super();
        registerReadyListener();
    }

    /**
     * Injects once a context is available.
     */
    public final void registerReadyListener() {
        // Final because the constructor calls it; injection waits for the context callback rather
        // than running during construction.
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
        // Later callbacks return here, so injection runs at most once.
        if (injected) return;
        injected = true;
        ((CheckListActivityComponent) ((ComponentProvider) ComponentHelper.cast(this))
                .component()).injectCheckListActivity((CheckListActivity) ComponentHelper.cast(this));
    }

}
