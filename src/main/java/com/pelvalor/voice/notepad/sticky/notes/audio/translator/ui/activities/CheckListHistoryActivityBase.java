/*
 * Arranges one-time member injection for CheckListHistoryActivity, triggered by a listener the
 * constructor registers and fired when the activity receives its context.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import ad.nativeads.NativeAdActivity;
import components.CheckListHistoryActivityComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class CheckListHistoryActivityBase extends NativeAdActivity {
    public CheckListHistoryActivityBase() {
        super();
        // Registering here, after super(), puts the listener in place before any context is
        // attached.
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
     * Accepts injection for type
     */
    @Override
    public void inject() {
        if (injected) return;
        // Set before the component call, so if injection throws, later calls still return early
        // and nothing is retried for this instance.
        injected = true;
        ((CheckListHistoryActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                .generatedComponent()).injectCheckListHistoryActivity((CheckListHistoryActivity) UnsafeCasts.unsafeCast(this));
    }

}
