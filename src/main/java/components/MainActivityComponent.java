package components;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.MainActivity;

/** Injects MainActivity; the activity component implements it. */
public interface MainActivityComponent {
    void injectMainActivity(MainActivity activity);
}
