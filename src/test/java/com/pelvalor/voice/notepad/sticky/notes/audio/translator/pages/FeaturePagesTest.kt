/*
 * Robolectric tests that drive the home screen's translation, checklist, dictionary and
 * spell-checker pages through their own views, as a user would. Each test launches the app to home
 * and taps a feature card, which brings the page's fragment onto the pager. It then fills fields
 * and clicks buttons, and checks the shown text, the latest toast, the clipboard, the preferences
 * and the rows the page writes through its DAOs. Results arrive asynchronously, so every step is
 * followed by a settle or a wait. A `LocalServices` server runs for the length of each test.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.pages

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Rect
import android.speech.RecognizerIntent
import android.view.View
import androidx.fragment.app.Fragment
import app.di.AppModule
import app.features.ChecklistFragment
import app.features.DictionaryFragment
import app.features.SpellCheckerFragment
import app.features.TranslationFragment
import app.storage.AppPreferences
import app.translator.TranslationHelper
import app.ui.fonts.ChecklistAdapter
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.AppRun
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.NotesActivity
import com.sun.net.httpserver.HttpServer
import data.model.Checklist
import data.model.Translation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.LocalServices

/** The home screen's feature pages (pager pages 3 to 6), each opened from its Home card. */
@RunWith(RobolectricTestRunner::class)
class FeaturePagesTest {
    /**
     * Lateinit because the server is created in `start` before each test and stopped in `stop`
     * after it.
     */
    private lateinit var server: HttpServer
    /**
     * The Robolectric application, used for preferences, the clipboard service and string lookups.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = LocalServices.start()
        // Spinners tell their listener after layout, as on a device (not at once inside setSelection).
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        // With a language already stored, the launch skips the language screen and lands on home,
        // which `home()` casts to `NotesActivity`.
        AppPreferences(app).setLanguageId(1)
    }

    @After
    fun stop() {
        // Cleared so the real-selection behaviour does not carry over into other test classes run
        // in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection")
        // `HttpServer.stop(0)` waits zero seconds for open exchanges before closing.
        server.stop(0)
    }

    /** Starts the app to home, then goes online (the splash's online path wants a web view). */
    private fun home(): NotesActivity {
        // The cast throws if the launch lands on any screen other than home.
        val home = AppRun.launch() as NotesActivity
        AppRun.online()
        return home
    }

    /** A tap some time after the last one (the cards ignore taps within 500 ms of real time). */
    private fun tap(view: View) {
        // 600 ms clears the 500 ms guard with a 100 ms margin. `Thread.sleep` is needed because
        // the guard reads real time, which Robolectric's paused clock does not advance.
        Thread.sleep(600)
        view.performClick()
    }

    /**
     * Taps the card with id `view`, settles once, and returns the one attached fragment of type
     * `F`. `single()` throws if no fragment of that type is attached, or if two are, for example
     * when a page of the same type was left attached earlier.
     */
    private inline fun <reified F : Fragment> NotesActivity.click(view: Int): F {
        tap(findViewById(view))
        AppRun.settle(1)
        return supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    /**
     * Text of the most recent toast, or null when none has been shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** Taps the notes list's row of [type]; the host opens its page and loads it by id. */
    private fun NotesActivity.openSaved(type: String) {
        val list = getFilterNotesFragment()
        // The list fills from the database asynchronously, so the row has to appear before its
        // position is looked up.
        AppRun.waitFor { list.adapterHistory.currentList.any { it.type == type } }
        // If several rows share the type, the first one is opened. After the wait the index cannot
        // be -1.
        val position = list.adapterHistory.currentList.indexOfFirst { it.type == type }
        // `findViewHolderForAdapterPosition` is null for a row that is not laid out, and `!!`
        // turns that into a failure here.
        list.bindingNotesHistory.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppRun.settle(1)
    }

    @Test
    fun translationPageTranslatesTypedTextKeepsLanguagesSwapsAndSavesTheRow() {
        val page = home().click<TranslationFragment>(R.id.mcvTranslation)
        val b = page.bindingTranslation
        // The target spinner is set first. With real spinner selection, each listener runs only
        // after its own settle, which is why each selection is followed by `settle`.
        b.spinner2.setSelection(35)
        AppRun.settle(1)
        b.spinner1.setSelection(11)
        AppRun.settle(1)
        // The preferences keep the spinner positions themselves (11 and 35), not language names.
        assertEquals(11, page.pref.getIntPref(TranslationHelper.SPINNER_FROM_KEY, -1))
        assertEquals(35, page.pref.getIntPref(TranslationHelper.SPINNER_TO_KEY, -1))

        b.etTranslationText.setText("Bonjour monde")
        b.btnTranslateText.performClick()
        AppRun.waitFor { b.tvResultText.text.isNotEmpty() }
        assertEquals("Hola mundo", b.tvResultText.text.toString())
        // Both result icons must be on screen and carry an image before the copy icon is tried.
        for (button in listOf(b.ivCopyResult, b.ivShareResult)) assertTrue(button.isShown && button.drawable != null)
        b.ivCopyResult.performClick()
        // Copying puts the translated text, not the input, as the first item of the primary clip.
        assertEquals("Hola mundo", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        // The page saves the row by itself after translating, with no save tap, so the test waits
        // until the DAO's first emission holds it.
        AppRun.waitFor { runBlocking { page.checklistDao.observeAll().first() }.isNotEmpty() }
        val row = runBlocking { page.checklistDao.observeAll().first() }.single()
        // The row stores both language names and both texts, and keeps the spinner positions 11
        // and 35 in `fromFlag` and `toFlag`.
        assertEquals(listOf("French", "Bonjour monde", "Spanish", "Hola mundo", 11, 35),
            listOf(row.fromLanguage, row.fromText, row.toLang, row.toText, row.fromFlag, row.toFlag))

        // Swapping exchanges both the spinner selections and the two stored positions: 11 becomes
        // the target and 35 the source.
        b.ivSwapLanguages.performClick()
        AppRun.settle(1)
        assertEquals(listOf("Spanish", "French"), listOf(b.spinner1.selectedItem, b.spinner2.selectedItem).map { it.toString() })
        assertEquals(35, page.pref.getIntPref(TranslationHelper.SPINNER_FROM_KEY, -1))
        assertEquals(11, page.pref.getIntPref(TranslationHelper.SPINNER_TO_KEY, -1))
    }

    @Test
    fun translationPageStartsOnTheKeptLanguagesAndTranslatesADictatedText() {
        // Stored before launch, so the page opens on these positions. The assertion below ties 21
        // to English and 12 to German.
        AppPreferences(app).putInt(TranslationHelper.SPINNER_FROM_KEY, 21)
        AppPreferences(app).putInt(TranslationHelper.SPINNER_TO_KEY, 12)
        // The permission and a resolvable recognizer activity are both set up, so the voice icon
        // starts the recognizer for a result.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), ResolveInfo())
        val home = home()
        val b = home.click<TranslationFragment>(R.id.mcvTranslation).bindingTranslation
        assertEquals(listOf("English", "German"), listOf(b.spinner1.selectedItem, b.spinner2.selectedItem).map { it.toString() })

        b.ivVoiceInput.performClick()
        // `nextStartedActivityForResult` hands back the request the activity made, which is then
        // answered below.
        val asked = shadowOf(home).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.action)
        // The first entry of `EXTRA_RESULTS` lands in the input field and is translated with no
        // tap on the translate button.
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("my black cat")))
        AppRun.waitFor { b.tvResultText.text.isNotEmpty() }
        assertEquals("my black cat", b.etTranslationText.text.toString())
        assertEquals("mein schwarz Katze", b.tvResultText.text.toString())
        AppRun.settle(1)
        // `getGlobalVisibleRect` returns true only when some part of the view lies within the
        // visible window.
        assertTrue("the result is drawn on the page", b.tvResultText.getGlobalVisibleRect(Rect()))
    }

    @Test
    fun savedTranslationAndChecklistOpenByIdFromTheNotesList() {
        // Rows are written straight into the database before launch. The handle is closed
        // afterwards so the app opens its own.
        val db = AppModule.provideDatabase(app)
        runBlocking {
            AppModule.provideThirdDao(db).insert(Translation(0, "English", "water", "en", 21, 21, "German", "Wasser", "de", 12, 12, 1, "now"))
            // The checklist JSON holds one checked item, "tickets", which the page must show
            // checked.
            AppModule.provideFirstDao(db).insertNoteAndGetId(Checklist(0, "Trip", "[{\"canFocused\":false,\"isChecked\":true,\"text\":\"tickets\"}]", "now"))
        }
        db.close()
        val home = home()
        // The My Notes card shows the notes list that `openSaved` searches.
        tap(home.findViewById(R.id.mcvMyNotes))
        AppRun.settle(1)

        home.openSaved("translation")
        AppRun.settle(1)
        val translation = home.supportFragmentManager.fragments.filterIsInstance<TranslationFragment>().single()
        AppRun.waitFor { translation.bindingTranslation.tvResultText.text.isNotEmpty() }
        // Opening a saved translation moves the pager to item 3, and a saved checklist moves it to
        // item 4 (asserted below).
        assertEquals(3, home.getBindingNotes().pager.currentItem)
        translation.bindingTranslation.run {
            assertEquals("water", etTranslationText.text.toString())
            assertEquals("Wasser", tvResultText.text.toString())
            assertEquals("German", spinner2.selectedItem.toString())
        }

        // The back icon returns to the notes list, so the checklist row can be tapped next.
        home.getBindingNotes().ivBackScreen.performClick()
        AppRun.settle(1)
        home.openSaved("checklist")
        AppRun.settle(1)
        val checklist = home.supportFragmentManager.fragments.filterIsInstance<ChecklistFragment>().single()
        // The items load after the page opens, so the test waits for an item with non-empty text.
        AppRun.waitFor { checklist.adapterCheckList.currentList.any { it.text.isNotEmpty() } }
        assertEquals(4, home.getBindingNotes().pager.currentItem)
        assertEquals("Trip", checklist.bindingCheckList.edtNoteTitle.text.toString())
        assertEquals(listOf("tickets"), checklist.adapterCheckList.currentList.map { it.text })
        assertTrue(checklist.adapterCheckList.currentList[0].isChecked)
    }

    @Test
    fun checklistPageSavesTitleAndItemsOnTheHostSaveIcon() {
        val home = home()
        val page = home.click<ChecklistFragment>(R.id.mcvChecklistNote)
        val b = page.bindingCheckList
        b.edtNoteTitle.setText("Shopping")
        AppRun.settle(1)
        // Waits until adapter position `i` has a laid-out holder and returns its input field. The
        // cast throws if the holder is of another type.
        fun row(i: Int) = b.rvChecklist.run {
            AppRun.waitFor { findViewHolderForAdapterPosition(i) != null } // the rows are laid out after the list's update
            (findViewHolderForAdapterPosition(i) as ChecklistAdapter.ItemHolder).binding.inputField
        }
        // Row 0 exists before any add, so the page starts with one empty item. `btnAdd` appends
        // row 1.
        row(0).setText("milk")
        b.btnAdd.performClick()
        AppRun.settle(1)
        row(1).setText("bread")

        // The page is saved from the host's save icon, not from a button inside the page.
        home.getBindingNotes().ivSaveChecklist.performClick()
        AppRun.waitFor { runBlocking { page.writeNoteDao.getAllNotes().first() }.isNotEmpty() }
        val saved = runBlocking { page.writeNoteDao.getAllNotes().first() }.single()
        assertEquals("Shopping", saved.title)
        // `checklistData` is JSON text, and the two `contains` checks accept the items in either
        // order.
        assertTrue(saved.checklistData.contains("\"text\":\"milk\"") && saved.checklistData.contains("\"text\":\"bread\""))
        assertEquals(app.getString(R.string.text_saved), toast())
        // A successful save shows the saved toast and returns the pager to item 1.
        assertEquals(1, home.getBindingNotes().pager.currentItem)
    }

    @Test
    fun dictionaryPageLooksUpAWordShowsTheDefinitionAndSavesIt() {
        val page = home().click<DictionaryFragment>(R.id.mcvDictionary)
        val b = page.bindingDictionary
        b.etWordInput.setText("book")
        b.btnDictionaryTextSearch.performClick()
        AppRun.waitFor { b.tvResult.text.isNotEmpty() }
        assertTrue(b.tvResult.text.contains("A written or printed work of pages fastened together along one side."))
        // The looked-up word is stored with no save tap. Its `toText` is the whole text shown in
        // `tvResult`.
        AppRun.waitFor { runBlocking { page.dictionaryDao.observeAll().first() }.isNotEmpty() }
        val saved = runBlocking { page.dictionaryDao.observeAll().first() }.single()
        assertEquals("book", saved.fromText)
        assertEquals(b.tvResult.text.toString(), saved.toText)
    }

    @Test
    fun spellCheckerShowsTheDoubledWordMatchAndPicksItsReplacement() {
        val page = home().click<SpellCheckerFragment>(R.id.mcvSpellChecker)
        val b = page.bindingSpellChecker
        b.etInputText.setText("the the cat")
        // Tapped through `tap`, so the 600 ms pause also comes before this search card.
        tap(b.cvSearchWord)
        AppRun.waitFor { b.mcvListMatchResults.visibility == View.VISIBLE }
        // `trim()` makes the comparison ignore surrounding whitespace in the shown texts.
        assertEquals("Possible typo: you repeated a word.", b.tvMessage.text.trim())
        assertEquals("Word repetition", b.tvShortMessage.text.trim())
        AppRun.settle(1)
        // The first child of the matches list is the suggestion's `TextView`. Settling first makes
        // sure it is laid out.
        val suggestion = b.rvMatchesWords.getChildAt(0) as android.widget.TextView
        assertEquals("the", suggestion.text.toString())

        // The suggestion click is handled right away: the selected-text card shows it with no
        // settle before the check.
        suggestion.performClick()
        assertEquals(View.VISIBLE, b.mcvSelectedText.visibility)
        assertEquals("the", b.tvResultText.text.toString())
    }

    @Test
    fun spellCheckerSearchShowsTheSuggestionsDefinitionOnTheDictionaryPage() {
        val home = home()
        val b = home.click<SpellCheckerFragment>(R.id.mcvSpellChecker).bindingSpellChecker
        b.etInputText.setText("a book book")
        tap(b.cvSearchWord)
        AppRun.waitFor { b.mcvListMatchResults.visibility == View.VISIBLE }
        AppRun.settle(1)
        // Picks the first suggestion, then the search button moves the pager to item 5, the
        // dictionary, and looks the word up there.
        b.rvMatchesWords.getChildAt(0).performClick()
        b.btnSearchWord.performClick()
        AppRun.settle(1)
        assertEquals(5, home.getBindingNotes().pager.currentItem)
        val result = home.supportFragmentManager.fragments.filterIsInstance<DictionaryFragment>().single().bindingDictionary.tvResult
        AppRun.waitFor { result.text.isNotEmpty() }
        assertTrue(result.text.contains("A written or printed work of pages fastened together along one side."))
    }

    @Test
    fun emptyTextIsRefusedWithItsMessageOnEachPage() {
        val home = home()
        home.click<TranslationFragment>(R.id.mcvTranslation).bindingTranslation.btnTranslateText.performClick()
        // This expected message is looked up by a numeric resource id rather than an `R.string`
        // name.
        assertEquals(app.getString(2131886414), toast())

        // Back returns to home between pages, so the next card can be tapped.
        home.getBindingNotes().ivBackScreen.performClick()
        AppRun.settle(1)
        home.click<DictionaryFragment>(R.id.mcvDictionary).bindingDictionary.btnDictionaryTextSearch.performClick()
        assertEquals(app.getString(R.string.please_enter_some_text), toast())

        home.getBindingNotes().ivBackScreen.performClick()
        AppRun.settle(1)
        home.click<SpellCheckerFragment>(R.id.mcvSpellChecker).bindingSpellChecker.cvSearchWord.let(::tap)
        assertEquals(app.getString(2131886562), toast())

        home.getBindingNotes().ivBackScreen.performClick()
        AppRun.settle(1)
        val checklist = home.click<ChecklistFragment>(R.id.mcvChecklistNote)
        home.getBindingNotes().ivSaveChecklist.performClick()
        AppRun.settle(1)
        // The error is set on the title field itself rather than shown as a toast.
        assertEquals(app.getString(R.string.enter_note_title), checklist.bindingCheckList.edtNoteTitle.error)
        assertTrue(runBlocking { checklist.writeNoteDao.getAllNotes().first() }.isEmpty())
    }
}
