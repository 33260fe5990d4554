package components;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.SettingActivity;

/** Injects SettingActivity; the activity component implements it. */
public interface SettingActivityComponent {
    void injectSettingActivity(SettingActivity activity);
}
