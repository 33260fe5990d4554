/*
 * Robolectric tests of the app's start. They cover the application class and its font, the
 * bindings and DAOs of the first screens, and the one-time copy of legacy SQLite data at the
 * splash. They also cover language search and choice, leaving from home, and which screen follows
 * the splash. `splash()` starts from the launcher intent, and `language()` follows the splash to
 * the language screen. `clearRemote` restores the static remote values and ad interval after each
 * test.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.start

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.graphics.Typeface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.adconfig.AdConfig
import app.fonts.FontManager
import app.storage.AppDatabaseHelper
import app.storage.AppPreferences
import app.translator.TranslationHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.AppRun
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.base.AppMainClass
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.MainActivity
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.NotesActivity
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.NotesSplashActivity
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.SelectLanguageActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app starts from its launcher, through the splash and the language screen, to home. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val application get() = RuntimeEnvironment.getApplication()
    private val prefs get() = AppPreferences(application)

    /**
     * JUnit creates a new instance for each test, so this captures the interval before the test
     * changes it, and `clearRemote` puts it back.
     */
    private val variant = AdConfig.adIntervalSeconds

    /** Remote config and AdConfig are static: the next test starts from the defaults. */
    @After
    fun clearRemote() {
        FirebaseRemoteConfig.remoteValues.clear()
        AdConfig.adIntervalSeconds = variant
    }

    /**
     * The launcher intent comes from the package manager. `!!` fails if the package has none.
     */
    private fun splash() = AppRun.start(application.packageManager.getLaunchIntentForPackage(application.packageName)!!) as NotesSplashActivity

    private fun language(): SelectLanguageActivity = AppRun.follow(splash()) as SelectLanguageActivity

    /** Types [query] in the search field and waits for the list to take it; returns the English names listed. */
    private fun search(activity: SelectLanguageActivity, query: String): List<String> {
        activity.binding.searchInput.setText(query)
        // Twenty rounds of a 20 ms sleep and a main-looper idle, about 400 ms, give the filter
        // time to post its list.
        repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        return activity.languageAdapter.currentList.map { it.englishName }
    }

    /** A device online (Wi-Fi with internet) with a WebView installed: the splash takes its online path. */
    private fun online() {
        AppRun.online()
        shadowOf(application.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
    }

    @Test
    fun appClassIsInjectedBeforeItsOnCreateReadsPrefsAndAppliesTheFont() {
        val main = application as AppMainClass
        assertSame(main, AppMainClass.getInstance())
        assertNotNull(main.sharePreference)
        assertNotNull(main.adManager)
        assertNotNull(main.appOpenManager)
        // At first start, the default typeface's family is "poppins_regular.ttf".
        assertEquals("poppins_regular.ttf", shadowOf(Typeface.DEFAULT).fontDescription.familyName)
        // A saved font is the app's typeface from the next start on.
        main.sharePreference.setAppFont("college.ttf")
        // Running `onCreate` again reads the saved font and replaces the default typeface.
        main.onCreate()
        assertEquals("college.ttf", shadowOf(Typeface.DEFAULT).fontDescription.familyName)
    }

    @Test
    fun screensStartedByIntentGetTheirBindingsAndDaos() {
        val splash = splash()
        assertNotNull(splash.bindingSplash.root)
        assertNotNull(splash.splashController)
        assertNotNull(splash.getTranslationDao())
        assertNotNull(splash.getWriteNoteDao())
        assertNotNull(splash.getCheckListDao())
        assertNotNull(splash.getDictionaryDao())
        val language = AppRun.follow(splash) as SelectLanguageActivity
        // The binding's root is the content view's first child, which means it was set as the
        // content view.
        assertSame(language.binding.root, language.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertNotNull(language.languageAdapter)
        language.binding.actionButton.performClick()
        val home = AppRun.follow(language) as NotesActivity
        assertNotNull(home.getRoomViewModel())
        // Both screens return the same DAO instance.
        assertSame(splash.getTranslationDao(), home.getTranslationDao())
    }

    @Test
    fun backGoesThroughSetupAds() {
        // With a language already stored, back on the language screen finishes it. With none
        // stored, back keeps it open, as the search test shows.
        prefs.setLanguageId(3)
        val language = AppRun.start(Intent(application, SelectLanguageActivity::class.java)) as SelectLanguageActivity
        language.onBackPressedDispatcher.onBackPressed()
        assertTrue(language.isFinishing)
    }

    @Test
    fun splashCopiesLegacyDataOnceShowsProgressAndOpensTheNextScreen() = runBlocking {
        // The legacy database as the earlier version left it, with AppDatabaseHelper's own schema.
        val h = TranslationHelper
        // Puts each value as an `Int` or a `String`. Any other type throws `ClassCastException`.
        fun values(vararg p: Pair<String, Any>) = ContentValues().apply { p.forEach { (k, v) -> if (v is Int) put(k, v) else put(k, v as String) } }
        // `use` closes the legacy database before the splash opens it.
        AppDatabaseHelper(application).writableDatabase.use { db ->
            for ((body, type) in listOf("old text" to 1, "old voice" to 2)) db.insert(h.TABLE_NOTES, null, values(
                h.KEY_NOTES_BODY to body, h.KEY_NOTES_FONT to "poppins_regular.ttf", h.KEY_NOTES_COLOR to 5,
                h.KEY_NOTES_LANG to 0, h.KEY_NOTES_TYPE to type, h.KEY_DATE_TIME to "01-01-2020"))
            // Translation types 1 and 2 are expected in `getCheckListDao` and type 3 in
            // `getDictionaryDao`. Notes go to `getTranslationDao` and the to-do row to
            // `getWriteNoteDao`.
            db.insert(h.TABLE_TO_DO_LIST, null, values(h.KEY_CHECK_LIST_DATA to "[milk]", h.KEY_DATE_TIME to "d"))
            for (type in 1..3) db.insert(h.TABLE_TRANSLATION, null, values(
                h.KEY_FROM_LANG to "English", h.KEY_FROM_TEXT to "hello$type", h.KEY_FROM_CODE to "en", h.KEY_FROM_FLAG to 0,
                h.KEY_FROM_SPEAK to 1, h.KEY_TO_LANG to "French", h.KEY_TO_TEXT to "bonjour", h.KEY_TO_CODE to "fr",
                h.KEY_TO_FLAG to 1, h.KEY_TO_SPEAK to 0, h.KEY_TRANSLATION_TYPE to type, h.KEY_DATE_TIME to "d"))
        }
        val splash = splash()
        assertEquals("100%", splash.bindingSplash.progressText.text.toString())
        assertEquals(100, splash.bindingSplash.progressIndicator.progress)
        val notes = splash.getTranslationDao()
        // The copy runs asynchronously. The test polls up to 200 × 100 ms (20 s) until the
        // dictionary DAO, the last copied target checked, has a row.
        repeat(200) { if (splash.getDictionaryDao().observeAll().first().isEmpty()) Thread.sleep(100) }
        assertEquals(listOf("old text" to 1, "old voice" to 2), notes.observeAll().first().map { it.note to it.noteType }.sortedBy { it.second })
        assertEquals(listOf("[milk]"), splash.getWriteNoteDao().getAllNotes().first().map { it.checklistData })
        assertEquals(listOf(1 to "hello1", 2 to "hello2"), splash.getCheckListDao().observeAll().first().map { it.translationType to it.fromText }.sortedBy { it.first })
        assertEquals(listOf("hello3"), splash.getDictionaryDao().observeAll().first().map { it.fromText })
        // The legacy notes of type 1 are gone after the copy.
        assertTrue(AppDatabaseHelper(application).getNotes(1).isEmpty())
        assertTrue(prefs.isDbTransferred())
        assertTrue(AppRun.follow(splash) is SelectLanguageActivity)

        // A second start finds the flag set and copies nothing again.
        splash()
        Thread.sleep(500)
        assertEquals(2, notes.observeAll().first().size)
        assertEquals(1, splash.getDictionaryDao().observeAll().first().size)
    }

    @Test
    fun languageSearchFiltersByEnglishOrNativeNamePickAndApplyOpensHome() {
        val language = language()
        val b = language.binding
        // Upper-case "GERM" matches "German", so matching ignores case.
        assertEquals(listOf("German"), search(language, "GERM"))
        // A query in the native script matches that language's native name.
        assertEquals(listOf("Bengali"), search(language, "বাংলা"))
        search(language, "zzzz")
        // With no match, the empty text is shown and the list is hidden.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(b.emptyText.visibility, b.list.visibility))
        search(language, "")
        assertEquals(View.VISIBLE, b.list.visibility)

        // With no language chosen, back keeps the screen open and the stored id stays 0.
        language.onBackPressedDispatcher.onBackPressed()
        assertFalse(language.isFinishing)
        assertEquals(0, prefs.getLanguageId())

        search(language, "French")
        b.list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        b.actionButton.performClick()
        val french = language.languageAdapter.currentList.single()
        // Applying stores the chosen row's id and its code "fr", then opens home.
        assertEquals(french.id, prefs.getLanguageId())
        assertEquals("fr", prefs.getLanguageCode())
        assertTrue(AppRun.follow(language) is NotesActivity)
    }

    @Test
    fun exitOnHomeLeavesNoScreenOfTheApp() {
        val splash = splash()
        val language = AppRun.follow(splash) as SelectLanguageActivity
        language.binding.actionButton.performClick()
        val home = AppRun.follow(language) as NotesActivity
        // Back on home opens an exit dialog, and its negative button confirms leaving.
        home.onBackPressedDispatcher.onBackPressed()
        AppRun.settle(1)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negativeButton).performClick()
        // Robolectric keeps no back stack: a device finishes a noHistory screen once another covers it.
        fun gone(a: Activity) = a.isFinishing ||
            application.packageManager.getActivityInfo(a.componentName, 0).flags and ActivityInfo.FLAG_NO_HISTORY != 0
        assertEquals(listOf(true, true, true), listOf(splash, language, home).map(::gone))
    }

    @Test
    fun nextScreenIsHomeByDefaultMainOnVariantOneAndSecondStartSkipsLanguage() {
        // After a language is applied, the next launch goes straight to home.
        language().binding.actionButton.performClick()
        assertTrue(AppRun.launch() is NotesActivity)
        online()
        // Online, with "AB_TESTING_OLD_NEW_UI" set to "1", the launch lands on `MainActivity`
        // instead.
        FirebaseRemoteConfig.remoteValues["AB_TESTING_OLD_NEW_UI"] = "1"
        assertTrue(AppRun.launch() is MainActivity)
    }
}
