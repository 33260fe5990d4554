/*
 * A multi-line text field that reports selection changes and a delete key pressed with the cursor
 * at the very start. The keyboard's input connection is wrapped in KeyInterceptConnection, which
 * calls deleteKeyListener before letting the key event reach the text. Both callbacks are optional
 * Kotlin function fields, set and read through the getter and setter pairs.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.checklistnote.materialchecklist.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MultiLineEditTextWidget extends AppCompatEditText {
    /**
     * A callback that will be triggered when the delete key is pressed and the selection is
     * at the start of the text.
     */
    public Function0<Unit> deleteKeyListener;

    public Function2<Integer, Integer, Unit> selectionListener;

    public MultiLineEditTextWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImeOptions(EditorInfo.IME_ACTION_NEXT);
        setInputType(getInputType() | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        Intrinsics.checkNotNullParameter(outAttrs, "outAttrs");
        InputConnection ic = super.onCreateInputConnection(outAttrs);
        // The flag is cleared after super has filled outAttrs, so the keyboard's enter key can
        // carry the Next action set in the constructor; clearing it before the super call would
        // have no effect on what super writes.
        if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }
        return new KeyInterceptConnection(ic, true);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        // The listener runs after the base update, so it sees the new selection; with no listener
        // the change is still applied.
        super.onSelectionChanged(selStart, selEnd);
        Function2<Integer, Integer, Unit> listener = selectionListener;
        if (listener != null) {
            listener.invoke(selStart, selEnd);
        }
    }

    public final Function2<Integer, Integer, Unit> getOnSelectionChanged() {
        return selectionListener;
    }

    public final void setOnSelectionChanged(Function2<Integer, Integer, Unit> listener) {
        selectionListener = listener;
    }

    public final Function0<Unit> getOnDeleteKeyPressed() {
        return deleteKeyListener;
    }

    public final void setOnDeleteKeyPressed(Function0<Unit> listener) {
        deleteKeyListener = listener;
    }

    public final class KeyInterceptConnection extends InputConnectionWrapper {
        public KeyInterceptConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Fires only on the down event of key code 67 with an empty selection at offset 0, so
            // a range selected from 0 does not count.
            if (event != null &&
                    event.getAction() == KeyEvent.ACTION_DOWN &&
                    event.getKeyCode() == 67 &&
                    getSelectionStart() == 0 &&
                    getSelectionEnd() == 0) {
                Function0<Unit> listener = getOnDeleteKeyPressed();
                if (listener != null) {
                    listener.invoke();
                }
            }
            // The event is forwarded even after the listener runs, so the listener cannot cancel
            // the key; it only observes it.
            return super.sendKeyEvent(event);
        }
    }
}
