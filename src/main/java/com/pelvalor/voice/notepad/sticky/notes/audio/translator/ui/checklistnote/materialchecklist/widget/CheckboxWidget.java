/*
 * A checkbox that keeps its own copy of its checked-change listener so the checked state can be
 * changed without notifying that listener. setOnCheckedChangeListener stores the listener in the
 * public field before passing it on, and setCheckedQuietly reads that field to reattach it
 * afterwards.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.checklistnote.materialchecklist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

public final class CheckboxWidget extends AppCompatCheckBox {
    /**
     * Copy of the listener last given to setOnCheckedChangeListener; null until one is set.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public CheckboxWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Without broadcast the listener is detached while the state changes, so it is not notified.
    public final void setCheckedQuietly(boolean checked, boolean broadcast) {
        if (!broadcast) {
            super.setOnCheckedChangeListener(null);
            super.setChecked(checked);
            super.setOnCheckedChangeListener(checkedChangeListener);
        } else {
            super.setChecked(checked);
        }
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
        super.setOnCheckedChangeListener(listener);
    }
}
