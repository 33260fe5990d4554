package components;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.CheckListHistoryActivity;

/** Injects CheckListHistoryActivity; the activity component implements it. */
public interface CheckListHistoryActivityComponent {
    void injectCheckListHistoryActivity(CheckListHistoryActivity activity);
}
