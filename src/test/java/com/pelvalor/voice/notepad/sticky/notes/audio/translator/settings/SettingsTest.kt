/*
 * Robolectric tests of the settings screen's four pager pages, the privacy policy screen and the
 * premium screen, each reached from home. The `@Before` step stores a language, turns off a
 * remote-config banner and the back interstitial, and sets the device online with a WebView
 * installed. `@After` puts back the static billing, remote-config and `AdConfig` values.
 * `openSettings` taps home's settings icon and follows to the `SettingActivity`. `page` settles,
 * checks the pager position and fetches that position's fragment. Tests check the intents started,
 * the settings kept after a restart, the feedback mail, the rating, back handling, the WebView
 * progress and billing.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.settings

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.adconfig.AdConfig
import app.features.FeedbackFragment
import app.features.FontsFragment
import app.features.MainFeatureFragment
import app.features.RateUsFragment
import app.features.SettingsFragment
import app.storage.AppPreferences
import app.theme.ColorPalettes
import app.ui.fonts.ColorAdapter
import app.ui.fonts.FontListAdapter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.AppRun
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.NotesActivity
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.NotesPrivacyActivity
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.PremiumActivity
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.SelectLanguageActivity
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.SettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Settings (four pages), privacy policy and premium, each reached from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Getters, so each use reads the application of the current test rather than one captured
     * earlier.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * A new `AppPreferences` on each access, reading the current application's stored values.
     */
    private val pref get() = AppPreferences(context)

    @Before
    fun onlineWithLanguageChosen() {
        // Language id 1 is shown as "English" on the settings page.
        pref.setLanguageId(1)
        // The home's note-card banner is off, as remote config can set it: these tests are about settings.
        FirebaseRemoteConfig.remoteValues["ENABLE_COLAPS_BANNER_MAIN_FEATURE"] = "false"
        // Restored to true in `restore`, since `AdConfig` is static and outlives the test.
        AdConfig.interstitialOnBack = false
        AppRun.online()
        // The same WebView package that the splash's online path needs, as in `StartTest`.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
    }

    @After
    fun restore() {
        // Queued purchases, remote values and the ad flag are static, so each is reset for the
        // next test.
        BillingClient.testPurchases.clear()
        FirebaseRemoteConfig.remoteValues.clear()
        AdConfig.interstitialOnBack = true
    }

    private fun home() = AppRun.launch() as NotesActivity

    private fun openSettings(home: NotesActivity = home()): SettingActivity {
        home.getBindingNotes().ivSetting.performClick()
        // `follow` returns the activity the click started. The cast throws if it is not the
        // settings screen.
        return AppRun.follow(home) as SettingActivity
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> page(screen: SettingActivity, position: Int): T {
        AppRun.settle(1)
        // Checking the position first means a page that failed to open shows up as a wrong pager
        // item, not as a missing fragment.
        assertEquals(position, screen.binding.pager.currentItem)
        // ViewPager2's `FragmentStateAdapter` tags each fragment "f" plus its item id, which is
        // the position by default. The unchecked cast fails in the caller if `T` is wrong.
        return screen.supportFragmentManager.findFragmentByTag("f$position") as T
    }

    private fun settingsPage(screen: SettingActivity) = page<SettingsFragment>(screen, 0).bindingSettings

    /**
     * Each call pops the oldest started intent that has not been read yet, or returns null, so the
     * checks must follow the clicks in order.
     */
    private fun started(screen: SettingActivity): Intent = shadowOf(screen).nextStartedActivity

    private fun texts(screen: android.app.Activity) = AppRun.texts(screen.window.decorView)

    @Test
    fun settingsPageOpensLanguagesPrivacyStoreAndPremium() {
        val screen = openSettings()
        val page = settingsPage(screen)
        assertEquals("English", page.tvLanguageName.text.toString())
        page.layoutLanguages.performClick()
        assertEquals(SelectLanguageActivity::class.java.name, started(screen).component!!.className)
        page.layoutPrivacy.performClick()
        assertEquals(NotesPrivacyActivity::class.java.name, started(screen).component!!.className)
        page.layoutTranslatorApp.performClick()
        started(screen).let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://play.google.com/store/apps/details?id=com.pelvalor.translator.speech.translate.languages.text.voice.translation", it.dataString)
        }
        page.layoutMoreApps.performClick()
        // "More apps" opens the store's developer page, checked only by its prefix.
        assertTrue(started(screen).dataString!!.startsWith("https://play.google.com/store/apps/developer"))
        page.mcvPremium.performClick()
        val premium = AppRun.follow(screen)
        assertTrue(premium is PremiumActivity)
        // The list of shown texts is the failure message, which makes a missing price visible.
        assertTrue(texts(premium).toString(), "$4.99 One Time Purchase" in texts(premium))
    }

    @Test
    fun accentColourIsKeptAcrossRestart() {
        // The palette entry at index 3, which a tap on grid cell 3 must store as `themeColor`.
        val colour = ColorPalettes.primaryColors[3] as Int
        var screen = openSettings()
        (settingsPage(screen).rvColors.findViewHolderForAdapterPosition(3) as ColorAdapter.ColorHolder).binding.iconCard.performClick()
        assertEquals(colour, pref.themeColor)
        // Told of the change, the screen rebuilds the home in the new colour on leaving.
        screen.onBackPressedDispatcher.onBackPressed()
        assertEquals(NotesActivity::class.java.name, started(screen).component!!.className)

        screen = openSettings()
        val grid = page<SettingsFragment>(screen, 0).colorAdapter.currentList
        // After reopening, exactly one grid cell, index 3, is marked checked (`isChecked == 1`).
        assertEquals(listOf(3), grid.indices.filter { grid[it].isChecked == 1 })
        // The subtitle is drawn in the stored colour, showing the colour is applied and not only
        // saved.
        assertEquals(colour, screen.binding.subtitle.currentTextColor)
    }

    @Test
    fun feedbackMailCarriesTheChosenChipsAndTheFormResets() {
        val screen = openSettings()
        // The first theme option moves the pager to item 1, the feedback form.
        settingsPage(screen).layoutThemeOption1.performClick()
        val form = page<FeedbackFragment>(screen, 1).bindingFeedback
        form.btnSubmit.performClick()
        assertEquals(context.getString(R.string.please_select_a_feedback_option), ShadowToast.getTextOfLatestToast())
        // A submit with no chip chosen shows the toast and starts no activity.
        assertNull(shadowOf(screen).nextStartedActivity)

        form.chipSuper.performClick()
        form.chipGreat.performClick()
        form.etSuggetion.setText("ok")
        form.btnSubmit.performClick()
        val chooser = started(screen)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The mail body is URI-encoded after "&body=". Each chosen chip is on its own line with a
        // leading space, followed by "Suggestions:" and the typed text.
        assertEquals(" Super\n Great\nSuggestions:\nok", Uri.decode(mail.dataString!!.substringAfter("&body=")))

        AppRun.settle(2)
        // Once sent, the form clears its chips and its text and returns the pager to item 0.
        assertFalse(form.chipSuper.isChecked || form.chipGreat.isChecked)
        assertEquals("", form.etSuggetion.text.toString())
        assertEquals(0, screen.binding.pager.currentItem)
    }

    @Test
    fun chosenFontIsSavedAppliedAndKeptAcrossRestart() {
        var screen = openSettings()
        // The second theme option opens the fonts page (item 2) and shows the subtitle, which acts
        // as the apply action.
        settingsPage(screen).layoutThemeOption2.performClick()
        assertTrue(screen.binding.subtitle.isShown)
        val fonts = page<FontsFragment>(screen, 2)
        (fonts.bindingAppFonts.rvFonts.findViewHolderForAdapterPosition(2) as FontListAdapter.FontViewHolder).binding.card.performClick()
        val before = Typeface.DEFAULT
        // Applying saves "college.ttf", replaces `Typeface.DEFAULT` and restarts home.
        screen.binding.subtitle.performClick()
        AppRun.settle(1)
        assertEquals("college.ttf", pref.appFont)
        // `assertNotSame` compares the objects, because `Typeface.DEFAULT` is reassigned rather
        // than changed in place.
        assertNotSame(before, Typeface.DEFAULT)
        assertEquals(NotesActivity::class.java.name, started(screen).component!!.className)

        screen = openSettings()
        settingsPage(screen).layoutThemeOption2.performClick()
        val list = page<FontsFragment>(screen, 2).adapterFonts.currentList
        assertEquals(listOf(2), list.indices.filter { list[it].isChecked == 1 })
    }

    @Test
    fun happyRatingOpensTheStoreAndPoorThanks() {
        val screen = openSettings()
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}"))
        // Gives the store link a resolving activity, so the happy path can open it.
        shadowOf(context.packageManager).addResolveInfoForIntent(store, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" }
        })
        settingsPage(screen).layoutThemeOption3.performClick()
        val rate = page<RateUsFragment>(screen, 3).bindingRateUs
        rate.cvHappy.performClick()
        rate.submitButton.performClick()
        assertEquals(store.data, started(screen).data)
        // The happy path opens the app's store page and sets the "ratedap" flag.
        assertTrue(pref.sharedPreferences.getBoolean("ratedap", false))

        // Clears the flag so the poor path has to set it again on its own.
        pref.setRated(false)
        rate.cvPoor.performClick()
        rate.submitButton.performClick()
        // A poor rating shows a toast, still marks the app rated, and after settling returns the
        // pager to item 0.
        assertEquals(context.getString(R.string.enter_feedback_message), ShadowToast.getTextOfLatestToast())
        assertTrue(pref.sharedPreferences.getBoolean("ratedap", false))
        AppRun.settle(1)
        assertEquals(0, screen.binding.pager.currentItem)
    }

    @Test
    fun backOnAPageReturnsToTheFirstPageThenHome() {
        val screen = openSettings()
        settingsPage(screen).layoutThemeOption2.performClick()
        page<FontsFragment>(screen, 2)
        // The first back from a page returns to item 0, restores the "Settings" title and hides
        // the subtitle, and does not finish. The second back finishes the screen.
        screen.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, screen.binding.pager.currentItem)
        assertEquals(context.getString(R.string.settings), screen.binding.title.text.toString())
        assertFalse(screen.binding.subtitle.isShown)
        assertFalse(screen.isFinishing)
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun privacyPolicyLoadsThePageAndHidesTheSpinnerPast90() {
        val screen = openSettings()
        settingsPage(screen).layoutPrivacy.performClick()
        val privacy = AppRun.follow(screen) as NotesPrivacyActivity
        val web: WebView = privacy.binding.webView
        assertEquals("https://sites.google.com/view/example-studio/home", shadowOf(web).lastLoadedUrl)
        val spinner = privacy.binding.progressBar
        // The chrome client is called directly to set progress values without loading anything.
        val chrome = shadowOf(web).webChromeClient!!
        // The spinner stays visible at 90 and is hidden from 91 on.
        chrome.onProgressChanged(web, 90)
        assertEquals(View.VISIBLE, spinner.visibility)
        chrome.onProgressChanged(web, 91)
        assertEquals(View.GONE, spinner.visibility)
    }

    @Test
    fun premiumShowsTheOfferAndBuyLeavesPremiumOff() {
        val home = home()
        home.getBindingNotes().ivPremium.performClick()
        val premium = AppRun.follow(home) as PremiumActivity
        assertTrue(texts(premium).toString(), "$4.99 One Time Purchase" in texts(premium))
        var flowResult = -1
        val billing = premium.productsPurchaseHelper
        // Replaces the helper's client with one whose listener records the response code and then
        // hands the result to the helper as usual. `startConnection` gets a listener that does
        // nothing.
        billing.billingClient = BillingClient.newBuilder(premium).setListener { result, purchases ->
            flowResult = result.responseCode
            billing.onPurchasesUpdated(result, purchases)
        }.build().also {
            it.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {}
                override fun onBillingServiceDisconnected() {}
            })
        }
        // `section3` starts the purchase flow. Here the flow ends as `USER_CANCELED`, which leaves
        // premium off and the screen open.
        premium.premiumBinding.section3.performClick()
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, flowResult)
        assertFalse(pref.isPurchased)
        assertFalse(premium.isFinishing)
    }

    @Test
    fun aPaidUserHasPremiumWithNoAdsAndNoOffer() {
        // Undoes the `@Before` changes so ads are on by default, which makes their absence
        // meaningful.
        FirebaseRemoteConfig.remoteValues.clear()
        AdConfig.interstitialOnBack = true
        // A purchase of `AdConfig.packageName` is queued before launch, and the app marks itself
        // purchased at start.
        BillingClient.testPurchases.add(Purchase("{\"productId\":\"${AdConfig.packageName}\",\"purchaseToken\":\"t\"}", ""))
        val home = home()
        assertTrue(pref.isPurchased)
        // `MainFeatureFragment` is nested in the child managers of the host's fragments, not in
        // the host's own manager.
        val main = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<MainFeatureFragment>().single()
        assertFalse(main.bindingMainFeature.adFrameMain.isShown)
        assertFalse(home.getBindingNotes().adFrameBanner.isShown)
        assertFalse(settingsPage(openSettings(home)).mcvPremium.isShown)
    }
}
