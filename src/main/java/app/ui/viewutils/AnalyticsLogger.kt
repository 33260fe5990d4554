package app.ui.viewutils

import android.app.Activity
import android.content.Context
import android.content.Intent

object AnalyticsLogger {

    /**
     * Starts cls with the intent changed by block; finish closes the calling activity after.
     */
    @JvmOverloads
    fun Context.startsActivity(cls: Class<*>, finish: Boolean = false, block: Intent.() -> Unit = {}) {
        startActivity(Intent(this, cls).apply(block))
        if (finish) (this as? Activity)?.finish()
    }
}
