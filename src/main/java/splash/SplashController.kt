package splash

import android.app.Activity
import ads.AdCallback
import app.adconfig.InternetController
import app.storage.AppPreferences
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import consent.AdConsentManager

/**
 * The splash screen's full-screen ad: loadAd loads it, showAd shows it. Each step ends with
 * onAdCompleted, loaded or not, so the splash goes on. While the splash is paused, a show waits
 * for resume.
 */
class SplashController(
    private val internetController: InternetController,
    private val myPref: AppPreferences,
    private val consentManager: AdConsentManager
) {
    private var splashAd: InterstitialAd? = null
    private var paused = false
    private var pendingShow: (() -> Unit)? = null

    /** Loads when showAd is on, the user is not premium, the device is online and consent allows ads. */
    fun loadAd(activity: Activity, showAd: Boolean, callback: AdCallback) {
        // A new splash starts here; a pause left by an earlier one no longer holds.
        paused = false
        pendingShow = null
        if (!showAd || myPref.isPurchased || !internetController.isInternetAvailable() || !consentManager.canRequestAds()) {
            callback.onAdCompleted()
            return
        }
        InterstitialAd.load(activity, activity.getString(R.string.splash_ad_unit_id), AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    splashAd = interstitialAd
                    callback.onAdCompleted()
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    callback.onAdCompleted()
                }
            })
    }

    /** Shows the loaded ad once; onAdDisplayed when it shows, onAdCompleted when it closes or when there is none. */
    fun showAd(activity: Activity, showAd: Boolean, callback: AdCallback) {
        if (paused) {
            pendingShow = { showAd(activity, showAd, callback) }
            return
        }
        val ad = splashAd
        splashAd = null
        if (ad == null || !showAd || myPref.isPurchased) {
            callback.onAdCompleted()
            return
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                callback.onAdDisplayed()
            }

            override fun onAdDismissedFullScreenContent() {
                callback.onAdCompleted()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                callback.onAdCompleted()
            }
        })
        ad.show(activity)
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
        pendingShow?.let {
            pendingShow = null
            it()
        }
    }
}
