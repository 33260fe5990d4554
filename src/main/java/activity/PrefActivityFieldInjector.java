/*
 * Writes the given AppPreferences into BasePrefActivity.pref, with no null check.
 */
package activity;

import app.storage.AppPreferences;

public abstract class PrefActivityFieldInjector {
    public static void injectPref(BasePrefActivity activity, AppPreferences pref) {
        activity.pref = pref;
    }
}
