package app.ui.viewutils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsLogger {

    /**
     * Starts cls with the intent changed by block; finish closes the calling activity after.
     */
    @JvmOverloads
    fun Context.startsActivity(cls: Class<*>, finish: Boolean = false, block: Intent.() -> Unit = {}) {
        startActivity(Intent(this, cls).apply(block))
        if (finish) (this as? Activity)?.finish()
    }

    /** Records the named event with Firebase Analytics. */
    fun logEvent(context: Context, event: String) {
        FirebaseAnalytics.getInstance(context).logEvent(event, Bundle())
    }
}
