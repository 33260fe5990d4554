package components;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.VoiceNotesActivity;

/** Injects VoiceNotesActivity; the activity component implements it. */
public interface VoiceNotesActivityComponent {
    void injectVoiceNotesActivity(VoiceNotesActivity activity);
}
