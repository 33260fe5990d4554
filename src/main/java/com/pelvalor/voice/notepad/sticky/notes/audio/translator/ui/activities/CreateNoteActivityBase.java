package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import activity.NoteEditorBaseActivity;
import components.CreateNoteActivityComponent;
import injection.ComponentHelper;
import injection.ComponentProvider;
import listener.ContextListener;

import android.content.Context;

/**
 * Meant for CreateNoteActivity, the type inject() casts the instance to.
 */
public abstract class CreateNoteActivityBase extends NoteEditorBaseActivity {
    public CreateNoteActivityBase() {
        super();
        // Injection is deferred to the context callback instead of running in the constructor.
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
        if (injected) return;
        // The flag is set before injecting, so an injection that throws is not retried.
        injected = true;
        ((CreateNoteActivityComponent) ((ComponentProvider) ComponentHelper.cast(this))
                .component()).injectCreateNoteActivity((CreateNoteActivity) ComponentHelper.cast(this));
    }

}
