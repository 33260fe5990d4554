package utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard of the focused window. */
class KeyboardHelper(private val inputMethodManager: InputMethodManager) {
    fun hideKeyboard(context: Context?) {
        val view = (context as? Activity)?.currentFocus ?: return
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
