package components;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.TranslationDetailActivity;

/** Injects TranslationDetailActivity; the activity component implements it. */
public interface TranslationDetailActivityComponent {
    void injectTranslationDetailActivity(TranslationDetailActivity activity);
}
