package components;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.DictionaryDetailActivity;

/** Injects DictionaryDetailActivity; the activity component implements it. */
public interface DictionaryDetailActivityComponent {
    void injectDictionaryDetailActivity(DictionaryDetailActivity activity);
}
