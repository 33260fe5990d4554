package components;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.TranslationHistoryActivity;

/** Injects TranslationHistoryActivity; the activity component implements it. */
public interface TranslationHistoryActivityComponent {
    void injectTranslationHistoryActivity(TranslationHistoryActivity activity);
}
