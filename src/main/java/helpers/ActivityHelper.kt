package helpers

import android.app.Activity
import android.content.Intent
import android.os.Bundle

object ActivityHelper {
    /** Starts cls from activity, with extras when given. */
    fun openActivity(activity: Activity, cls: Class<*>, extras: Bundle? = null) {
        val intent = Intent(activity, cls)
        if (extras != null) intent.putExtras(extras)
        activity.startActivity(intent)
    }
}
