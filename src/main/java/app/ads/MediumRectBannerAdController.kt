package app.ads

import app.adconfig.InternetController
import app.storage.AppPreferences
import consent.AdConsentManager

/** The inline (medium rectangle) banner of a screen. */
class MediumRectBannerAdController(
    private val myPref: AppPreferences,
    private val internetController: InternetController,
    private val consentManager: AdConsentManager
)
