/*
 * Loads one banner ad at a time and hands it to a caller-supplied frame on request. A load starts
 * only when ads are allowed, no purchase is recorded, the network is up and consent permits
 * requests; otherwise the current callback gets onDismiss. A finished banner waits in adView until
 * populateAdView moves it into the frame, clears it and, if asked, starts the next load. firstLoad
 * guards against overlapping requests, and adNeedsReload lets a caller discard a banner that
 * arrives after resetAdReloadFlag.
 */
package app.ads

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowMetrics
import android.widget.LinearLayout

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

import app.adconfig.InternetController
import app.adconfig.LoadingCallback
import app.storage.AppPreferences
import consent.AdConsentManager

class BannerAdManager(
        private val internetController: InternetController,
        private val myPref: AppPreferences,
        private var googleMobileAdsConsentManager: AdConsentManager
) {
    private var adView: AdView? = null
    private var callback: LoadingCallback? = null
    /**
     * False only while a request is in flight; both outcomes set it back to true, so together with
     * adView it keeps a second request from starting.
     */
    private var firstLoad: Boolean = true
    var adNeedsReload = false

    /**
     * Adaptive width is pixels divided by density, for example 1080 px at density 2.75 gives 392
     * dp; API 30 and up read the window bounds, older versions the default display's metrics.
     */
    private fun getBannerAdSize(activity: Activity): AdSize {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metric: WindowMetrics = activity.windowManager.currentWindowMetrics
            val adWidth = (metric.bounds.width() / activity.resources.displayMetrics.density).toInt()
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
        } else {
            val display = activity.windowManager.defaultDisplay
            val outMetric = DisplayMetrics()
            display.getMetrics(outMetric)
            val adWidth = (outMetric.widthPixels / outMetric.density).toInt()
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
        }
    }

    fun loadBanner(
            activity: Activity,
            showAds: Boolean,
            adStringResId: Int,
            isPhone: Boolean
    ) {
        loadAd(activity, showAds, false, adStringResId, isPhone)
    }

    private fun loadAd(
            activity: Activity,
            showAds: Boolean,
            retryUrl: Boolean,
            adStringResId: Int,
            isPhone: Boolean
    ) {
        try {
            // Any failed precondition ends with onDismiss, so a waiting caller is released.
            if (!showAds || myPref.isPurchased || !internetController.isInternetAvailable || !googleMobileAdsConsentManager.canRequestAds()
            ) {
                callback?.onDismiss()
                return
            }
            adNeedsReload = false
            // A stored banner or a load already in flight turns this call into a no-op.
            if (adView != null || !firstLoad) {
                return
            } else {
                firstLoad = false
            }

            val adView = AdView(activity)

            adView.setAdUnitId(activity.getString(adStringResId))

            // Phones use the fixed 320x50 BANNER size; other devices get an adaptive banner sized
            // to the screen width.
            if (isPhone) {
                adView.setAdSize(AdSize.BANNER)
            } else {
                adView.setAdSize(activity.let { getBannerAdSize(it) })
            }

            val request =
                    AdRequest.Builder()
                            .build()
            adView.loadAd(request)

            adView.setAdListener(
                    object : AdListener() {
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            super.onAdFailedToLoad(loadAdError)
                            // Clearing both fields lets the next loadBanner start fresh; with
                            // retryUrl true, one more request is made right away with retry off,
                            // so a single call issues at most two requests.
                            firstLoad = true
                            this@BannerAdManager.adView = null
                            if (retryUrl) {
                                loadAd(
                                        activity,
                                        showAds,
                                        false,
                                        adStringResId,
                                        isPhone
                                )
                                return
                            }
                            callback?.onDismiss()
                        }

                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            firstLoad = true
                            // Once onAdLoaded fires, the banner is stored and the listener replaced with
                            // an empty one, so later events from this view no longer change this
                            // manager's state.
                            adView.setAdListener(object : AdListener() {})
                            this@BannerAdManager.adView = adView
                            // Success is reported through onCancel, and failure through onDismiss.
                            callback?.onCancel()
                        }
                    }
            )
        } catch (e: Exception) {

        }
    }

    /**
     * Without a ready banner this only starts a load and returns, so the caller has to call again
     * later to show anything.
     */
    fun populateAdView(
        context: Activity,
        showAds: Boolean,
        adFrame: LinearLayout,
        isReload: Boolean,
        adStringResId: Int,
        isPhone: Boolean,
        populateCallback: (View?) -> Unit,
    ) {
        var nativeAd: View? = null
        try {
            if (!showAds || myPref.isPurchased) {
                loadBanner(context, showAds, adStringResId, isPhone)
                return
            } else if (adView == null) {
                loadBanner(context, showAds, adStringResId, isPhone)
                return
            } else if ((adView?.let { nativeAd = it }) == null) {
                return
            }

            try {
                adFrame.visibility = View.VISIBLE
                try {
                    val parent = nativeAd?.parent
                    // A view can have only one parent, so the banner's previous container is
                    // emptied and the frame cleared before the banner is added.
                    if (parent != null) (parent as ViewGroup).removeAllViews()
                    adFrame.removeAllViews()
                } catch (e: Exception) {
                }
                // If resetAdReloadFlag fired during the load, the frame is left empty but visible
                // and adView keeps the banner.
                if (adNeedsReload) return
                adFrame.addView(nativeAd)
                populateCallback(nativeAd)
                // Clearing adView first lets the follow-up load get past the adView != null guard
                // in loadAd.
                adView = null
                if (!isReload) return
                loadBanner(context, showAds, adStringResId, isPhone)
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setCallback(callback: LoadingCallback?) {
        // The outgoing callback gets onShow before it is replaced.
        this.callback?.let { it1 -> it1.onShow() }
        this.callback = callback
    }

    // While a load is in progress, keeps the banner it delivers from being shown
    fun resetAdReloadFlag() {
        if (!firstLoad) {
            // The flag stays set until the next loadAd call that passes its ad checks clears it.
            adNeedsReload = true
        }
    }
}
