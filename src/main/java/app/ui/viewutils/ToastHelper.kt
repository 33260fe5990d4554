/*
 * Shows short toasts from a message string, or from a string resource that the context resolves
 * first.
 */
package app.ui.viewutils

import android.content.Context
import android.widget.Toast

object ToastHelper {

    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showToast(context: Context, messageRes: Int) = showToast(context, context.getString(messageRes))
}
