/*
 * Runs the launch screen. It migrates legacy stored data once, plays an 11-second progress
 * animation, and then walks a chain of checks before opening the next screen. With a network, it
 * tries an immediate Play update, then verifies WebView, gathers ad consent, fetches remote
 * config, and loads and shows a splash ad. Without a network, it goes straight to the ad step.
 * Each stage is reached through callbacks, and a boolean flag per stage turns repeated callbacks
 * into no-ops. The screen ends when the ad flow completes: it opens language selection,
 * MainActivity or NotesActivity, then finishes itself.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.webkit.CookieManager
import android.widget.PopupMenu
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.base.AppMainClass
import app.adconfig.LoadingDialog
import constants.AppConstants
import app.storage.AppDatabaseHelper
import app.ui.binding.ProgressBinding
import data.model.Checklist
import data.model.Dictionary
import data.model.Translation
import data.model.WriteNote
import app.ui.viewutils.AnalyticsLogger
import app.ui.viewutils.ToastHelper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.adconfig.AdConfig
import app.adconfig.FailureCallback
import app.adconfig.RemoteConfigLoader
import ads.AdCallback
import splash.SplashController
import app.theme.UiHelper

class NotesSplashActivity : NotesSplashActivityBase() {
    /**
     * Guards requestConsentAndContinue, which is reached from the update-result callbacks, from
     * checkWebView and from the store-launch fallback.
     */
    private var navigationStarted = false
    /**
     * Set by openNextScreen so that navigation and finish happen once.
     */
    private var screenOpened = false

    /**
     * Set once the splash ad is displayed; from then on onResume and onPause stop forwarding to
     * splashController.
     */
    private var adLoaded = false
    /**
     * Set on the first call to loadRemoteConfigAndContinue; it blocks later calls and also enables
     * the pause/resume forwarding.
     */
    private var navigationDone = false
    /**
     * Guards showSplashAd against a second completion callback from the load.
     */
    private var adLoadStarted = false
    /**
     * Guards startAdFlow, which is reached from the offline path and from both the success and
     * failure branches of the remote config fetch.
     */
    private var fallbackStarted = false

    /**
     * Once true, the animator's listener stops writing, so the still-running animation cannot
     * overwrite the forced 100%.
     */
    private var progressCancelled = false

    private lateinit var valueAnimator: ValueAnimator

    @Inject
    lateinit var splashController: SplashController

    @Inject
    lateinit var adManager: LoadingDialog

    @Inject
    lateinit var bindingSplash: ProgressBinding

    /**
     * Legacy storage; it is created on the IO thread, and only when migration runs.
     */
    lateinit var notesDatabase: AppDatabaseHelper

    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Reacts only to the DOWNLOADING status, by showing the restart snackbar.
     */
    private val installStateListener: InstallStateUpdatedListener = InstallStateUpdatedListener {
        if (it.installStatus() == InstallStatus.DOWNLOADING) showRestartSnackbar()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        setActivityName("SplashActivity")


        super.onCreate(savedInstanceState)
        setContentView(bindingSplash.root)

        // Written on every launch of this screen, not only the first.
        getMyPref().putInt("MAIN_INTER_KEY", -1)

        // The transferred flag is set only at the end of the migration coroutine, so a migration
        // that does not reach that point runs again on the next launch.
        if (!getMyPref().isDbTransferred()) {
            insertAllDataIntoDatabase()
        }
        UiHelper.setAccentColor(getMyPref().getThemeColor())
        bindingSplash.progressIndicator.setIndicatorColor(getMyPref().getThemeColor())
        bindingSplash.progressText.setTextColor(getMyPref().getThemeColor())
        // Hide system bars if present
        setupWindowInsets()
        productsPurchaseHelper.startConnection()
        // Start progress animation + checks
        startProgressAnimationAndChecks()
    }

    private fun insertAllDataIntoDatabase() {
        // The scope is not tied to the activity's lifecycle, so the copy keeps running even if the
        // splash finishes first.
        CoroutineScope(Dispatchers.IO).launch {
            notesDatabase = AppDatabaseHelper(getActivity())
            val oldTextNotes = notesDatabase.getNotes(AppConstants.textNotesTable())
            val oldVoiceNotes = notesDatabase.getNotes(AppConstants.voiceNotesTable())
            val oldChecklists = notesDatabase.getChecklists()
            // One reader serves three kinds of rows, selected by 1, 2 and 3. The first two become
            // Translation rows and the third becomes Dictionary rows.
            val oldTranslations = notesDatabase.getTranslations(1)
            val oldConversations = notesDatabase.getTranslations(2)
            val oldDictionaries = notesDatabase.getTranslations(3)

            if(oldTextNotes.isNotEmpty()){
                for (note in oldTextNotes){
                    // Each legacy text note becomes a WriteNote with id 0 and 1 as the eleventh
                    // argument; voice notes below pass 2 in that position.
                    getTranslationDao().insert(
                        WriteNote(
                            0, "", note.body, 0, 0, note.fontColor, 0, 22, note.font, note.dateTime, 1, ""
                        )
                    )
                }

                // Clears the legacy text notes once every one of them has been copied.
                notesDatabase.deleteNotes(AppConstants.textNotesTable())
            }

            if(oldVoiceNotes.isNotEmpty()){
                for (note in oldVoiceNotes){
                    getTranslationDao().insert(
                        WriteNote(
                            0, "", note.body, 0, 0, note.fontColor, 0, 22, note.font, note.dateTime, 2, ""
                        )
                    )
                }
            }

            if(oldChecklists.isNotEmpty()){
                for (list in oldChecklists){
                    getWriteNoteDao().insertNoteAndGetId(Checklist(0, "", list.data, list.date))
                }
            }
            if(oldTranslations.isNotEmpty()){
                for (translation in oldTranslations){
                    // Boolean flags are stored as 1 or 0, and the twelfth argument records 1 for
                    // translations and 2 for conversations.
                    getCheckListDao().insert(
                        Translation(0, translation.fromLang, translation.fromText, translation.fromCode, translation.fromPosition, if (translation.upDown) 1 else 0, translation.toLang, translation.toText, translation.toCode, translation.toPosition, if (translation.isBlur) 1 else 0, 1, translation.dateTime)
                    )
                }
            }

            if(oldConversations.isNotEmpty()){
                for (conversation in oldConversations){
                    getCheckListDao().insert(
                        Translation(0, conversation.fromLang, conversation.fromText, conversation.fromCode, conversation.fromPosition, if (conversation.upDown) 1 else 0, conversation.toLang, conversation.toText, conversation.toCode, conversation.toPosition, if (conversation.isBlur) 1 else 0, 2, conversation.dateTime)
                    )
                }
            }

            if(oldDictionaries.isNotEmpty()){
                for (dictionary in oldDictionaries){
                    // Dictionary rows keep the source-side fields, upDown as 1 or 0, the target
                    // text and the date.
                    getDictionaryDao().insertDictionary(Dictionary(0, dictionary.fromLang, dictionary.fromText, dictionary.fromCode, dictionary.fromPosition, if (dictionary.upDown) 1 else 0, dictionary.toText, dictionary.dateTime))
                }
            }
            // Runs inside the coroutine, after all the copies above have finished.
            getMyPref().setDbTransferred(true)
        }
    }

    private fun setupWindowInsets() {
        // On API 30 and later, the status and navigation bars are hidden through the insets
        // controller, and a swipe shows them only briefly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.apply {
                hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // Older versions fall back to the fullscreen window flag.
            @Suppress("DEPRECATION") window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    private fun startProgressAnimationAndChecks() {
        // The indicator uses a 0–100 scale, matching the animator's range.
        bindingSplash.progressIndicator.max = 100

        // 11-second animation
        valueAnimator = ValueAnimator.ofFloat(0f, 100f).apply {
            // The duration is visual only: navigation waits on the callbacks, and there is no end
            // listener.
            duration = 11000 // 11 seconds
            addUpdateListener { animation ->
                if (!progressCancelled) {
                    val value = animation.animatedValue as Float
                    // The float is truncated for display, so 37.8 is shown as 37%.
                    bindingSplash.progressIndicator.setProgressCompat(value.toInt(), true)
                    bindingSplash.progressText.text = "${value.toInt()}%"
                }
            }
            start()
        }
        // ---------- Check connectivity first ----------
        if (!getInternetController().isInternetAvailable()) {
            // No network: skip the update check
            startAdFlow()
            // Returning here skips the update, WebView, consent and remote config steps when
            // offline, and appUpdateManager stays uninitialized.
            return
        }

        try {
            // Any outcome other than a started immediate update falls through to
            // checkWebView(false), which shows the WebView dialog without delay.
            appUpdateManager = AppUpdateManagerFactory.create(this)
            appUpdateManager
                .appUpdateInfo.addOnSuccessListener { info ->
                    // decide: only start an immediate update if available and allowed
                    if (info != null && info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(
                            AppUpdateType.IMMEDIATE
                        )
                    ) {
                        try {
                            // Starting the flow hands control to updateResultLauncher;
                            // checkWebView is not called on this path.
                            appUpdateManager.startUpdateFlowForResult(
                                info,
                                updateResultLauncher,
                                AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                            )
                        } catch (ise: Exception) {
                            // Update flow could not be started -> normal flow
                            checkWebView(false)
                        }
                    } else {
                        // no update available / update not allowed -> normal flow
                        checkWebView(false)
                    }
                }.addOnFailureListener {
                    // Failure -> normal flow
                    checkWebView(false)
                }.addOnCanceledListener {
                    // Canceled -> normal flow
                    checkWebView(false)
                }
        } catch (e: Exception) {
            // Update API unavailable → normal flow
            checkWebView(false)
        }
    }

    // Receives the result of the WebView store page
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Runs whatever the store returns; passing true adds a one-second delay before the
            // dialog reappears if WebView is still unusable.
            checkWebView(true)
        }

    private fun openWebViewInStore(launcher: ActivityResultLauncher<Intent>, onFail: () -> Unit) {
        // Tries the market scheme first, then the Play Store web page if launching throws
        // ActivityNotFoundException; if that fails too, onFail continues the flow.
        val uri = "market://details?id=com.google.android.webview".toUri()
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            launcher.launch(intent)
        } catch (anf: ActivityNotFoundException) {
            try {
                val playIntent = Intent(
                    Intent.ACTION_VIEW,
                    "http://play.google.com/store/apps/details?id=com.google.android.webview".toUri()
                )
                launcher.launch(playIntent)
            } catch (_: Exception) {
                onFail()
            }
        }
    }

    private val updateResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            when (result.resultCode) {
                // RESULT_FIRST_USER is what the Play update flow reports on failure. Both it and
                // cancellation fetch remote config and then go on to consent, skipping the WebView
                // check. Other codes, such as RESULT_OK, have no branch here.
                RESULT_FIRST_USER -> {
                    RemoteConfigLoader.fetch(NavigateToMainAction(this))
                }

                RESULT_CANCELED -> {
                    RemoteConfigLoader.fetch(NavigateToMainFallbackAction(this))
                }
            }
        }

    private fun showRestartSnackbar() {
        // The snackbar is indefinite, so it stays until RESTART is tapped; that asks the manager
        // to finish installing the downloaded update.
        Snackbar.make(
            bindingSplash.root, getString(R.string.new_update_msg), Snackbar.LENGTH_INDEFINITE
        ).setAction("RESTART") {
            appUpdateManager.completeUpdate()
        }.setAction("RESTART") {
            appUpdateManager.completeUpdate()
        }.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.guideline)).show()
    }

    // ---------- Fallback / Main flow ----------
    private fun startAdFlow() {
        if (fallbackStarted) return
        fallbackStarted = true
        // App services and the ads SDK are set up here, so the setup runs once, whichever path
        // reaches the ad step.
        val amc = AppMainClass.getInstance() as AppMainClass
        amc.initAppServices()
        initMobileAds()

        // The load's onAdCompleted moves on to showing the ad; its onAdDisplayed does nothing.
        splashController.loadAd(getActivity(), true, object : AdCallback {
            override fun onAdDisplayed() {

            }

            override fun onAdCompleted() {
                showSplashAd()
            }
        })
    }

    private fun loadRemoteConfigAndContinue() {
        if (navigationDone) return
        navigationDone = true

        try {
            // Both a completed fetch and a thrown exception lead to startAdFlow, so a failing
            // fetch still reaches the ad step.
            RemoteConfigLoader.fetch(
                object : FailureCallback {
                    override fun onComplete() {
                        startAdFlow()
                    }
                })

        } catch (e: Exception) {
            startAdFlow()
        }
    }

    override fun setupAds() {

    }


    private fun openNextScreen() {
        try {
            // Checked inside the try, so a repeated completion returns here without navigating
            // twice.
            if (screenOpened) return
            screenOpened = true

            // Stops the animator's writes before forcing 100%.
            progressCancelled = true
            bindingSplash.progressIndicator.setProgressCompat(100, true)
            bindingSplash.progressText.text = "100%"
            // Navigate to correct activity based on first launch

            if (getMyPref().getLanguageId() == 0) {

                with(AnalyticsLogger) {
                    startsActivity(SelectLanguageActivity::class.java) { putExtra("from_screen", "splash") }
                }
                getMyPref().setFirstLaunch(true)
            } else {
                // Otherwise AdConfig.adIntervalSeconds picks the home screen: exactly 1 opens
                // MainActivity, and any other value opens NotesActivity.
                if (AdConfig.adIntervalSeconds == 1L) {
                    with(AnalyticsLogger) { startsActivity(MainActivity::class.java) }
                } else {
                    with(AnalyticsLogger) { startsActivity(NotesActivity::class.java) }
                }
            }
            // The splash leaves the back stack, so Exit on the next screen leaves the app.
            finish()
        } catch (e: Exception) {
        }
    }

    // ---------- Utility ----------
    private fun isWebViewInstalled(context: Activity): Boolean {
        // Being installed is checked separately from being usable, because the dialog text depends
        // on which of the two fails.
        return isPackageInstalled(context, "com.google.android.webview")
    }

    private fun isPackageInstalled(context: Context, packageName: String): Boolean {
        val packageManager: PackageManager = context.packageManager
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which this turns
            // into false; other exceptions are not caught here.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return false
    }

    // ---------- Menu handling ----------
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.nav_menu_splash, menu)
        // The entry is visible only when the consent manager reports that privacy options are
        // required.
        menu?.findItem(R.id.nav_uninstall)?.isVisible = getGoogleMobileAdsConsentManager().isPrivacyOptionsRequired()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar item's view anchors the popup, which holds the actual privacy options entry.
        val itemView = findViewById<View>(item.itemId)
        val popupMenu = PopupMenu(this, itemView)
        popupMenu.menuInflater.inflate(R.menu.nav_menu_splash_sub, popupMenu.menu)
        popupMenu.show()

        popupMenu.setOnMenuItemClickListener {
            if (it.itemId == R.id.btn_uninstall) {
                // Opens the consent privacy form; a non-null error is shown as a toast.
                getGoogleMobileAdsConsentManager().showPrivacyOptionsForm(this) { err ->
                    err?.let { errorModel ->
                        ToastHelper.showToast(
                            this, errorModel.message
                        )
                    }
                }
                true
            } else false
        }
        return super.onOptionsItemSelected(item)
    }

    // ----------------- Lifecycle -----------------
    override fun onResume() {
        super.onResume()
        // Forwarding happens only after loadRemoteConfigAndContinue has run and before the ad is
        // displayed; the offline path never sets navigationDone.
        if (navigationDone && !adLoaded) {
            splashController.resume()
        }
    }

    override fun onPause() {
        if (navigationDone && !adLoaded) {
            splashController.pause()
        }
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stop listening for install state updates
        try {
            // The manager is created only on the online path, so this lateinit check avoids
            // touching it when offline.
            if (::appUpdateManager.isInitialized) {
                appUpdateManager.unregisterListener(installStateListener)
            }
        } catch (e: Exception) {
        }
    }



    private fun showSplashAd() {
        // The flag is set before showAd, so a second call returns even while the first is still
        // pending.
        if (adLoadStarted) return
        adLoadStarted = true
        splashController.showAd(getActivity(), true, object : AdCallback {
            override fun onAdDisplayed() {
                // Displaying the ad fills the progress bar and stops the pause/resume forwarding.
                // When the language id is 0, a native ad is requested with AdConfig.nativeAtTop.
                progressCancelled = true
                bindingSplash.progressIndicator.setProgressCompat(100, true)
                bindingSplash.progressText.text = "100%"
                adLoaded = true
                if (getMyPref().getLanguageId() == 0){
                    getNativeAdController().requestAd(getActivity(), AdConfig.nativeAtTop)
                }

            }

            override fun onAdCompleted() {
                // Navigation happens only when the ad flow reports completion.
                openNextScreen()
            }
        })
    }

    /**
     * Internal so the update-result callback classes can call it; purchased or offline users skip
     * consent and go straight to remote config.
     */
    internal fun requestConsentAndContinue() {

        if (navigationStarted) return
        navigationStarted = true
        // Fast check first: if we already have purchase/subscription or internet missing -> continue navigation
        if (getMyPref().isPurchased() || !getInternetController().isInternetAvailable()) {
            loadRemoteConfigAndContinue()
            return
        }
        getGoogleMobileAdsConsentManager().gatherConsent(getActivity()) {
            loadRemoteConfigAndContinue()
        }
        // Both the gatherConsent callback and this immediate check can continue. For example, with
        // consent already stored, canRequestAds is true at once, and the later callback hits the
        // navigationDone guard.
        if (getGoogleMobileAdsConsentManager().canRequestAds()) {
            loadRemoteConfigAndContinue()
        }
    }

    private fun showWebViewDialog(context: Activity, webViewMissing: Boolean) {
        // Skipped when the activity is finishing or destroyed, which can happen during the
        // one-second delay.
        if (!context.isFinishing && !context.isDestroyed) {
            // The dialog cannot be cancelled, so the user must choose between the store and
            // closing the splash; the message and button text depend on webViewMissing.
            val builder = AlertDialog.Builder(this)
                .setTitle(getString(R.string.update_webview))
                .setCancelable(false)
                .setMessage(if (webViewMissing) getString(R.string.update_webview_msg_for_android_11_or_later) else getString(R.string.update_webview_msg_for_android_10_or_less))
            builder.setPositiveButton(if (webViewMissing) getString(R.string.update_webview_go_to_settings) else getString(R.string.update_webview_go_to_play_store)) { dialog, _ ->
                dialog?.dismiss()
                // If neither store link can be launched, the flow continues without WebView.
                openWebViewInStore(activityResultLauncher) {
                    requestConsentAndContinue()
                }
            }.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog?.dismiss()
                finish()
            }.show()
        }
    }

    private fun checkWebView(errorMessageThenFinish: Boolean) {
        // Continuing requires both an installed WebView package and a working CookieManager;
        // otherwise the dialog is shown, after a one-second delay when returning from the store.
        if (isWebViewInstalled(getActivity()) && isWebViewAvailable()) {
            requestConsentAndContinue()
        } else {
            if (errorMessageThenFinish) {
                // short delay before showing the dialog
                lifecycleScope.launch {
                    delay(1000)
                    showWebViewDialog(getActivity(), !isWebViewInstalled(getActivity()))
                }
            } else {
                showWebViewDialog(getActivity(), !isWebViewInstalled(getActivity()))
            }
        }
    }

    private fun isWebViewAvailable(): Boolean {
        return try {
            // Getting the CookieManager loads WebView, so any exception here is taken to mean
            // WebView is unusable.
            CookieManager.getInstance()
            true
        } catch (e: Exception) {
            false
        }
    }
}
