package components;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.SelectLanguageActivity;

/** Injects SelectLanguageActivity; the activity component implements it. */
public interface SelectLanguageActivityComponent {
    void injectSelectLanguageActivity(SelectLanguageActivity activity);
}
