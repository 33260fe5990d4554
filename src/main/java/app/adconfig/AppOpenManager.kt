package app.adconfig

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.storage.AppPreferences
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.NotesSplashActivity
import consent.AdConsentManager

/**
 * App-open ads: initialize follows the application's screens, loadAd keeps one ad ready, and the
 * ad shows when the app comes back to the foreground (not over the splash, which has its own).
 */
class AppOpenManager(
    private val internetController: InternetController,
    private val myPref: AppPreferences,
    private val consentManager: AdConsentManager
) : Application.ActivityLifecycleCallbacks {
    private var application: Application? = null
    private var appOpenAd: AppOpenAd? = null
    private var loading = false
    private var showing = false
    private val startedActivities = mutableSetOf<Activity>()
    private var recreating = false

    fun initialize(application: Application) {
        if (this.application != null) return
        this.application = application
        application.registerActivityLifecycleCallbacks(this)
    }

    /** Loads one ad when none is ready, the user is not premium, the device is online and consent allows ads. */
    fun loadAd() {
        val context = application ?: return
        if (loading || appOpenAd != null || myPref.isPurchased || !internetController.isInternetAvailable() || !consentManager.canRequestAds()) return
        loading = true
        AppOpenAd.load(context, context.getString(R.string.app_open_ad_unit_id), AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    loading = false
                    this@AppOpenManager.appOpenAd = appOpenAd
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    loading = false
                }
            })
    }

    private fun showAdIfAvailable(activity: Activity) {
        val ad = appOpenAd
        if (ad == null || showing || myPref.isPurchased) {
            loadAd()
            return
        }
        appOpenAd = null
        showing = true
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                showing = false
                loadAd()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                showing = false
                loadAd()
            }
        })
        ad.show(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // The first screen to start while none was started brings the app back to the foreground,
        // unless the last one stopped only to be recreated.
        if (startedActivities.isEmpty() && !recreating && activity !is NotesSplashActivity) showAdIfAvailable(activity)
        recreating = false
        startedActivities.add(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        recreating = activity.isChangingConfigurations
        startedActivities.remove(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
