/*
 * Static setters that write an AppOpenManager, an InternetController and AppPreferences straight
 * into the public fields of an AppMainClass instance, with no null check; the InternetController
 * is stored in the field named adManager.
 */
package activity;

import app.adconfig.AppOpenManager;
import app.adconfig.InternetController;

import app.storage.AppPreferences;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.base.AppMainClass;

public abstract class AppMainFieldInjector {

    public static void injectPrimaryController(AppMainClass appMainClass, AppOpenManager appOpenManager) {
        appMainClass.appOpenManager = appOpenManager;
    }

    public static void injectInternetController(AppMainClass appMainClass, InternetController internetController) {
        appMainClass.adManager = internetController;
    }

    public static void injectPref(AppMainClass appMainClass, AppPreferences appPreferences) {
        appMainClass.sharePreference = appPreferences;
    }
}
