/*
 * Defers member injection of CreateNoteActivity until the activity has a context: the constructor
 * schedules a listener, and the listener's inject call hands the object to its component.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import app.ads.AdBannerLoader;
import components.CreateNoteActivityComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class CreateNoteActivityBase extends AdBannerLoader {
    public CreateNoteActivityBase() {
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
                // Calls the inject below; an override of inject in a subclass would run instead.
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
        // Guards against a second injection if inject is called again on the same instance.
        if (injected) return;
        injected = true;
        ((CreateNoteActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                .generatedComponent()).injectCreateNoteActivity((CreateNoteActivity) UnsafeCasts.unsafeCast(this));
    }

}
