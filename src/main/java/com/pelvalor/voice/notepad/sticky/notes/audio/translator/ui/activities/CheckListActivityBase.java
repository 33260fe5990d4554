/*
 * Wires field injection into CheckListActivity: the constructor adds a context-available listener,
 * and that listener calls inject, which fetches this activity's component and injects the concrete
 * subclass.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import ad.nativeads.NativeAdActivity;
import components.CheckListActivityComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class CheckListActivityBase extends NativeAdActivity {
    public CheckListActivityBase() {
        super();
        // Runs in the constructor so the listener exists before the activity gets a context.
        registerReadyListener();
    }

    /**
     * Injects once a context is available.
     */
    public final void registerReadyListener() {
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
        // A repeat call returns here, so members are injected at most once per instance.
        if (injected) return;
        injected = true;
        ((CheckListActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                .generatedComponent()).injectCheckListActivity((CheckListActivity) UnsafeCasts.unsafeCast(this));
    }

}
