package components;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.DictionaryActivity;

/** Injects DictionaryActivity; the activity component implements it. */
public interface DictionaryActivityComponent {
    void injectDictionaryActivity(DictionaryActivity activity);
}
