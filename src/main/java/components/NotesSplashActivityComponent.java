package components;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.NotesSplashActivity;

/** Injects NotesSplashActivity; the activity component implements it. */
public interface NotesSplashActivityComponent {
    void injectNotesSplashActivity(NotesSplashActivity activity);
}
