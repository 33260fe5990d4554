package app.notefont

import activity.BasePrefActivity
import android.content.Context
import app.storage.AppPreferences

/**
 * The note sheets' base: the bottom-sheet base BasePrefActivity (preferences injected on attach,
 * host stored in onCreate) under the names the sheets call.
 */
abstract class BaseSheetFragment : BasePrefActivity() {
    fun requireSheetContext(): Context = hostActivity

    fun notePreferences(): AppPreferences = pref
}
