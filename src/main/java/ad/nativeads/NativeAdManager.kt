/*
 * Loads one Google Mobile Ads native ad at a time, keeps it cached, and later shows it inside a
 * caller's LinearLayout. loadNativeAd checks purchase state, connectivity, consent and an
 * in-flight flag, then requests an ad from a rotating list of unit ids; the success and failure
 * callbacks store or clear the cached ad and notify the current LoadingCallback. showAd uses the
 * cached ad once through populateAdView, which inflates the layout chosen by getLayoutRes and
 * binds it, then clears the cache and can request a replacement. The nativeAd, canLoad,
 * adUnitIndex and listener fields are shared by all these paths, so setListener should be called
 * before loading to receive callbacks. showShimmer puts a placeholder into an empty frame while no
 * ad is ready.
 */
package ad.nativeads

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.adconfig.AdConfig
import app.adconfig.AdType
import app.adconfig.InternetController
import app.adconfig.LoadingCallback
import app.storage.AppPreferences
import app.theme.UiHelper
import app.ui.viewutils.ToastHelper
import app.ui.viewutils.ViewUtils.hide
import app.ui.viewutils.ViewUtils.show
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import consent.AdConsentManager

class NativeAdManager(myPref: AppPreferences, internetController: InternetController, googleMobileAdsConsentManager: AdConsentManager) {
    /**
     * The cached ad; while it is non-null loadNativeAd makes no request, and it is cleared after
     * showAd displays it or when a load fails.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Index of the unit id for the next request; it wraps to 0 when it reaches the array size, so
     * with two ids requests use 0, 1, 0, 1 and so on.
     */
    private var adUnitIndex = 0
    private var listener: LoadingCallback? = null
    private val prefs: AppPreferences = myPref
    private val internetController: InternetController = internetController
    private val consentManager: AdConsentManager = googleMobileAdsConsentManager
    private var enabled = true
    /**
     * False while a request is in flight and set back to true by either load callback, so calls
     * made during a request return early.
     */
    private var canLoad = true

    /**
     * String resource ids, resolved with getString only when a request is built.
     */
    private var adUnitIds = intArrayOf(
        R.string.native_video_ad_unit_id_1,
        R.string.native_video_ad_unit_id_2
    )


    /**
     * Inflates a fresh view for adType, styles its call-to-action, binds the ad with one of two
     * binders and replaces whatever the layout held before.
     */
    private fun populateAdView(context: Context, layout: LinearLayout, ad: Any, adType: AdType, isCta: Boolean, isOneMedia: Boolean) {
        val adView = LayoutInflater.from(context).inflate(getLayoutRes(adType), null)
        try {
            val button = adView.findViewById<Button>(R.id.adCallToAction)
            // Shifted theme color, falling back to the plain theme color
            button.backgroundTintList = ColorStateList.valueOf(try {
                prefs.themeColor + 15
            } catch (e: Exception) {
                prefs.themeColor
            })
        } catch (e: Exception) {
        }
        // With isCta the standard button is hidden and the iCallToAction view is shown;
        // populateNativeAdView registers that same view as the call-to-action.
        if(isCta){
            try {
                adView.findViewById<Button>(R.id.adCallToAction).hide()
                adView.findViewById<TextView>(R.id.iCallToAction).show()
            }catch (e: Exception) {
            }
        }

        try {
            // addView rejects a child that already has a parent, so any parent is emptied first;
            // inflating with a null root normally leaves no parent.
            if (adView.parent != null) {
                try {
                    (adView.parent as ViewGroup).removeAllViews()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastHelper.showToast(context,"Issue in native")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastHelper.showToast(context,"Issue in native")
        }
        if(isOneMedia) {
            // The ad is cast to NativeAd here; a failed cast throws, and showAd catches it.
            AdConfig.populateNativeAdView(ad as NativeAd, adView.findViewById(R.id.native_ad), false)
        }else{
            populateNativeAdView(ad as NativeAd, adView.findViewById(R.id.native_ad),isCta)
        }
        layout.visibility = View.VISIBLE
        // Blocks the ad's child views from taking focus.
        layout.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        try {
            layout.removeAllViews()
        } catch (e: Exception) {
        }
        layout.addView(adView)
    }

    /**
     * Acts only when the frame contains neither a native_ad nor a one_native_ad view, so it never
     * covers an ad or placeholder already there; it builds the same layout as the real ad and
     * fills its text, button and icon areas with one solid color.
     */
    fun showShimmer(enabled: Boolean, context: Activity, adType: AdType, adFrame: LinearLayout){
        val unifiedNativeAdView = adFrame.findViewById<NativeAdView>(R.id.native_ad)
        val oneNativeAdView = adFrame.findViewById<ShimmerFrameLayout>(R.id.one_native_ad)
        if (unifiedNativeAdView == null && oneNativeAdView == null) {
            val oneAdView = LayoutInflater.from(context).inflate(R.layout.one_ads_forced_shimmer, null) as ShimmerFrameLayout
            try {
                if (oneAdView.parent != null) {
                    (oneAdView.parent as ViewGroup).removeAllViews()
                }
            } catch (e: Exception) {
            }

            val adView = LayoutInflater.from(context).inflate(getLayoutRes(adType), null)
            try {
                if (adView.parent != null) {
                    (adView.parent as ViewGroup).removeAllViews()
                }
            } catch (e: Exception) {

            }
            try {
                adFrame?.visibility = View.VISIBLE
                adFrame?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                try {
                    adFrame.removeAllViews()
                } catch (e: Exception) {
                }
                try {
                    val adCallToAction = adView.findViewById<Button>(R.id.adCallToAction);
                    val strHeadline = adView.findViewById<TextView>(R.id.iHeadline);
                    val strAdText = adView.findViewById<TextView>(R.id.iAdText);
                    // One color for every placeholder field gives blank blocks in place of text
                    // and images.
                    val nativeForeground: Int = ContextCompat.getColor(context, R.color.native_foreground_color)
                    adCallToAction.backgroundTintList = ColorStateList.valueOf(nativeForeground)
                    strHeadline.setBackgroundColor(nativeForeground)
                    strAdText.setBackgroundColor(nativeForeground)
                    try {
                        val iAppIcon = adView.findViewById<ImageView>(R.id.iAppIcon);
                        iAppIcon.setBackgroundColor(nativeForeground)
                    } catch (e: java.lang.Exception) {
                    }
                    // A missing save view throws here and skips only the rest of this coloring
                    // block; the placeholder is still added below.
                    val adCallAction = adView.findViewById<TextView>(R.id.save)
                    adCallAction.backgroundTintList = ColorStateList.valueOf(nativeForeground)
                } catch (e: Exception) {
                }
                oneAdView.addView(adView)
                adFrame.addView(oneAdView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Picks a layout from the ad type and UiHelper.getEnabled(); for example,
     * AD_TYPE_NATIVE_SMALL_CTA_BOTTOM with getEnabled() true gives ads_layout_small, and every
     * type not listed falls to ads_layout_new or ads_layout.
     */
    fun getLayoutRes(adType: AdType): Int {
        var res: Int
        when (adType) {
            AdType.AD_TYPE_NATIVE_MEDIUM_CTA_BOTTOM -> {
                res = if (UiHelper.getEnabled()) R.layout.ads_layout_new_med else R.layout.ads_layout_med
            }
            AdType.AD_TYPE_NATIVE_SMALL_CTA_BOTTOM -> {
                res = if (UiHelper.getEnabled()) R.layout.ads_layout_small else R.layout.small_ad
            }
            else -> res = if (UiHelper.getEnabled()) R.layout.ads_layout_new else R.layout.ads_layout
        }
        return res
    }
    fun requestAd(activity: Activity, isOneMedia: Boolean){
        loadNativeAd(activity,isOneMedia)
    }

    /**
     * Guards run in order: isOneMedia, purchase or cached ad, connectivity and consent, and then
     * the in-flight flag, which is set only after all of them pass.
     */
    fun loadNativeAd(context: Activity, isOneMedia: Boolean) {
        if (!isOneMedia) return
        try {
            if (prefs.isPurchased || nativeAd != null) {
                return
            }
            if(!internetController.isInternetAvailable() || !consentManager.canRequestAds()  ) return
            if(!canLoad) return
            canLoad = false
            // Rotate through the configured ad unit ids
            if (adUnitIndex == adUnitIds.size) {
                adUnitIndex = 0
            }
            val builder = AdLoader.Builder(
                context, context.getString(adUnitIds[adUnitIndex])
            )
            // Success is handled in onAdLoaded; failure is handled in the listener below.
            builder.forNativeAd { newNativeAd: NativeAd -> onAdLoaded(context,newNativeAd)}
            // Video ads start muted.
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
            val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
            builder.withNativeAdOptions(adOptions)
            val adLoader = builder.withAdListener(object : AdListener() {
                // Resets the flag and cache so the next call can retry; adUnitIndex has already
                // been advanced, so the retry uses the next id.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    canLoad = true
                    nativeAd = null
                    listener?.onDismiss()
                }
            }).build()
            adLoader.loadAd(AdRequest.Builder().build())
            // Advanced right after loadAd, so the next request rotates to the next id whether this
            // one succeeds or fails.
            adUnitIndex++

        }catch (e: Exception){

        }
    }
    /**
     * Stores the ad for showAd and calls the listener's onCancel.
     */
    private fun onAdLoaded(activity: Activity, newNativeAd: NativeAd) {
        canLoad = true
        nativeAd = newNativeAd
        listener?.onCancel()

    }

    fun showAd(context: Activity, isOneMedia: Boolean, adFrame: LinearLayout, adType: AdType, isCta: Boolean, isOverlay: Boolean,  isAutoRefresh: Boolean) {
        // In both of these cases loadNativeAd also returns without making a request, so nothing
        // loads or shows.
        if(!isOneMedia || prefs.isPurchased){
            loadNativeAd(context, isOneMedia)
            return
        }

        val nativeAdView = nativeAd
        if(nativeAdView != null){
            try {
                // isOverlay goes into populateAdView's isOneMedia parameter, so it chooses
                // AdConfig's binder over the local one.
                populateAdView(context,adFrame,nativeAdView,adType,isCta,isOverlay)
                listener?.onResult(nativeAdView)
                // The ad is cleared after being shown so it appears only once; this also lets the
                // auto-refresh request pass loadNativeAd's cached-ad check.
                nativeAd =null
                if(isAutoRefresh){
                    requestAd(context,isOneMedia)
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }else{
            // Nothing is shown now; only a later showAd call displays the ad this load produces.
            loadNativeAd(context,isOneMedia)
        }

    }

    /**
     * Registers the asset views on the NativeAdView, fills each one from the ad, and then calls
     * setNativeAd last, after every view is in place.
     */
    fun populateNativeAdView(
        nativeAd: NativeAd,
        adView: NativeAdView,
        isCta: Boolean
    ) {
        // Set ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.iHeadline))
        adView.setBodyView(adView.findViewById(R.id.iAdText))
        if(isCta) adView.setCallToActionView(adView.findViewById(R.id.iCallToAction)) else adView.setCallToActionView(adView.findViewById(R.id.adCallToAction))
        adView.setIconView(adView.findViewById(R.id.iAppIcon))

        val headlineView: View? = adView.getHeadlineView()


       (headlineView as TextView).text = nativeAd.headline
        val bodyView: View? = adView.getBodyView()

        // A missing body hides the view but keeps its space; a missing icon uses GONE and removes
        // its space.
        if (nativeAd.body == null) {
            bodyView?.visibility = View.INVISIBLE
        } else {
            bodyView?.visibility = View.VISIBLE
            (bodyView as TextView).text = nativeAd.body
        }

        val callToActionView: View? = adView.getCallToActionView()

        if (nativeAd.callToAction == null) {
            callToActionView?.visibility = View.INVISIBLE
        } else {
            callToActionView?.visibility = View.VISIBLE
            (callToActionView as Button).text = nativeAd.callToAction
        }

        val iconView: View? = adView.getIconView()
        if (nativeAd.icon == null) {
            iconView?.visibility = View.GONE
        } else {
            (iconView as ImageView).setImageDrawable(
                nativeAd.icon?.drawable
            )
            adView.getIconView()?.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd)
    }
    /**
     * Calls onShow on the listener being replaced before storing the new one; passing null
     * detaches the callbacks.
     */
    fun setListener(callback: LoadingCallback?) {
        listener?.onShow()
        listener = callback
    }
}
