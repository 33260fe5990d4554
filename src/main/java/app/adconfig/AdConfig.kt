/*
 * Keeps app-wide ad switches and timing values in one mutable singleton, and fills a native ad
 * layout from a loaded NativeAd. populateNativeAdView looks up the media, headline, body,
 * call-to-action and icon views by resource id and registers them on the NativeAdView. It then
 * shows or hides each optional slot depending on whether the ad carries that asset, and hands the
 * ad to the view last.
 */
package app.adconfig

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R

object AdConfig {
    var packageName = "com.example.voice.notepad.sticky.notes"
    var showAds: Boolean = true
    var interstitialEnabled: Boolean = false
    var appOpenEnabled: Boolean = false
    var bannerEnabled: Boolean = true
    var timeoutSeconds: Long = 12
    var rewardedEnabled: Boolean = false
    var nativeEnabled: Boolean = false
    var splashEnabled: Boolean = true
    var nativeAdEnabled: Boolean = false
    var exitAdEnabled: Boolean = true
    var bannerAtTop: Boolean = true
    var nativeAtTop: Boolean = true
    var openAdEnabled: Boolean = true
    var rewardedInterstitialEnabled: Boolean = true
    var appOpenOnResume: Boolean = true
    var interstitialOnBack: Boolean = true
    var bannerOnHome: Boolean = true
    var bannerOnSettings: Boolean = true
    var nativeOnHome: Boolean = true
    var adIntervalSeconds: Long = 2
    var bannerOnList: Boolean = true
    var nativeOnList: Boolean = true
    var interstitialOnList: Boolean = true
    var nativeOnSettings: Boolean = true
    var bannerOnEdit: Boolean = true
    var nativeOnEdit: Boolean = true
    var interstitialOnEdit: Boolean = true
    var bannerOnDetail: Boolean = true
    var nativeOnDetail: Boolean = true
    var interstitialOnDetail: Boolean = true
    var bannerOnNote: Boolean = true
    var nativeOnNote: Boolean = true
    var interstitialOnNote: Boolean = true
    var bannerOnTrash: Boolean = true
    var nativeOnTrash: Boolean = true
    var interstitialOnTrash: Boolean = true
    var bannerOnSearch: Boolean = true
    var nativeOnSearch: Boolean = true
    var minIntervalSeconds: Long = 1

    /**
     * When isGone is true the media slot is skipped completely: no mediaView is registered and
     * ad_media is not touched, while the text and icon slots are still bound.
     */
    fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView, isGone: Boolean) {
        if (!isGone) {
            val mediaView: MediaView = adView.findViewById(R.id.ad_media)
            adView.mediaView = mediaView

            // Media content arrives later as children of the media view, so this hierarchy
            // listener sets each ImageView child to keep its aspect ratio and center-crop; any
            // exception there is swallowed so the styling step cannot break binding.
            mediaView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View?, child: View?) {
                    try {
                        if (child is ImageView) {
                            child.adjustViewBounds = true
                            child.scaleType = ImageView.ScaleType.CENTER_CROP
                        }
                    } catch (_: Exception) {
                    }
                }

                override fun onChildViewRemoved(parent: View?, child: View?) {}
            })
        }

        // The casts below assume these ids are a TextView, a TextView, a Button and an ImageView;
        // any other view type throws ClassCastException.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)

        val headlineView = adView.headlineView as TextView
        headlineView.text = nativeAd.headline

        // Each optional asset follows one rule: null hides the slot with GONE so it takes no
        // space, otherwise it is set VISIBLE again, which matters when a view hidden for one ad is
        // rebound to an ad that has the asset.
        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.GONE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.GONE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }

        // This runs only after every asset view is assigned and filled, so the view is complete
        // when it is tied to the ad.
        adView.setNativeAd(nativeAd)
    }
}
