/*
 * Provides SettingActivity with component injection triggered when its context becomes available,
 * from a listener the constructor schedules.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import activity.BaseActivity;
import components.SettingActivityComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class SettingActivityBase extends BaseActivity {
    public SettingActivityBase() {
        super();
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

    /**
     * Read by the guard and set in inject; true means the component call has already been
     * attempted.
     */
    public boolean injected = false;


    /**
     * Injects type
     */
    @Override
    public void inject() {
        // Only the first call proceeds, so members are not injected twice even if the listener and
        // other code both call inject.
        if (injected) return;
        injected = true;
        //Inject type
        ((SettingActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                .generatedComponent()).injectSettingActivity((SettingActivity) UnsafeCasts.unsafeCast(this));
    }

}
