package components;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.TranslationActivity;

/** Injects TranslationActivity; the activity component implements it. */
public interface TranslationActivityComponent {
    void injectTranslationActivity(TranslationActivity activity);
}
