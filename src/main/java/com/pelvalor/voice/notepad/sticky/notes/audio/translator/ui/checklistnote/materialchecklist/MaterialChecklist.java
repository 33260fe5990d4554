package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.checklistnote.materialchecklist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The checklist view of the create-note layout; its rows use the widgets of the widget package.
 */
public class MaterialChecklist extends LinearLayout {
    public MaterialChecklist(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
