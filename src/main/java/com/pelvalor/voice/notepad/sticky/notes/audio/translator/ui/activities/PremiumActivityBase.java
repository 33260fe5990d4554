/*
 * Lets PremiumActivity receive injected members: a constructor-registered listener triggers inject
 * on context availability, and inject runs once, looking up the component from this object.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import activity.BaseActivity;
import components.PremiumActivityComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class PremiumActivityBase extends BaseActivity {
    public PremiumActivityBase() {
        super();
        // Called after super() completes, so the listener is added on a fully built base.
        scheduleInjection();
    }

    /**
     * Injects once a context is available.
     */
    private void scheduleInjection() {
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
        // A second call returns here; injectPremiumActivity runs at most once per instance, even
        // if it throws.
        if (injected) return;
        injected = true;
        ((PremiumActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                .generatedComponent()).injectPremiumActivity((PremiumActivity) UnsafeCasts.unsafeCast(this));
    }

}
