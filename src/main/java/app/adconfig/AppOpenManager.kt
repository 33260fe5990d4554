package app.adconfig

import android.app.Application
import app.storage.AppPreferences
import consent.AdConsentManager

/**
 * App-open ads. The ads SDK has no app-open format here, so no ad loads and none shows.
 */
class AppOpenManager(
    private val internetController: InternetController,
    private val myPref: AppPreferences,
    private val consentManager: AdConsentManager
) {
    fun initialize(application: Application) {}

    fun loadAd() {}
}
