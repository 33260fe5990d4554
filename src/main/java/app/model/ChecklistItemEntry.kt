package app.model

import java.io.Serializable

/**
 * One checklist row, stored as JSON by its field names. The fields are declared in the order the
 * JSON is written (canFocused, isChecked, text); focused and focusRequested are the names other
 * callers use for canFocused.
 */
class ChecklistItemEntry(text: String, isChecked: Boolean, canFocused: Boolean) : Serializable {
    var canFocused = canFocused
    var isChecked = isChecked
    var text = text

    var focused: Boolean
        get() = canFocused
        set(value) { canFocused = value }

    var focusRequested: Boolean
        get() = canFocused
        set(value) { canFocused = value }
}
