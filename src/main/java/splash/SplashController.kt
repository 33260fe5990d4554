package splash

import android.app.Activity
import ads.AdCallback
import app.adconfig.InternetController
import app.storage.AppPreferences
import consent.AdConsentManager

/**
 * The splash screen's ad. The ads SDK has no full-screen format here, so no ad loads or shows:
 * each call tells the callback at once that the step completed, and the splash goes on.
 */
class SplashController(
    private val internetController: InternetController,
    private val myPref: AppPreferences,
    private val consentManager: AdConsentManager
) {
    fun loadAd(activity: Activity, showAd: Boolean, callback: AdCallback) {
        callback.onAdCompleted()
    }

    fun showAd(activity: Activity, showAd: Boolean, callback: AdCallback) {
        callback.onAdCompleted()
    }

    fun pause() {}

    fun resume() {}
}
