/*
 * Builds a context whose configuration carries the language code saved in the preferences.
 */
package locale

import android.content.Context
import android.content.ContextWrapper
import app.storage.AppPreferences
import java.util.Locale

/** Gives a context the app language saved in the preferences. */
class LocaleContextWrapper(base: Context) : ContextWrapper(base) {
    companion object {
        fun wrap(context: Context): ContextWrapper {
            val locale = Locale(AppPreferences(context).languageCode)
            // Also sets the process default locale, so Locale-based formatting elsewhere follows
            // the saved language.
            Locale.setDefault(locale)
            val configuration = context.resources.configuration
            configuration.setLocale(locale)
            return LocaleContextWrapper(context.createConfigurationContext(configuration))
        }
    }
}
