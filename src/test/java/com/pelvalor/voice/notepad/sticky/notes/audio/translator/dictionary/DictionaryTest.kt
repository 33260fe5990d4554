/*
 * Runs the dictionary screens against the local server. Words are looked up on the search screen;
 * the history list, entry screen and translation screen each open by following the intent the
 * previous screen started. The server is started before each test and stopped after it, and the
 * device goes online only once the launch is done.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.dictionary

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.storage.AppPreferences
import app.translator.TranslationHelper
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.AppRun
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.DictionaryActivity
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.DictionaryDetailActivity
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.DictionaryHistoryActivity
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.TranslationActivity
import com.sun.net.httpserver.HttpServer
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

/** Dictionary screens from the app's start, against the local services server. */
@RunWith(RobolectricTestRunner::class)
class DictionaryTest {
    private lateinit var server: HttpServer
    private lateinit var home: Activity
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = LocalServices.start()
        AppPreferences(app).setLanguageId(1)
        home = AppRun.launch()
        AppRun.online()
    }

    @After
    fun tearDown() = server.stop(0)

    /** The dictionary as the home's speed dial opens it, no language picked: it starts on English. */
    private fun open() = AppRun.start(Intent(home, DictionaryActivity::class.java)) as DictionaryActivity

    /** Types [word], taps search and returns the meaning shown. */
    private fun lookUp(screen: DictionaryActivity, word: String): String {
        // A look-up is done when sendProgress stops showing. The meaning is then read from
        // subtitleText, which is empty for an unknown word.
        val binding = screen.bindingActivityDic
        binding.etText.setText(word)
        binding.optionRow2.performClick()
        AppRun.settle(1) // the ad step ends when the ads SDK reports its load failed
        AppRun.waitFor { binding.sendProgress.visibility != View.VISIBLE }
        return binding.subtitleText.text.toString()
    }

    @Test
    fun looksUpWordsListsThemSendsOneToTranslationAndDeletesOne() {
        val screen = open()
        assertTrue(lookUp(screen, "hello").contains("Used as a greeting"))
        ShadowToast.reset()
        // ShadowToast is reset first, so the toast_empty check cannot pass on an older toast.
        assertEquals("", lookUp(screen, "zyxw"))
        assertEquals(app.getString(R.string.toast_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(lookUp(screen, "book").contains("A written or printed work"))

        val list = AppRun.start(Intent(home, DictionaryHistoryActivity::class.java)) as DictionaryHistoryActivity
        val rows = list.findViewById<RecyclerView>(R.id.notesList)!!
        // Only words that got a meaning are listed; "zyxw" got none and does not appear.
        AppRun.waitFor { AppRun.texts(rows).containsAll(listOf("hello", "book")) }
        assertTrue(AppRun.texts(rows).none { it == "zyxw" })

        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "hello" in AppRun.texts(it) }.performClick()
        val entry = AppRun.follow(list) as DictionaryDetailActivity
        assertTrue(AppRun.texts(entry.window.decorView).containsAll(listOf("hello", "English")))

        entry.findViewById<View>(R.id.ll_mic)!!.performClick()
        // The mic view on the entry screen sends the stored meaning to TranslationActivity as
        // FROM_TEXT, with FEATURE_TYPE_THREE. The translation screen puts the text into its editor
        // unchanged.
        val translation = AppRun.follow(entry) as TranslationActivity
        assertEquals(TranslationHelper.FEATURE_TYPE_THREE, translation.intent.getIntExtra(TranslationHelper.FROM_FEATURE, 0))
        val sent = translation.intent.getStringExtra(TranslationHelper.FROM_TEXT)!!
        assertTrue(sent.contains("Used as a greeting"))
        assertEquals(sent, translation.binding.contentEditor.text.toString())

        // Delete on the entry screen returns its position; the list deletes that row.
        entry.findViewById<View>(R.id.ll_save)!!.performClick()
        // The entry screen's own starting intent is passed as the request, so the list matches the
        // result to the screen it started for a result.
        shadowOf(list).receiveResult(entry.intent, shadowOf(entry).resultCode, shadowOf(entry).resultIntent)
        AppRun.waitFor { "hello" !in AppRun.texts(rows) }
        assertEquals(listOf("book"), AppRun.texts(rows).filter { it == "hello" || it == "book" })
        // The row is gone from both the shown list and the table, and "book" is kept.
        assertEquals(listOf("book"), runBlocking { list.dictionaryDao.observeAll().first() }.map { it.fromText })
    }

    @Test
    fun emptyWordIsRefused() {
        val screen = open()
        // Both the empty string and a string of spaces are refused with toast_enter_text before
        // any progress shows.
        for (word in listOf("", "  ")) {
            ShadowToast.reset()
            screen.bindingActivityDic.etText.setText(word)
            screen.bindingActivityDic.optionRow2.performClick()
            assertEquals(app.getString(R.string.toast_enter_text), ShadowToast.getTextOfLatestToast())
            assertEquals(View.GONE, screen.bindingActivityDic.sendProgress.visibility)
        }
        // One second of looper time lets any posted save run before the table is checked to be
        // empty.
        AppRun.settle(1)
        assertTrue(runBlocking { screen.dictionaryDao.observeAll().first() }.isEmpty())
    }
}
