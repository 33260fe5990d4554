package components;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.PremiumActivity;

/** Injects PremiumActivity; the activity component implements it. */
public interface PremiumActivityComponent {
    void injectPremiumActivity(PremiumActivity activity);
}
