package com.pelvalor.voice.notepad.sticky.notes.audio.translator.notes_helper.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText

// EditText for checklist items that keeps backspace from removing the last character
class ChecklistEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet?)
    : AppCompatEditText(context, attrs) {

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // Wrapping the base connection routes soft keyboard edits through the overrides below.
        return ChecklistInputConnection(super.onCreateInputConnection(outAttrs), true)
    }

    // ChecklistInputConnection hooks deleteSurroundingText from SOFT keyboard
    // and sendKeyEvent from HARDWARE keyboard methods to make custom behaviour
    inner class ChecklistInputConnection(target: InputConnection?, mutable: Boolean) : InputConnectionWrapper(target, mutable) {

        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            var deleted = false

            // Single character deletion is turned into a backspace key press
            if (beforeLength == 1 && afterLength == 0) {
                // Sending DEL through sendKeyEvent instead of deleting directly lets the
                // one-character guard below also cover soft keyboard backspace.
                if (sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))) {
                    // Reported as deleted only if both the DOWN and the UP events are accepted.
                    deleted = true
                }
            }
            else {
                deleted = super.deleteSurroundingText(beforeLength, afterLength)
            }

            return deleted
        }

        override fun sendKeyEvent(event: KeyEvent): Boolean {
            // Swallow the backspace DOWN event while a single character remains
            if(event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL && length() == 1) {
                // Returning true marks the event as handled, so the last character stays. The
                // matching UP event still passes through.
                return true
            }

            return super.sendKeyEvent(event)
        }
    }
}
