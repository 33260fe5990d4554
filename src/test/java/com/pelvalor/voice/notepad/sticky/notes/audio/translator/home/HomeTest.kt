/*
 * Drives the app's main screen under Robolectric. Each test stores a language id, launches
 * NotesActivity through AppRun, then clicks views and checks one of the following: the pager page,
 * the started intents, the dialogs, the toasts or the database. The History tests first write one
 * row of each of four kinds through the AppModule DAOs, open the History tab and wait for four
 * laid-out rows before acting on them. Every click or back press is followed by AppRun.settle
 * before the next check.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.home

import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import app.di.AppModule
import app.features.NotesHistoryFragment
import app.storage.AppPreferences
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.AppRun
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.CreateNoteActivity
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.NotesActivity
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.PremiumActivity
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.SettingActivity
import data.model.Checklist
import data.model.Dictionary
import data.model.Translation
import data.model.WriteNote
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * A getter, so each use asks RuntimeEnvironment for the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun home(): NotesActivity {
        // Stored before launching, because the cast below fails with ClassCastException if the
        // launch ends on any activity other than NotesActivity.
        AppPreferences(app).setLanguageId(1)
        return AppRun.launch() as NotesActivity
    }

    /**
     * runBlocking makes every suspend insert finish, and the database close, before the app is
     * launched. The later note_id check expects this WriteNote to be stored with id 1.
     */
    private fun saveOneOfEach() = runBlocking {
        val db = AppModule.provideDatabase(app)
        AppModule.provideFourthDao(db).insert(WriteNote(0, "Shopping", "milk and bread", 0, 0, 1, 2, 16, "poppins_regular.ttf", "01-01-2026", 1, "[]"))
        // History shows these rows under the titles "Shopping", "bonjour", "a fruit" and "Trip".
        // For the translation that is its second text, and for the dictionary entry it is the
        // meaning, not the word.
        AppModule.provideThirdDao(db).insert(Translation(0, "English", "good morning", "en", 0, 0, "French", "bonjour", "fr", 1, 1, 1, "02-01-2026"))
        AppModule.provideSecondDao(db).insertDictionary(Dictionary(0, "English", "apple", "en", 0, 0, "a fruit", "03-01-2026"))
        AppModule.provideFirstDao(db).insertNoteAndGetId(Checklist(0, "Trip", "[]", "04-01-2026"))
        db.close()
    }

    private fun click(v: View) {
        v.performClick()
        AppRun.settle()
    }

    /**
     * Goes through the dispatcher, so whatever back callback the activity registered receives the
     * press. That callback may turn back a pager page or open the exit sheet.
     */
    private fun back(a: NotesActivity) {
        a.onBackPressedDispatcher.onBackPressed()
        AppRun.settle()
    }

    /**
     * Pager position: 0 is Home, 1 is History, and the tool pages follow, as the card checks below
     * expect.
     */
    private fun page(a: NotesActivity) = a.getBindingNotes().pager.currentItem

    /** Saves one item of each kind, starts the app and opens the History tab. */
    private fun history(): Pair<NotesActivity, NotesHistoryFragment> {
        saveOneOfEach()
        val a = home()
        click(a.findViewById(R.id.history))
        // FragmentStateAdapter tags the fragment for item id 1 as "f1", which here is the History
        // page.
        val h = a.supportFragmentManager.findFragmentByTag("f1") as NotesHistoryFragment
        // Waits until all four cards are attached, because row() looks only at attached children.
        AppRun.waitFor { h.bindingNotesHistory.recyclerView.childCount == 4 }
        return a to h
    }

    /**
     * Reads the adapter's submitted list rather than the views, so search and filter results can
     * be checked before the RecyclerView redraws.
     */
    private fun NotesHistoryFragment.titles() = adapterHistory.currentList.map { it.title }

    /** The card of the item titled [title] in the History list. */
    private fun NotesHistoryFragment.row(title: String): View {
        val rv = bindingNotesHistory.recyclerView
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.historyTitle).text == title }
    }

    @Test
    fun homePageShowsItsCardsAndEachOpensItsPage() {
        val a = home()
        val texts = AppRun.texts(a.window.decorView)
        assertTrue(texts.containsAll(listOf("My notes", "Write note", "Translation", "Dictionary", "Checklist", "Spell checker", "Home", "History")))
        // Each tool card moves the pager to its page, and back returns to page 0. For example, the
        // dictionary card must show page 5.
        for ((card, target) in listOf(R.id.mcvMyNotes to 2, R.id.mcvChecklistNote to 4,
                R.id.mcvDictionary to 5, R.id.mcvSpellChecker to 6, R.id.mcvTranslation to 3)) {
            // Without this pause the second card's tap would be dropped and the page check would
            // fail.
            Thread.sleep(600) // the tool cards ignore a tap within 500 ms of the last one
            click(a.findViewById(card))
            assertEquals(target, page(a))
            back(a)
            assertEquals(0, page(a))
        }
        Thread.sleep(600)
        click(a.findViewById(R.id.mcvWriteNotes))
        // Write note is not a pager page. It starts CreateNoteActivity, which is read from the
        // shadow's queue of started activities.
        assertEquals(CreateNoteActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun bottomNavigationMovesBetweenHomeAndHistory() {
        val a = home()
        click(a.findViewById(R.id.history))
        assertEquals(1, page(a))
        click(a.findViewById(R.id.home))
        assertEquals(0, page(a))
        click(a.findViewById(R.id.history))
        // Back from History returns to Home and reselects the home item in the bottom navigation.
        back(a)
        assertEquals(0, page(a))
        assertEquals(R.id.home, a.getBindingNotes().bottomNavigation.selectedItemId)
    }

    @Test
    fun historyListsSavedItemsAndSearchesThem() {
        val (a, h) = history()
        assertTrue(AppRun.texts(h.requireView()).containsAll(listOf("Shopping", "bonjour", "a fruit", "Trip")))
        // "apple" is the dictionary word, not its shown title "a fruit", so the search matches
        // more than the displayed title.
        h.bindingNotesHistory.searchEditText.setText("apple")
        assertEquals(listOf("a fruit"), h.titles())
        // An empty query restores all four items.
        h.bindingNotesHistory.searchEditText.setText("")
        assertEquals(4, h.titles().size)
    }

    @Test
    fun filterDialogShowsOneType() {
        val (_, h) = history()
        click(h.bindingNotesHistory.mcvFilterOnList)
        val dialog = ShadowDialog.getLatestDialog()
        // Choosing a radio both applies the type filter and closes the dialog. radio_all then
        // brings the full list back.
        click(dialog.findViewById(R.id.radio_translations))
        assertFalse(dialog.isShowing)
        assertEquals(listOf("bonjour"), h.titles())
        click(h.bindingNotesHistory.mcvFilterOnList)
        click(ShadowDialog.getLatestDialog().findViewById(R.id.radio_all))
        assertEquals(4, h.titles().size)
    }

    @Test
    fun deleteAsksFirstThenRemovesTheItem() {
        val (a, h) = history()
        click(h.row("a fruit").findViewById(R.id.historyDelete))
        // The confirmation names the item being deleted.
        assertEquals("Do you want to delete \"a fruit\".", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.labelText).text)
        // leftButton dismisses without deleting, so all four items remain.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.leftButton))
        assertEquals(4, h.titles().size)
        click(h.row("a fruit").findViewById(R.id.historyDelete))
        // rightButton deletes. The adapter list drops the item at once and the dictionary table
        // becomes empty, while the attached rows shrink to three only later.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rightButton))
        assertEquals(listOf("Shopping", "bonjour", "Trip"), h.titles())
        assertTrue(runBlocking { a.getDictionaryDao().observeAll().first() }.isEmpty())
        AppRun.waitFor { h.bindingNotesHistory.recyclerView.childCount == 3 }
        assertEquals(listOf("Shopping", "bonjour", "Trip"), h.titles())
    }

    @Test
    fun openingANoteStartsTheEditorWithItsId() {
        val (a, h) = history()
        // A sticky-note row starts the editor with the note's stored id rather than switching
        // pages.
        click(h.row("Shopping"))
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(CreateNoteActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("note_id", -1))
    }

    @Test
    fun openingOtherItemsShowsTheirPageAtThatItem() {
        val (a, h) = history()
        click(h.row("bonjour"))
        // A translation row moves to its tool page. Back from there returns to History (page 1),
        // not to Home.
        assertEquals(3, page(a))
        AppRun.waitFor { "good morning" in AppRun.texts(a.window.decorView) }
        back(a)
        assertEquals(1, page(a))
        click(h.row("a fruit"))
        assertEquals(5, page(a))
        AppRun.waitFor { "a fruit" in AppRun.texts(a.window.decorView) }
        back(a)
        assertEquals(1, page(a))
        click(h.row("Trip"))
        assertEquals(4, page(a))
        AppRun.waitFor { "Trip" in AppRun.texts(a.window.decorView) }
    }

    @Test
    fun settingsIconOpensSettings() {
        val a = home()
        click(a.getBindingNotes().ivSetting)
        assertEquals(SettingActivity::class.java.name, shadowOf(a).peekNextStartedActivity().component!!.className)
        assertTrue(AppRun.follow(a) is SettingActivity)
    }

    @Test
    fun premiumIconOpensPremiumWithPriceOnlyOnline() {
        // The price check needs the device to count as online; the WebView package is installed
        // for the splash check described below.
        AppRun.online()
        // Online, the splash first checks the device's WebView.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        val a = home()
        click(a.getBindingNotes().ivPremium)
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, intent.component!!.className)
        // The intent carries the displayed price and "main" as the screen it came from.
        assertEquals("$4.99", intent.getStringExtra("mPrice"))
        assertEquals("main", intent.getStringExtra("screen_from"))

        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Empty capabilities make the active network count as offline. The premium icon then only
        // toasts and starts nothing.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        click(a.getBindingNotes().ivPremium)
        assertEquals("Internet connection is required", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun backOnHomeOpensTheExitSheet() {
        val a = home()
        // Back on Home opens a bottom sheet instead of leaving.
        back(a)
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(AppRun.texts(sheet.window!!.decorView).containsAll(listOf("Cancel", "Exit")))
        // positiveButton only closes the sheet, while negativeButton below finishes the activity.
        click(sheet.findViewById(R.id.positiveButton)!!)
        assertFalse(sheet.isShowing)
        assertFalse(a.isFinishing)
        back(a)
        click(ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton))
        assertTrue(a.isFinishing)
    }
}
