package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import activity.BaseActivity;
import components.SettingActivityComponent;
import injection.ComponentHelper;
import injection.ComponentProvider;
import listener.ContextListener;

import android.content.Context;

/**
 * Meant for SettingActivity; inject() casts the instance to that type.
 */
public abstract class SettingActivityBase extends BaseActivity {
    public SettingActivityBase() {
        super();
        // Injection is deferred until the context callback registered here fires.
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
     * Injects type
     */
    @Override
    public void inject() {
        if (injected) return;
        // Set before the component call, so an injection that throws is not retried.
        injected = true;
        //Inject type
        ((SettingActivityComponent) ((ComponentProvider) ComponentHelper.cast(this))
                .component()).injectSettingActivity((SettingActivity) ComponentHelper.cast(this));
    }

}
