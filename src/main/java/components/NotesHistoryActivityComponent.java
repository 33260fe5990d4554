package components;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.NotesHistoryActivity;

/** Injects NotesHistoryActivity; the activity component implements it. */
public interface NotesHistoryActivityComponent {
    void injectNotesHistoryActivity(NotesHistoryActivity activity);
}
