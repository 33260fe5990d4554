package components;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.CheckListActivity;

/** Injects CheckListActivity; the activity component implements it. */
public interface CheckListActivityComponent {
    void injectCheckListActivity(CheckListActivity activity);
}
