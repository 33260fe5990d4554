/*
 * Starts the app with remote config's variant "1", so the launch ends on MainActivity, then drives
 * the drawer and its speed dial. Each action is a click followed by a second of looper time. The
 * screen an action opens is checked through the intent the home started, not by running that
 * screen. Settings that take effect on a restart are checked by starting the new MainActivity the
 * old one asked for. AdConfig keeps its values across tests in the JVM, so its primitive and
 * String fields are saved before each test and written back after it.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.drawer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import app.adconfig.AdConfig
import app.di.AppModule
import app.storage.AppPreferences
import app.translator.TranslationHelper
import com.android.billingclient.api.BillingClient
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.leinardi.android.speeddial.FabWithLabelView
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.AppRun
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.*
import data.model.WriteNote
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLegacyTypeface
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The drawer home (MainActivity), reached from the app's start with remote config's main-screen variant 1. */
@RunWith(RobolectricTestRunner::class)
class DrawerHomeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences(app)
    private val cm = app.getSystemService(ConnectivityManager::class.java)
    /**
     * Maps each primitive or String field of AdConfig to its value, read by reflection before the
     * splash can change it.
     */
    private lateinit var adConfig: Map<java.lang.reflect.Field, Any?>

    @Before
    fun online() {
        adConfig = AdConfig::class.java.declaredFields.filter { it.type.isPrimitive || it.type == String::class.java }
            .onEach { it.isAccessible = true }.associateWith { it.get(AdConfig) }
        FirebaseRemoteConfig.remoteValues["AB_TESTING_OLD_NEW_UI"] = "1"
        prefs.setLanguageId(1)
        // The splash fetches remote config only online, with a WebView; Firebase starts with the process on a device.
        AppRun.online()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        FirebaseApp.initializeApp(app)
    }

    @After
    fun reset() {
        FirebaseRemoteConfig.remoteValues.clear()
        // Writing each saved value back undoes whatever the splash applied during the test.
        adConfig.forEach { (field, value) -> field.set(AdConfig, value) }
    }

    private fun home() = AppRun.launch() as MainActivity

    /**
     * Robolectric hands out each started intent once, so each call returns the next unread intent,
     * or null if there is none.
     */
    private fun started(from: Activity) = shadowOf(from).nextStartedActivity

    private fun click(home: MainActivity, id: Int) {
        home.findViewById<View>(id).performClick()
        // One second of looper time lets delayed work from the click, such as a dialog or a screen
        // start, happen before the next check.
        AppRun.settle(1)
    }

    private fun rows(list: RecyclerView): List<View> {
        // measure(0, 0) passes UNSPECIFIED for both sides. The fixed 1000 × 3000 px layout then
        // makes the list bind its visible rows, so getChildAt can find them.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * A setting applied by recreating the screen finishes the old home and starts a new
     * MainActivity; this starts that intent and returns the new screen.
     */
    private fun restarted(old: Activity): MainActivity {
        assertTrue(old.isFinishing)
        val next = started(old)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return AppRun.start(next) as MainActivity
    }

    @Test
    fun folderOfSavedItemsOpensItsHistory() {
        runBlocking {
            val db = AppModule.provideDatabase(app)
            // The note is stored before the launch, so it is already in the database when the
            // drawer builds its folders.
            AppModule.provideFourthDao(db).insert(WriteNote(0, "shopping", "milk", 0, 0, 1, 2, 16, "poppins_regular.ttf", "01-01-2026", 1, "[]"))
            db.close()
        }
        val home = home()
        val header = home.bindingActMain.navHeader
        // The counts come from a Room query on a background thread.
        AppRun.waitFor { header.rvFolders.isShown }
        assertTrue(header.rvFolders.isShown)
        assertFalse(header.txtNoHistory.isShown)
        val folders = rows(header.rvFolders)
        // A single type 1 note gives a single folder, labelled "Sticky Notes".
        assertEquals(listOf("Sticky Notes"), folders.flatMap { AppRun.texts(it) })

        folders[0].performClick()
        val history = started(home)
        assertEquals(NotesHistoryActivity::class.java.name, history.component!!.className)
        assertEquals(TranslationHelper.FEATURE_TYPE_FOUR, history.getIntExtra(TranslationHelper.FROM_FEATURE, 0))
    }

    @Test
    fun speedDialActionsOpenTheirScreens() {
        val home = home()
        // Nothing saved: no folders, the empty message instead.
        assertTrue(home.bindingActMain.navHeader.txtNoHistory.isShown)
        assertFalse(home.bindingActMain.navHeader.recyclerView.isShown)
        // Each speed dial entry maps to the screen it should start and its FROM_FEATURE value. For
        // the dictionary, 0 is getIntExtra's default, so that entry may pass no feature at all or
        // 0. Each click's intent is read before the next click.
        mapOf(
            R.id.speedDialCheckList to (CheckListActivity::class.java to TranslationHelper.FEATURE_TYPE_SIX),
            R.id.speedDialDictionary to (DictionaryActivity::class.java to 0),
            R.id.speedDialTranslator to (TranslationActivity::class.java to TranslationHelper.FEATURE_TYPE_ONE),
            R.id.speedDialVoiceTranslator to (TranslationActivity::class.java to TranslationHelper.FEATURE_TYPE_TWO),
            R.id.speedDialWriteNotes to (VoiceNotesActivity::class.java to TranslationHelper.FEATURE_TYPE_FOUR),
        ).forEach { (id, screen) ->
            home.findViewById<FabWithLabelView>(id).fab.performClick()
            val intent = started(home)
            assertEquals(screen.first.name, intent.component!!.className)
            assertEquals(screen.second, intent.getIntExtra(TranslationHelper.FROM_FEATURE, 0))
        }
    }

    @Test
    fun voiceNoteAsksForTheMicrophoneFirst() {
        val home = home()
        home.findViewById<FabWithLabelView>(R.id.speedDialVoiceNotes).fab.performClick()
        // The first intent is Robolectric's record of the permission request, not a screen. The
        // voice notes screen starts, with FEATURE_TYPE_FIVE, only after the result reports
        // RECORD_AUDIO as granted, and the grant is also set on the app first.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started(home).action)
        val request = shadowOf(home).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions)

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val intent = started(home)
        assertEquals(VoiceNotesActivity::class.java.name, intent.component!!.className)
        assertEquals(TranslationHelper.FEATURE_TYPE_FIVE, intent.getIntExtra(TranslationHelper.FROM_FEATURE, 0))
    }

    @Test
    fun themeColourIsPickedAndKeptAcrossTheRestart() {
        var home = home()
        click(home, R.id.theme_chooser)
        val palette = rows((ShadowDialog.getLatestDialog() as AlertDialog).findViewById(R.id.listView)!!)
        // The third colour in the palette is picked. The saved value must not be 0, and the
        // restarted home applies it to themeColor and to the speed dial's closed background.
        palette[2].findViewById<View>(R.id.title).performClick()
        AppRun.settle(1)
        val picked = prefs.getThemeColor()
        assertNotEquals(0, picked)
        home = restarted(home)
        assertEquals(picked, home.themeColor)
        assertEquals(picked, home.bindingActMain.navHeader.speedDial.mainFabClosedBackgroundColor)

        // Apply sets the default colour back.
        click(home, R.id.theme_chooser)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppRun.settle(1)
        assertEquals(0xFF1F4E74.toInt(), restarted(home).themeColor)
    }

    @Test
    fun fontIsPickedAndKeptAcrossTheRestart() {
        val home = home()
        click(home, R.id.changeFontItem)
        val fonts = rows((ShadowDialog.getLatestDialog() as AlertDialog).findViewById(R.id.listView)!!)
        // Tapping the third font's card stores TranslationHelper.FONTS[2] at once, with no settle
        // needed.
        fonts[2].findViewById<View>(R.id.card).performClick()
        assertEquals(TranslationHelper.FONTS[2], prefs.getAppFont())
        // The restarted screen's texts are drawn in it.
        val text = restarted(home).bindingActMain.navHeader.txtNoHistory
        // Robolectric's legacy typeface shadow keeps the family name the typeface was created
        // from, so the font can be compared by name.
        assertEquals(TranslationHelper.FONTS[2], Shadow.extract<ShadowLegacyTypeface>(text.typeface).fontDescription.familyName)
    }

    @Test
    fun appLanguageIsPickedAndKeptAcrossTheRestart() {
        val home = home()
        click(home, R.id.changeLanguageItem)
        val request = started(home)
        assertEquals(SelectLanguageActivity::class.java.name, request.component!!.className)
        val language = AppRun.start(request) as SelectLanguageActivity
        // Setting the calling activity lets the language screen return a result, which is then
        // delivered to the home by hand.
        shadowOf(language).setCallingActivity(home.componentName)
        // The row is found by its visible "Afrikaans" label; the action button confirms the choice
        // and finishes the screen with RESULT_OK.
        val afrikaans = rows(language.findViewById(R.id.list)).first { "Afrikaans" in AppRun.texts(it) }
        afrikaans.performClick()
        language.findViewById<View>(R.id.languageActionButton).performClick()

        assertTrue(language.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(language).resultCode)
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, shadowOf(language).resultIntent)
        // After the result, the home restarts with "af" as its first locale, and the same code is
        // stored in preferences.
        assertEquals("af", restarted(home).resources.configuration.locales[0].language)
        assertEquals("af", prefs.getLanguageCode())
    }

    @Test
    fun removeAdsStartsThePurchaseFlow() {
        val home = home()
        assertFalse(prefs.isPurchased())
        assertEquals(View.VISIBLE, home.bindingActMain.navRemoveAds.visibility)
        // BillingClient.launchedFlows counts the purchase flows started, so the tap must raise it
        // by exactly one, and the purchase flag stays off after the flow starts.
        val before = BillingClient.launchedFlows
        click(home, R.id.ads_item)
        assertEquals(before + 1, BillingClient.launchedFlows)
        assertFalse(prefs.isPurchased())
    }

    @Test
    fun rateUsAndMoreAppsOpenTheStore() {
        val pm = shadowOf(app.packageManager)
        val store = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" } }
        val rate = "https://play.google.com/store/apps/details?id=${app.packageName}"
        val more = "https://play.google.com/store/apps/developer?id=Sample+Studio"
        // Each of the two view intents gets a resolving activity, so the package manager finds a
        // handler for both.
        listOf(rate, more).forEach { pm.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(it)), store) }
        val home = home()
        click(home, R.id.rateItem)
        assertEquals(rate, started(home).dataString)
        click(home, R.id.moreAppsItem)
        assertEquals(more, started(home).dataString)

        // Offline, rating asks for the internet instead.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, null)
        click(home, R.id.rateItem)
        assertNull(started(home))
        assertEquals(app.getString(R.string.requires_internet), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareOffersTheStoreLink() {
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail"; name = "Send" } }
        // A handler for plain-text ACTION_SEND is registered. The home wraps its share intent in a
        // chooser, whose EXTRA_INTENT carries the store link as EXTRA_TEXT.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"), info)
        val home = home()
        click(home, R.id.shareItem)
        val chooser = started(home)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun privacyPolicyOpensItsScreen() {
        val home = home()
        click(home, R.id.privacy_policy)
        assertEquals(NotesPrivacyActivity::class.java.name, started(home).component!!.className)
    }

    /** The colour drawn behind the middle of [view], the view itself left out. */
    private fun behind(view: View): Int {
        // Example: for a 300 × 50 view at window position (100, 200), the pixel read is (250,
        // 225). INVISIBLE keeps the view's layout, so the pixel is whatever is drawn beneath it.
        // Real pixels need native graphics mode, which the test using this helper sets.
        val root = view.rootView
        val at = IntArray(2).also(view::getLocationInWindow)
        view.visibility = View.INVISIBLE
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        view.visibility = View.VISIBLE
        return bitmap.getPixel(at[0] + view.width / 2, at[1] + view.height / 2)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun appModeToggleSwitchesDarkModeOnAndOff() {
        val home = home()
        val drawer = home.bindingActMain
        drawer.navHeader.appModeImageView.performClick()
        // Turning dark mode on hides the theme item, and the empty text's colour must differ from
        // the colour behind it; turning dark mode off shows the theme item again.
        assertTrue(prefs.isAppMode())
        assertNotEquals(View.VISIBLE, drawer.navChangeTheme.visibility)
        val empty = drawer.navHeader.txtNoHistory
        assertNotEquals("the empty text stands out", behind(empty), empty.currentTextColor)
        drawer.navHeader.appModeImageView.performClick()
        assertFalse(prefs.isAppMode())
        assertEquals(View.VISIBLE, drawer.navChangeTheme.visibility)
    }

    @Test
    fun backClosesTheDrawerThenAsksBeforeExit() {
        val home = home()
        val drawer = home.bindingActMain.drawerLayout
        // The drawer opens without animation, but the back press closes it with one. 40 frames of
        // 16 ms, 640 ms in all, each with a draw, let the closing animation run to the end.
        drawer.openDrawer(GravityCompat.START, false)
        home.onBackPressedDispatcher.onBackPressed()
        // The drawer slides shut as frames are drawn.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            home.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(home.isFinishing)

        home.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        // With the drawer shut, back shows the exit dialog instead. Its positive button only
        // dismisses the dialog; the negative button, on the next back press, finishes the home.
        assertEquals(listOf(app.getString(R.string.exit_message), "Cancel", "Exit"), AppRun.texts(dialog.window!!.decorView))
        dialog.findViewById<View>(R.id.positiveButton).performClick()
        assertFalse(dialog.isShowing || home.isFinishing)

        home.onBackPressedDispatcher.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negativeButton).performClick()
        assertTrue(home.isFinishing)
    }
}
