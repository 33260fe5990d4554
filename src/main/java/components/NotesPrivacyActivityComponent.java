package components;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.NotesPrivacyActivity;

/** Injects NotesPrivacyActivity; the activity component implements it. */
public interface NotesPrivacyActivityComponent {
    void injectNotesPrivacyActivity(NotesPrivacyActivity activity);
}
