package banner

import app.adconfig.InternetController
import app.storage.AppPreferences
import consent.AdConsentManager

/** The inline (medium rectangle) banner of a screen. */
class InlineBannerManager(
    private val myPref: AppPreferences,
    private val internetController: InternetController,
    private val consentManager: AdConsentManager
) {
    /** Whether the inline banner may show; the home screen turns it off while its own banner shows. */
    var isShown = true
        private set

    fun setVisible(visible: Boolean) {
        isShown = visible
    }

    fun hide() {
        isShown = false
    }
}
