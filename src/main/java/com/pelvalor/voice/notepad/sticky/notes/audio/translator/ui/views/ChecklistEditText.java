/*
 * A text field whose input connection blocks deleting the last remaining character with backspace.
 * Keyboards may delete through deleteSurroundingText or through key events;
 * ChecklistInputConnection turns single-character backward deletes into DEL key events, so both
 * paths meet the same length check in sendKeyEvent.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.widget.AppCompatEditText;

public final class ChecklistEditText extends AppCompatEditText {
    public ChecklistEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        Intrinsics.checkNotNullParameter(outAttrs, "outAttrs");
        InputConnection ic = super.onCreateInputConnection(outAttrs);
        return new ChecklistInputConnection(ic, true);
    }

    public final class ChecklistInputConnection extends InputConnectionWrapper {
        public ChecklistInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A single-character backward delete is sent as DEL key down and up events.
            if (beforeLength == 1 && afterLength == 0) {
                // Because of &&, the up event is sent only if the down event returned true; when
                // the text holds one character the down is swallowed yet reports true, so the up
                // still goes through.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            // Longer deletes, or deletes after the cursor, skip the length check, so they can
            // still empty the field.
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            // Swallow DEL key presses while the text holds only one character.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                    && ChecklistEditText.this.length() == 1) {
                return true;
            }
            return super.sendKeyEvent(event);
        }
    }
}
