/*
 * Robolectric tests drive the translation screens from the activity that AppRun.launch returns,
 * while a local HttpServer from LocalServices answers the requests whose replies the assertions
 * expect. setUp starts that server, stores a preference, launches the app and calls AppRun.online;
 * tearDown stops the server. The helpers open a translation screen with both languages picked, run
 * one translation, and open a history list. The tests use them to check typed and voice
 * translation, history listing and deletion, refusal of blank text or equal languages, and the
 * speech address that is played.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.translation

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.speech.RecognizerIntent
import android.view.View
import app.storage.AppPreferences
import app.translator.LanguageData
import app.translator.TranslationHelper
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.AppRun
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.TranslationActivity
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.TranslationDetailActivity
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.TranslationHistoryActivity
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import server.LocalServices

/** Translation screens from the app's start, against the local services server. */
@RunWith(RobolectricTestRunner::class)
class TranslationTest {
    /**
     * A new server is started for each test, and its port forms the speech address that the last
     * test expects.
     */
    private lateinit var server: HttpServer
    private lateinit var home: Activity
    /**
     * This is a getter, not a stored value, so each use reads the application of the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * These are positions in LanguageData.languageCodes, used both as spinner positions and as the
     * stored flag index; indexOf gives -1 for a code that is not in the list.
     */
    private val english = LanguageData.languageCodes.indexOf("en")
    private val spanish = LanguageData.languageCodes.indexOf("es")
    private val french = LanguageData.languageCodes.indexOf("fr")

    @Before
    fun setUp() {
        server = LocalServices.start()
        // The preference is written before the launch, so the app starts with it already stored.
        AppPreferences(app).setLanguageId(1)
        home = AppRun.launch()
        AppRun.online()
    }

    @After
    fun tearDown() = server.stop(0)

    /** The translation screen as the home's speed dial opens it (FROM_FEATURE = mode), both languages picked. */
    private fun open(mode: Int, from: Int, to: Int): TranslationActivity {
        // The target is set before the source, and settle runs after each so the screen reacts
        // before the next change. The screen refuses a source equal to the target, so from must
        // differ from to.
        val screen = AppRun.start(Intent(home, TranslationActivity::class.java).putExtra(TranslationHelper.FROM_FEATURE, mode)) as TranslationActivity
        screen.binding.sizeSpinner.setSelection(to)
        AppRun.settle(1)
        screen.binding.fontSpinner.setSelection(from)
        AppRun.settle(1)
        return screen
    }

    /** Types [text], taps translate and returns the result shown. */
    private fun translate(screen: TranslationActivity, text: String): String {
        // The wait below ends once the result is non-empty, so a second call returns the new
        // result only if that text was cleared in between. The second assertion of the first test
        // depends on this.
        screen.binding.contentEditor.setText("")
        screen.binding.contentEditor.setText(text)
        screen.binding.tagPanel.performClick()
        AppRun.waitFor { screen.binding.dateText.text.isNotEmpty() }
        return screen.binding.dateText.text.toString()
    }

    /** The saved translations of one kind, as the home's folders open them. */
    private fun history(kind: Int) =
        AppRun.start(Intent(home, TranslationHistoryActivity::class.java).putExtra(TranslationHelper.FROM_FEATURE, kind)) as TranslationHistoryActivity

    @Test
    fun translatesTextsAndSpeechListsThemAndDeletesOne() {
        val typed = open(TranslationHelper.FEATURE_TYPE_ONE, english, spanish)
        assertEquals("Hola mi amigo", translate(typed, "Hello my friend"))
        assertEquals("El perro es negro", translate(typed, "The dog is black"))

        // Voice mode: translate asks the device's recognizer, whose answer is translated.
        val voice = open(TranslationHelper.FEATURE_TYPE_TWO, LanguageData.twoCodes.indexOf("en"), french)
        // Without this entry, Robolectric's package manager resolves no activity for the speech
        // intent.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "speech"; name = "Recognizer" } })
        voice.binding.tagPanel.performClick()
        AppRun.settle(1) // the ad step ends when the ads SDK reports its load failed
        // This captures the recognizer intent the screen started, so its language extra can be
        // checked and answered.
        val asked = shadowOf(voice).nextStartedActivityForResult.intent
        assertEquals("en", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        // The recognizer's reply is handed back as if that activity had returned a one-item result
        // list.
        shadowOf(voice).receiveResult(asked, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("my white house")))
        AppRun.waitFor { voice.binding.dateText.text.isNotEmpty() }
        assertEquals("mon blanc maison", voice.binding.dateText.text.toString())

        val spoken = history(TranslationHelper.FEATURE_TYPE_TWO)
        AppRun.waitFor { "mon blanc maison" in AppRun.texts(spoken.window.decorView) }
        assertFalse("Hello my friend" in AppRun.texts(spoken.window.decorView))
        // The history shows flags in languageNames' order, whichever mode's list the source came from.
        assertEquals(english, runBlocking { spoken.checkListDao.observeByType(2).first() }.single().fromFlag)

        val list = history(TranslationHelper.FEATURE_TYPE_ONE)
        AppRun.waitFor { AppRun.texts(list.window.decorView).containsAll(listOf("Hello my friend", "Hola mi amigo", "The dog is black", "El perro es negro")) }
        val rows = list.bindingTranslationHistory.rvHistory
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Hello my friend" in AppRun.texts(it) }.performClick()
        val detail = AppRun.follow(list) as TranslationDetailActivity
        // 0 is the fallback when the extra is missing, and the DAO lookup below would then fail
        // the test.
        val id = detail.intent.getIntExtra(TranslationHelper.ITEM, 0)
        assertEquals("Hello my friend", runBlocking { detail.checkListDao.getByIdSuspend(id) }.fromText)
        AppRun.waitFor { AppRun.texts(detail.window.decorView).containsAll(listOf("English", "Hello my friend", "Spanish", "Hola mi amigo")) }

        // Deleting finishes the detail screen at once; the list is expected to drop the row on its
        // own.
        detail.bindingTransDetails.pinPanel.performClick()
        assertTrue(detail.isFinishing)
        AppRun.waitFor { "Hello my friend" !in AppRun.texts(list.window.decorView) }
        assertTrue("The dog is black" in AppRun.texts(list.window.decorView))
        // Only the second typed translation remains stored under type 1.
        assertEquals(listOf("The dog is black"), runBlocking { list.checkListDao.observeByType(1).first() }.map { it.fromText })
    }

    @Test
    fun sameLanguageOnBothSidesIsRefused() {
        val screen = open(TranslationHelper.FEATURE_TYPE_ONE, english, spanish)
        // The source is set equal to the target; the screen moves it, so the position must differ
        // afterwards.
        screen.binding.fontSpinner.setSelection(spanish)
        AppRun.settle(1)
        assertNotEquals(spanish, screen.binding.fontSpinner.selectedItemPosition)
        // The reverse case: the target is set to the source's current position and must be moved
        // as well.
        screen.binding.sizeSpinner.setSelection(screen.binding.fontSpinner.selectedItemPosition)
        AppRun.settle(1)
        assertNotEquals(screen.binding.fontSpinner.selectedItemPosition, screen.binding.sizeSpinner.selectedItemPosition)
    }

    @Test
    fun emptyTextIsRefused() {
        val screen = open(TranslationHelper.FEATURE_TYPE_ONE, english, spanish)
        // Both the empty text and text made only of spaces must be refused.
        for (text in listOf("", "   ")) {
            // The toast shadow is reset so that each pass reads only its own toast.
            ShadowToast.reset()
            screen.binding.contentEditor.setText(text)
            screen.binding.tagPanel.performClick()
            AppRun.settle(1)
            assertEquals(app.getString(R.string.empty_text_data), ShadowToast.getTextOfLatestToast())
            // The progress view staying hidden shows that no request was started.
            assertEquals(View.GONE, screen.binding.loadingProgress.visibility)
        }
        assertTrue(runBlocking { screen.checkListDao.observeByType(1).first() }.isEmpty())
    }

    @Test
    fun speakPlaysTheResultFromTheSpeechAddress() {
        val screen = open(TranslationHelper.FEATURE_TYPE_ONE, english, spanish)
        val players = mutableListOf<ShadowMediaPlayer>()
        // Every MediaPlayer the screen creates is recorded, so the number of players can be
        // asserted.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        // Before any translation there is nothing to speak: a toast appears and no player is made.
        screen.binding.remindPanel.performClick()
        assertEquals(app.getString(R.string.blank_speak_text), ShadowToast.getTextOfLatestToast())
        assertTrue(players.isEmpty())

        translate(screen, "Hello my friend")
        // The address carries the shown result URL-encoded ("Hola mi amigo" becomes
        // Hola%20mi%20amigo) and the target code es, on the local server's port.
        val address = DataSource.toDataSource(app, Uri.parse(
            "http://127.0.0.1:${server.address.port}/translate_tts?ie=UTF-8&q=Hola%20mi%20amigo&tl=es&client=tw-ob"))
        // ShadowMediaPlayer plays a source only if info is registered for it; this entry gives
        // 1000 ms of audio ready with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(address, ShadowMediaPlayer.MediaInfo(1000, 0))
        screen.binding.remindPanel.performClick()
        assertEquals(address, players.single().dataSource)
        // Playback starts asynchronously after preparation, so the test waits for the STARTED
        // state.
        AppRun.waitFor { players.single().state == ShadowMediaPlayer.State.STARTED }
    }
}
