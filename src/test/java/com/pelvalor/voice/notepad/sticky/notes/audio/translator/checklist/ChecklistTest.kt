/*
 * Drives checklists through their screens the way a user does. Text is appended to each row's
 * EditText, and Enter and Delete are sent as key events, each followed by a second of looper time
 * so that rows the adapter adds or removes are in place. Saving goes through the no_notes view.
 * Results are checked three ways: the screen's result, the rows stored through the activity's DAO,
 * and the texts CheckListHistoryActivity shows.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.checklist

import activity.BaseActivity
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.storage.AppPreferences
import app.translator.TranslationHelper
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.AppRun
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.CheckListActivity
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.CheckListHistoryActivity
import data.model.Checklist
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.ChecklistEntry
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
import org.robolectric.shadows.ShadowToast

/** Checklists from the app's start: made on CheckListActivity, listed, opened and deleted on CheckListHistoryActivity. */
@RunWith(RobolectricTestRunner::class)
class ChecklistTest {
    private lateinit var home: Activity

    @Before
    fun start() {
        // The home activity is used only as the context for the intents below.
        AppPreferences(RuntimeEnvironment.getApplication()).setLanguageId(1)
        home = AppRun.launch()
    }

    // The drawer home builds these intents: the speed dial's new checklist and the checklist folder.
    private fun newChecklist() = AppRun.start(Intent(home, CheckListActivity::class.java)
        .putExtra(TranslationHelper.FROM_FEATURE, TranslationHelper.FEATURE_TYPE_SIX)) as CheckListActivity
    private fun checklists() = (AppRun.start(Intent(home, CheckListHistoryActivity::class.java)) as CheckListHistoryActivity).also {
        // The stored rows come through Room's LiveData, queried on a background thread.
        AppRun.waitFor { list(it, R.id.notesList).adapter != null }
    }

    private fun list(a: Activity, id: Int) = a.findViewById<RecyclerView>(id)
    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so a missing
     * row fails the test here.
     */
    private fun row(a: Activity, i: Int) = list(a, R.id.recyclerView).findViewHolderForAdapterPosition(i)!!.itemView
    private fun count(a: Activity) = list(a, R.id.recyclerView).adapter!!.itemCount
    private fun field(a: Activity, i: Int) = row(a, i).findViewById<EditText>(R.id.editText)
    /** Types at the cursor, as the keyboard does. */
    private fun type(a: Activity, i: Int, text: String) = field(a, i).text!!.append(text)
    private fun key(a: Activity, i: Int, code: Int) {
        // A key press is a down event followed by an up event. settle(1) then gives one second of
        // looper time, so any row the key adds or removes is laid out before the next lookup.
        field(a, i).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        field(a, i).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        AppRun.settle(1)
    }
    private fun ticked(a: Activity, i: Int) = row(a, i).findViewById<View>(R.id.checkIcon).visibility == View.VISIBLE
    /**
     * Reads the current rows once through the activity's writeNoteDao; first() stops after one
     * emission.
     */
    private fun stored(a: Activity): List<Checklist> = runBlocking { (a as BaseActivity).writeNoteDao.getAllNotes().first() }
    private fun shown(a: Activity) = AppRun.texts(a.window.decorView)

    /** Writes [texts] one row each (Enter splits off the next row), ticks row [tick] and saves. */
    private fun save(vararg texts: String, tick: Int = -1): CheckListActivity {
        // Example: save("milk", "eggs", "bread", tick = 1) types "milk" in row 0, presses Enter on
        // row 0 and types "eggs" in the new row 1, does the same for "bread" in row 2, then ticks
        // "eggs" and taps save.
        val a = newChecklist()
        texts.forEachIndexed { i, t ->
            if (i > 0) key(a, i - 1, KeyEvent.KEYCODE_ENTER)
            type(a, i, t)
        }
        if (tick >= 0) row(a, tick).findViewById<View>(R.id.secondIcon).performClick()
        a.findViewById<View>(R.id.no_notes).performClick()
        return a
    }

    @Test
    fun threeRowsSavedWithOneTickedAreFoundInTheList() {
        val a = newChecklist()
        // A new checklist starts with one empty row. Each Enter after a filled row adds a row, so
        // three Enters give four rows, and Delete on the empty fourth row removes it.
        assertEquals(1, count(a))
        type(a, 0, "milk"); key(a, 0, KeyEvent.KEYCODE_ENTER)
        type(a, 1, "eggs"); key(a, 1, KeyEvent.KEYCODE_ENTER)
        type(a, 2, "bread"); key(a, 2, KeyEvent.KEYCODE_ENTER)
        assertEquals(4, count(a))
        key(a, 3, KeyEvent.KEYCODE_DEL)
        assertEquals(listOf("milk", "eggs", "bread"), (0..2).map { field(a, it).text.toString() })
        row(a, 1).findViewById<View>(R.id.secondIcon).performClick()
        AppRun.settle(1)
        assertTrue(ticked(a, 1))
        a.findViewById<View>(R.id.no_notes).performClick()
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        val data = stored(a).single().checklistData
        // The stored data is JSON with one object per row; the ticked row has "isChecked":true
        // next to its text. The failure message shows the data.
        assertTrue(data, data.contains("\"isChecked\":true,\"text\":\"eggs\""))

        val history = checklists()
        // The first two texts on the history screen are skipped. The one saved checklist then
        // shows as its stored dateTime followed by its first row only.
        assertEquals(listOf(stored(history).single().dateTime, "milk"), shown(history).drop(2))
    }

    @Test
    fun backspaceTakesOneLetterAndRemovesOnlyAnEmptyRow() {
        val a = newChecklist()
        type(a, 0, "milk"); key(a, 0, KeyEvent.KEYCODE_DEL)
        // Delete on a filled row removes one letter and keeps the row, so "ab" in the second row
        // becomes "a" and there are still two rows.
        assertEquals("mil", field(a, 0).text.toString())
        key(a, 0, KeyEvent.KEYCODE_ENTER)
        type(a, 1, "ab"); key(a, 1, KeyEvent.KEYCODE_DEL)
        assertEquals(listOf("mil", "a"), (0..1).map { field(a, it).text.toString() })
    }

    @Test
    fun anOpenedChecklistGetsARowAndComesBackInPlace() {
        save("milk", "eggs", "bread", tick = 1)
        val history = checklists()
        list(history, R.id.notesList).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Robolectric records the editor's start for a result without running it, so the intent is
        // taken from the shadow and started here.
        val open = shadowOf(history).nextStartedActivityForResult.intent
        assertEquals(TranslationHelper.FEATURE_TYPE_SEVEN, open.getIntExtra(TranslationHelper.FROM_FEATURE, 0))
        assertEquals(0, open.getIntExtra(TranslationHelper.ITEM_POSITION, -1))
        val a = AppRun.start(open)
        assertEquals(listOf(false, true, false), (0..2).map { ticked(a, it) })
        AppRun.settle(1) // the rows put the cursor at the end
        // The cursor is at the end of "milk", so appending gives "milk 2 l". Enter on the last row
        // then adds row 3 for "butter".
        type(a, 0, " 2 l")
        key(a, 2, KeyEvent.KEYCODE_ENTER)
        type(a, 3, "butter")
        a.findViewById<View>(R.id.no_notes).performClick()
        assertTrue(a.isFinishing)
        val result = shadowOf(a).resultIntent
        val back = result.getParcelableExtra<ChecklistEntry>(TranslationHelper.ITEM)!!
        assertEquals(listOf("milk 2 l", "eggs", "bread", "butter"), back.items!!.map { it.text })
        // The result carries the edited checklist as a ChecklistEntry, and the store still holds a
        // single row, so editing updates the saved checklist.
        assertTrue(stored(a).single().checklistData.contains("butter"))

        // The result is delivered to the history screen by hand; its list keeps one item and shows
        // the new first row.
        shadowOf(history).receiveResult(open, Activity.RESULT_OK, result)
        AppRun.settle(1)
        assertEquals(1, list(history, R.id.notesList).adapter!!.itemCount)
        assertTrue(shown(history).contains("milk 2 l"))
    }

    @Test
    fun checklistsAreDeletedOneByOneAndAllAfterADialog() {
        save("milk"); save("tea"); save("rice")
        val history = checklists()
        val rows = list(history, R.id.notesList)
        assertEquals(3, rows.adapter!!.itemCount)
        // iconView deletes that checklist at once, with no dialog; the first row here is "milk",
        // the first one saved.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iconView).performClick()
        AppRun.settle(1)
        // Each checklist's first row text is cut from its JSON, between the first "text":" and the
        // next quote.
        assertEquals(listOf("tea", "rice"), stored(history).map { it.checklistData.substringAfter("\"text\":\"").substringBefore('"') })
        assertFalse(shown(history).contains("milk"))

        history.findViewById<View>(R.id.emptyLayout).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(AppRun.texts(dialog.window!!.decorView).contains(history.getString(R.string.checklist_delete_all_message)))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.settle(1)
        assertEquals(0, stored(history).size)
        // The list's rows come back from the database on another thread: wait for the last update.
        AppRun.waitFor { history.findViewById<View>(R.id.emptyLayout).visibility == View.GONE }
        assertEquals(View.VISIBLE, history.findViewById<View>(R.id.emptyText).visibility)
        assertEquals(View.GONE, history.findViewById<View>(R.id.emptyLayout).visibility)
    }

    @Test
    fun aSaveWithAnEmptyFirstRowIsRefused() {
        val a = newChecklist()
        key(a, 0, KeyEvent.KEYCODE_ENTER)
        assertEquals(1, count(a)) // Enter on a blank row adds none
        type(a, 0, "milk"); key(a, 0, KeyEvent.KEYCODE_ENTER)
        type(a, 1, "eggs")
        // The first row is emptied after a second row exists, so the save is refused on the first
        // row alone, even though "eggs" is filled in.
        field(a, 0).setText("")
        a.findViewById<View>(R.id.no_notes).performClick()
        assertFalse(a.isFinishing)
        assertEquals(a.getString(R.string.checklist_first_item_empty), ShadowToast.getTextOfLatestToast())
        assertEquals(0, stored(a).size)
    }
}
