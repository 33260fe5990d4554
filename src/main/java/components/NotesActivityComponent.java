package components;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.NotesActivity;

/** Injects NotesActivity; the activity component implements it. */
public interface NotesActivityComponent {
    void injectNotesActivity(NotesActivity activity);
}
