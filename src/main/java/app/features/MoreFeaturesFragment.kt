/*
 * Shows four feature cards. Each click sends a feature key through openFeatureWithAd, which lets
 * interstitialController decide whether an interstitial appears, and the feature opens only after
 * that ad flow completes. The hosting activity must implement MainFeatureListener, because
 * onAttach casts the context to it and its onFeatureSelected does the navigation.
 */
package app.features

import ads.AdCallback
import listeners.MainFeatureListener
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adconfig.AdConfig
import app.adconfig.AdType
import app.translator.TranslationHelper
import app.ui.binding.MoreFeaturesBinding
import app.ui.viewutils.ViewUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MoreFeaturesFragment :HiltWrapperFragment() {
    lateinit var bindingMoreFeatures: MoreFeaturesBinding
    private lateinit var listenerMainFeature: MainFeatureListener
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listenerMainFeature = context as MainFeatureListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return bindingMoreFeatures.root
    }

    /**
     * Sets TranslationHelper.enabled before the ad decision. The card's own AdConfig flag, the
     * screen name, the counter preferences key and the minimum interval all go to showIfAllowed. A
     * skipped ad leads to no further action.
     */
    private fun openFeatureWithAd(
        featureKey: String,
        showAdFlag: Boolean
    ) {
        TranslationHelper.enabled = true

        interstitialController.showIfAllowed(
            activity = hostActivity,
            showAdFlag = showAdFlag,
            callback = object : AdCallback {
                override fun onAdSkipped() {}
                override fun onAdCompleted() {
                    // The 200 ms wait runs in the fragment's lifecycleScope, so the navigation
                    // call is dropped if the fragment is destroyed first.
                    lifecycleScope.launch {
                        delay(200)
                        listenerMainFeature.onFeatureSelected(featureKey)
                    }
                }
            },
            screenName = "MAIN_FEATURES",
            prefsKey = "key_inter_counter",
            intervalSec = AdConfig.minIntervalSeconds,
            resetTranslation = true
        )
    }

    private fun onTranslationClick(view: View) {
        val featureKey = "_translation"
        openFeatureWithAd(featureKey, AdConfig.interstitialOnNote)
        // Setting this after the call still happens before navigation. The feature opens only from
        // onAdCompleted, inside a coroutine that first waits 200 ms, so the mode is already in place
        // when onFeatureSelected runs.
        TranslationHelper.selectedMode = 2
    }

    private fun onDictionaryClick(view: View) {
        openFeatureWithAd(
            featureKey = "dictionary",
            showAdFlag = AdConfig.bannerOnTrash
        )
    }

    private fun onChecklistClick(view: View) {
        openFeatureWithAd(
            featureKey = "checklist",
            showAdFlag = AdConfig.nativeOnTrash
        )
    }

    private fun onSpellCheckerClick(view: View) {
        openFeatureWithAd(
            featureKey = "spell_checker",
            showAdFlag = AdConfig.interstitialOnTrash
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindingMoreFeatures.run {
            // with(ViewUtils) brings its setOnSafeClickListener extension into scope for the card
            // views.
            with(ViewUtils) {
                mcvTranslation.setOnSafeClickListener {
                    onTranslationClick(it)
                }
                mcvDictionary.setOnSafeClickListener {
                    onDictionaryClick(it)
                }
                mcvChecklistNote.setOnSafeClickListener {
                    onChecklistClick(it)
                }
                mcvSpellChecker.setOnSafeClickListener {
                    onSpellCheckerClick(it)
                }
            }
            // Places a small native ad with a bottom call-to-action in adFrameMain, passing
            // AdConfig.openAdEnabled and the screen label "More_features".
            setAdParams(
                AdConfig.openAdEnabled,
                adFrameMain,
                AdType.AD_TYPE_NATIVE_SMALL_CTA_BOTTOM,
                "More_features",
                false,
                false,
                false
            )
        }
    }

}
