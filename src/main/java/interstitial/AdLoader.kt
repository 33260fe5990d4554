package interstitial

import android.app.Activity
import ads.AdCallback
import app.adconfig.AdConfig
import app.adconfig.InternetController
import app.storage.AppPreferences
import app.ui.viewutils.AnalyticsLogger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import consent.AdConsentManager

/**
 * Full-screen ads between steps. Whatever happens, the callback hears onAdCompleted once at the
 * end, so the flow goes on; before it, onAdDisplayed when an ad shows, or onAdSkipped when none
 * does.
 */
class AdLoader(
    private val internetController: InternetController,
    private val myPref: AppPreferences,
    private val consentManager: AdConsentManager
) {
    /**
     * Loads an interstitial and shows it when showAd is on, the user is not premium, the device is
     * online and consent allows ads. A counted call (isCounter) also waits minInterval seconds after
     * the last counted ad, whose time is kept under counterKey; logCategory names the ad in
     * analytics.
     */
    fun showInterstitial(
        activity: Activity,
        showAd: Boolean,
        callback: AdCallback? = null,
        logCategory: String = "",
        counterKey: String = "",
        minInterval: Long = 0,
        isCounter: Boolean = false
    ) {
        // No ad shows: the callback hears onAdSkipped, then onAdCompleted.
        fun skip() {
            callback?.onAdSkipped()
            callback?.onAdCompleted()
        }
        val now = System.currentTimeMillis()
        val prefs = myPref.sharedPreferences
        if (!showAd || myPref.isPurchased || !internetController.isInternetAvailable() || !consentManager.canRequestAds()
            || (isCounter && now - prefs.getLong(counterKey, 0L) < minInterval * 1000)
        ) {
            skip()
            return
        }
        InterstitialAd.load(activity, activity.getString(R.string.interstitial_ad_unit_id), AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    interstitialAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
                        override fun onAdShowedFullScreenContent() {
                            if (logCategory.isNotEmpty()) AnalyticsLogger.logEvent(activity, "INTERSTITIAL_$logCategory")
                            if (isCounter) prefs.edit().putLong(counterKey, System.currentTimeMillis()).apply()
                            callback?.onAdDisplayed()
                        }

                        override fun onAdDismissedFullScreenContent() {
                            callback?.onAdCompleted()
                        }

                        override fun onAdFailedToShowFullScreenContent(error: AdError) {
                            skip()
                        }
                    })
                    interstitialAd.show(activity)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    skip()
                }
            })
    }

    /** showInterstitial under the names the More features page passes; resetTranslation is isCounter. */
    fun showIfAllowed(
        activity: Activity,
        showAdFlag: Boolean,
        callback: AdCallback?,
        screenName: String,
        prefsKey: String,
        intervalSec: Long,
        resetTranslation: Boolean
    ) = showInterstitial(activity, showAdFlag, callback, screenName, prefsKey, intervalSec, resetTranslation)

    /** A tap on a tracked screen: an interstitial when the remote flag interstitialEnabled is on. */
    fun track(activity: Activity) = showInterstitial(activity, AdConfig.interstitialEnabled)
}
