package interstitial

import android.app.Activity
import ads.AdCallback
import app.adconfig.InternetController
import app.storage.AppPreferences
import consent.AdConsentManager

/**
 * Full-screen ads between steps. The ads SDK has no interstitial format here, so no ad shows and
 * every call goes straight on with the flow.
 */
class AdLoader(
    private val internetController: InternetController,
    private val myPref: AppPreferences,
    private val consentManager: AdConsentManager
) {
    fun showInterstitial(activity: Activity, showAd: Boolean, callback: AdCallback? = null) {
        callback?.onAdCompleted()
    }
}
