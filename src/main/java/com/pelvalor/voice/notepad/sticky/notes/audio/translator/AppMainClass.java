/*
 * Runs when the application process starts. It creates the note database helper, loads settings,
 * starts the mobile ads SDK only when ad-free mode is off, then sets up the utilities and the ad
 * manager with the stored ad app id.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator;

import com.google.android.gms.ads.MobileAds;

import app.BaseApplication;

import ads.AdManager;

import utils.AppSettings;
import utils.AppUtils;
import utils.NoteDatabase;

public class AppMainClass extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        new NoteDatabase(this);
        // init runs before any of the getInstance calls below read the settings.
        AppSettings.init(this);
        if (!AppSettings.getInstance().isAdFree()) {
            MobileAds.initialize(this);
        }
        AppUtils.init();
        try {
            AdManager.INSTANCE.initialize(this, AppSettings.getInstance().getAdAppId());
        } catch (Exception ignored) {

        }
    }
}
