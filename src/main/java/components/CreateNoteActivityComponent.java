package components;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.CreateNoteActivity;

/** Injects CreateNoteActivity; the activity component implements it. */
public interface CreateNoteActivityComponent {
    void injectCreateNoteActivity(CreateNoteActivity activity);
}
