package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import activity.BaseActivity;
import components.PremiumActivityComponent;
import injection.ComponentHelper;
import injection.ComponentProvider;
import listener.ContextListener;

import android.content.Context;

/**
 * Meant for PremiumActivity, the type inject() casts the instance to.
 */
public abstract class PremiumActivityBase extends BaseActivity {
    public PremiumActivityBase() {
        super();
        // Defers injection to the context callback instead of doing it in the constructor.
        scheduleInjection();
    }

    /**
     * Injects once a context is available.
     */
    private void scheduleInjection() {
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
        // Only the first call reaches the component; later calls return here.
        if (injected) return;
        injected = true;
        ((PremiumActivityComponent) ((ComponentProvider) ComponentHelper.cast(this))
                .component()).injectPremiumActivity((PremiumActivity) ComponentHelper.cast(this));
    }

}
