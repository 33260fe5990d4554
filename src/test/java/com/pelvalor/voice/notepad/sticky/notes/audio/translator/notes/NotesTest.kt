/*
 * Exercises note creation and note lists under Robolectric, covering both saving and editing.
 * Screens are reached either through the Home card or by starting an Intent directly, with
 * optional TranslationHelper.FROM_FEATURE and note_id extras. Results are checked by reading the
 * WriteNote table through the same DAO and database provider the app uses. Because saves and reads
 * run off the main thread, checks poll the table or the views with AppRun.waitFor instead of
 * reading once. A language id is stored before every test so launches skip the language screen.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.notes

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.Gravity
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.di.AppModule
import app.notefont.FontSettingsFragment
import app.theme.ColorPalettes
import app.storage.AppPreferences
import app.translator.TranslationHelper
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.AppRun
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.CreateNoteActivity
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.NotesHistoryActivity
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.TranslationActivity
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.VoiceNotesActivity
import data.model.WriteNote
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowToast

/** Sticky notes (CreateNoteActivity), voice and written notes (VoiceNotesActivity) and their lists. */
@RunWith(RobolectricTestRunner::class)
class NotesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * lazy, so the database is opened only by tests that read notes, and once per test instance.
     */
    private val dao by lazy { AppModule.provideFourthDao(AppModule.provideDatabase(app)) }

    @Before
    fun skipLanguageScreen() = AppPreferences(app).setLanguageId(1)

    /**
     * Takes only the first emission of the observed query, giving a one-off snapshot of every
     * stored note.
     */
    private fun notes(): List<WriteNote> = runBlocking { dao.observeAll().first() }

    /** Saves and list queries run on background threads: waits until the stored notes pass [check]. */
    private fun await(check: (List<WriteNote>) -> Boolean): List<WriteNote> { AppRun.waitFor { check(notes()) }; return notes() }

    /**
     * With count 0 this returns at once when the table is already empty.
     */
    private fun awaitRows(count: Int) = await { it.size == count }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** The Home card "Write note" opens CreateNoteActivity. */
    private fun openStickyNote(): CreateNoteActivity {
        val home = AppRun.launch()
        Thread.sleep(600) // the cards ignore a tap within 500 ms of the last one, in any test
        home.findViewById<View>(R.id.mcvWriteNotes).performClick()
        AppRun.settle(1)
        // The cast assumes AppRun.follow returns the activity that the card click started.
        return AppRun.follow(home) as CreateNoteActivity
    }

    /**
     * Extras are added only when an argument is given, so a null feature or id leaves that key out
     * of the Intent. cls.cast throws if AppRun.start returns an activity of another class.
     */
    private fun <T : Activity> start(cls: Class<T>, feature: Int? = null, noteId: Int? = null): T {
        val intent = Intent(app, cls)
        feature?.let { intent.putExtra(TranslationHelper.FROM_FEATURE, it) }
        noteId?.let { intent.putExtra("note_id", it) }
        return cls.cast(AppRun.start(intent))
    }

    @Test
    fun stickyNoteFromHomeIsStyledInTheStyleSheetAndNewNotesStartFromTheSavedStyle() {
        val editor = openStickyNote()
        editor.binding.titleInput.setText("Shopping")
        // Dictation: the recognizer's result is written into the text.
        editor.binding.micButton.performClick()
        shadowOf(editor).receiveResult(shadowOf(editor).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("milk and bread")))
        // The style icon opens the style sheet.
        editor.binding.reminderIcon.performClick()
        AppRun.settle(1)
        val sheet = editor.supportFragmentManager.fragments.filterIsInstance<FontSettingsFragment>().single()
        val views = sheet.bindingWriteNoteFeature
        // Two size increases, expected below to save a font size of 18.
        repeat(2) { views.fontSizeIncrease.performClick() }
        views.ivFontAlignCenter.performClick()
        views.ivFontBold.performClick()
        Thread.sleep(600) // the colour icons ignore a tap within 500 ms of the last guarded one
        views.ivFontColorBackgroundColor.performClick()
        AppRun.settle(1)
        // The colour dialog lists ColorPalettes.backgroundColors, so tapping position 2 should
        // select backgroundColors[2].
        val colours = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.colorsRecyclerView)
        colours.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Ticking this keeps the current style for new notes, which the second half of the test
        // relies on.
        views.saveSettingsCheckBox.performClick()
        sheet.dialog!!.cancel()
        AppRun.settle(1)
        // Each change shows on the note at once.
        val body = editor.binding.bodyInput
        // Only the horizontal gravity bits are compared, so any vertical gravity the field has
        // does not matter.
        assertEquals(listOf(ColorPalettes.backgroundColors[2], Gravity.CENTER_HORIZONTAL, true),
            listOf(editor.binding.cardView.cardBackgroundColor.defaultColor, body.gravity and Gravity.HORIZONTAL_GRAVITY_MASK, body.typeface == Typeface.DEFAULT_BOLD))
        editor.binding.saveButton.performClick()
        val saved = awaitRows(1).single()
        // Saving closes the editor once the row is written.
        AppRun.waitFor { editor.isFinishing }
        assertEquals(listOf("Shopping", "milk and bread", 1), listOf(saved.title, saved.note, saved.noteType))
        // Centre alignment is expected to be stored as 1, and bold as the
        // TranslationHelper.FONT_BOLD_ family.
        val style = listOf(18, 1, TranslationHelper.FONT_BOLD_, ColorPalettes.backgroundColors[2])
        assertEquals(style, listOf(saved.fontSize, saved.alignment, saved.fontFamily, saved.backgroundColor))

        // The next new note starts from the style kept for new notes.
        val next = openStickyNote()
        next.binding.titleInput.setText("Bakery")
        next.binding.saveButton.performClick()
        // Only a title is set, yet this note must carry the full saved style.
        val second = await { it.size == 2 }.single { it.title == "Bakery" }
        assertEquals(style, listOf(second.fontSize, second.alignment, second.fontFamily, second.backgroundColor))
    }

    @Test
    fun aNoteOpenedByIdIsSavedOverWithItsType() {
        AppRun.launch()
        // A voice note (type 2); the History page opens any note in the sticky-note editor by "note_id".
        runBlocking { dao.insert(WriteNote(0, "", "call the dentist", 0, 0, Color.BLACK, Color.WHITE, 16, "", "today", 2, "")) }
        val voice = awaitRows(1).single()
        // The editor receives only the id, so it has to load the text itself.
        val editor = start(CreateNoteActivity::class.java, noteId = voice.id)
        val body = editor.binding.bodyInput
        AppRun.waitFor { body.text.toString().isNotEmpty() } // the note is read on a background thread
        assertEquals("call the dentist", body.text.toString())
        body.setText("call the dentist at nine")
        editor.binding.saveButton.performClick()
        // single() shows the save updated the same row instead of adding one, and the type stays 2
        // rather than becoming a sticky-note type.
        val updated = await { it.single().note != voice.note }.single()
        assertEquals(listOf(voice.id, "call the dentist at nine", 2), listOf(updated.id, updated.note, updated.noteType))
    }

    @Test
    fun emptyNotesAreRefused() {
        val editor = openStickyNote()
        // A whitespace-only title with no body counts as empty. The enter_text toast appears and
        // the editor stays open.
        editor.binding.titleInput.setText("  ")
        editor.binding.saveButton.performClick()
        AppRun.settle(1)
        assertEquals(app.getString(R.string.enter_text), toast())
        assertFalse(editor.isFinishing)

        val writer = start(VoiceNotesActivity::class.java, TranslationHelper.FEATURE_TYPE_FOUR)
        // layoutFourth is the save action here, and with no text it is refused the same way.
        writer.findViewById<View>(R.id.layoutFourth).performClick()
        AppRun.settle(1)
        assertEquals(app.getString(R.string.enter_text), toast())
        assertFalse(writer.isFinishing)
        // Neither refused save reached the table.
        assertTrue(awaitRows(0).isEmpty())
    }

    @Test
    fun writtenNotesAreListedOpenedChangedAndDeleted() {
        AppRun.launch()
        for (text in listOf("first note", "second note")) {
            // Type FOUR is the written-note mode: each save finishes the writer at once and stores
            // noteType 1.
            val writer = start(VoiceNotesActivity::class.java, TranslationHelper.FEATURE_TYPE_FOUR)
            writer.findViewById<EditText>(R.id.editText).setText(text)
            writer.findViewById<View>(R.id.layoutFourth).performClick()
            assertTrue(writer.isFinishing)
        }
        assertEquals(listOf(1, 1), awaitRows(2).map { it.noteType })

        // The list is started with the same feature type, so it shows the written notes.
        val list = start(NotesHistoryActivity::class.java, TranslationHelper.FEATURE_TYPE_FOUR)
        val rows = list.findViewById<RecyclerView>(R.id.notesList)
        AppRun.waitFor { AppRun.texts(rows).containsAll(listOf("first note", "second note")) }

        // A row opens the note in VoiceNotesActivity, which saves the change over it.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = AppRun.follow(list) as VoiceNotesActivity
        val body = opened.findViewById<EditText>(R.id.editText)
        AppRun.waitFor { body.text.toString().isNotEmpty() } // the note is read on a background thread
        val old = body.text.toString()
        body.setText("$old changed")
        opened.findViewById<View>(R.id.layoutFourth).performClick()
        // Still two rows, so the edit replaced the opened note rather than adding a new one.
        assertTrue(await { rows -> rows.any { it.note == "$old changed" } }.size == 2)
        AppRun.waitFor { AppRun.texts(rows).contains("$old changed") }

        // The row's icon deletes that note at once; the list is redrawn from the store's next answer.
        val shown = rows.adapter
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.menuIcon).performClick()
        // The list is redrawn with a new adapter, so a changed adapter reference marks the
        // refresh.
        AppRun.waitFor { rows.adapter !== shown }
        assertEquals(1, notes().size)

        // The toolbar asks first, then deletes every note of the list.
        list.bindingNoteHistAct.toolbarLayout.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppRun.settle(1)
        assertTrue(notes().isEmpty())
        // With no notes left, the empty text is shown and the toolbar that deletes all notes is
        // hidden.
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.emptyText).visibility)
        assertEquals(View.GONE, list.bindingNoteHistAct.toolbarLayout.visibility)
    }

    @Test
    fun voiceNoteIsRecordedBySpeechAndListedAsVoiceNote() {
        AppRun.launch()
        // A device online with Google's recognition service.
        val service = ComponentName("com.google.android.googlequicksearchbox", "com.google.android.voicesearch.Recognizer")
        // Registering a service with the RecognitionService interface lets SpeechRecognizer find a
        // recognizer on the shadow device.
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        AppRun.online()
        // Type FIVE is the voice-note mode.
        val recorder = start(VoiceNotesActivity::class.java, TranslationHelper.FEATURE_TYPE_FIVE)
        // The mic starts continuous recognition; the host (here the test) gives the results.
        recorder.findViewById<View>(R.id.iconSecond).performClick()
        AppRun.settle(1)
        // The mic_stop toast shows recognition has started.
        assertEquals(app.getString(R.string.mic_stop), toast())
        val results = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("call the dentist")) }
        // Delivers a result through the shadow recognizer, as the speech service would.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
        AppRun.settle(1)
        assertEquals("call the dentist", recorder.findViewById<EditText>(R.id.editText).text.toString())
        // Translate hands the text to the translation screen.
        recorder.findViewById<View>(R.id.layoutSecond).performClick()
        val translate = shadowOf(recorder).nextStartedActivity
        assertEquals(listOf(TranslationActivity::class.java.name, "call the dentist"),
            listOf(translate.component!!.className, translate.getStringExtra(TranslationHelper.FROM_TEXT)))
        // Saving in voice mode stores noteType 2.
        recorder.findViewById<View>(R.id.layoutFourth).performClick()
        assertEquals(2, awaitRows(1).single().noteType)

        // The type FIVE list must show the saved voice note.
        val list = start(NotesHistoryActivity::class.java, TranslationHelper.FEATURE_TYPE_FIVE)
        AppRun.waitFor { AppRun.texts(list.findViewById(R.id.notesList)).contains("call the dentist") }
    }
}
