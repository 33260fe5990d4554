/*
 * Shows the main feature screen, where two cards each lead to an interstitial ad and then to a
 * destination: the notes card asks the host for a feature by name, and the write card starts the
 * note editor. When the ad flag is set, the device is online and nothing is purchased, an ad
 * layout is inflated into the ad frame. The frame is hidden whenever
 * TranslationHelper.lifecycleHelper emits true. isActionPending blocks repeated taps from the
 * moment an action starts until onResume clears it. The host context must implement
 * MainFeatureListener.
 */
package app.features

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.adconfig.AdConfig
import ads.AdCallback
import listeners.MainFeatureListener
import app.translator.TranslationHelper
import app.ui.binding.FragmentMainFeatureBinding
import app.ui.viewutils.AnalyticsLogger
import app.ui.viewutils.AnalyticsLogger.startsActivity
import app.ui.viewutils.ViewUtils.animatePulse
import app.ui.viewutils.ViewUtils.hide
import app.ui.viewutils.ViewUtils.show
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.CreateNoteActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainFeatureFragment : HiltFragmentBridgeAlt() {
    private lateinit  var listenerMainFeature: MainFeatureListener
    lateinit  var bindingMainFeature: FragmentMainFeatureBinding
    /**
     * Set to true when either card's action begins and cleared only in onResume, so taps made
     * while an ad or navigation is under way are ignored until the user comes back to this screen.
     */
    private var isActionPending = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException during attach if the host does not implement
        // MainFeatureListener.
        listenerMainFeature = context as MainFeatureListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =bindingMainFeature.root

    override fun onResume() {
        super.onResume()
        isActionPending = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent(requireContext(), "SCREEN_MAIN_FEATURE_FRAGMENT")
        val h = bindingMainFeature

        // All three conditions must hold; otherwise the frame stays as the layout defines it and
        // no ad is requested.
        if (AdConfig.interstitialOnBack && internetController.isInternetAvailable() && !pref.isPurchased){
            val layoutAd = LayoutInflater.from(context).inflate(R.layout.layout_ads_view,null)
            h.adFrameMain.addView(layoutAd)
            h.adFrameMain.show()
            loadNativeAd(AdConfig.interstitialOnBack, h.adFrameMain, false, false, 2131886168)
        }
        h.mcvMyNotes.animatePulse {
            onMyNotesClicked(it)
        }

        h.mcvWriteNotes.animatePulse {
            onWriteNotesClicked(it)
        }
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so the
        // callback never touches a binding from a destroyed view.
        TranslationHelper.lifecycleHelper.observe(viewLifecycleOwner) {
            bindAdVisibility(h, it)
        }
    }
    private fun onMyNotesClicked(view: View) {
        // openFeature sets the pending flag itself, so the only step here is the guard.
        if (isActionPending) return
        openFeature("my_notes",AdConfig.bannerOnNote)
    }

    private fun onWriteNotesClicked(view: View) {
        if (isActionPending) return
        isActionPending = true
        // The editor is started only from onAdCompleted. onAdSkipped does nothing, and the flag
        // stays set until onResume runs.
        interstitialController.showInterstitial(hostActivity,AdConfig.nativeOnNote, object : AdCallback {
            override fun onAdSkipped() { }
            override fun onAdCompleted() {
                hostActivity.startsActivity(CreateNoteActivity::class.java)
            }
        }, logCategory = "MAIN_FEATURES", minInterval = AdConfig.minIntervalSeconds, counterKey = "key_inter_counter", isCounter = true)

    }

    private fun bindAdVisibility(h: FragmentMainFeatureBinding, show : Boolean) {
        val isAdLoading = show
        // Only true hides the frame. False leaves the visibility unchanged, so the frame is never
        // shown again from here.
        if (isAdLoading) {
            try {
                h.adFrameMain.hide()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Triggers an interstitial ad and then navigates to the selected feature.
     */
    fun openFeature(feature : String,isAdEnabled : Boolean) {
        isActionPending = true
        // Sets TranslationHelper.enabled before the ad is requested, so it holds whether or not
        // the ad completes.
        TranslationHelper.enabled=true
        interstitialController.showInterstitial(
            hostActivity ,
            isAdEnabled,
            object : AdCallback {
                override fun onAdSkipped() {
                }

                override fun onAdCompleted() {
                    lifecycleScope.launch {
                        // The host is notified 200 ms after the ad completes. Because the
                        // coroutine runs in lifecycleScope, it is cancelled if the fragment is
                        // destroyed within that delay.
                        delay(200)
                        listenerMainFeature.onFeatureSelected(feature)
                    }
                }
            },
            logCategory = "MAIN_FEATURES",
            counterKey = "key_inter_counter",
            minInterval = AdConfig.minIntervalSeconds,
            isCounter = true
        )

    }
}
