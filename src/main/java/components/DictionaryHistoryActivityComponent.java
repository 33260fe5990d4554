package components;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.DictionaryHistoryActivity;

/** Injects DictionaryHistoryActivity; the activity component implements it. */
public interface DictionaryHistoryActivityComponent {
    void injectDictionaryHistoryActivity(DictionaryHistoryActivity activity);
}
