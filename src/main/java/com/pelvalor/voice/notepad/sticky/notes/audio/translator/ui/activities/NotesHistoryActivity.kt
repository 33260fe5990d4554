/*
 * Lists the stored notes of one kind, chosen from the feature value in the launching intent, and
 * lets the user open or delete them. onCreate picks the stored type and titles, then collects
 * translationDao.observeByType on lifecycleScope, rebuilding historyEntries and the list's adapter
 * on each emission. historyEntries is the one list shared by the adapter, the row click handlers
 * and the delete dialog, and every position they use indexes into it. Deletions go to
 * translationDao first and then remove the local entry and notify the adapter. Colours for the
 * screen, the rows and the dialog all switch on myPref.isAppMode.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdViewHolder
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import app.translator.TranslationHelper
import app.ui.binding.NotesListBinding2
import app.ui.viewutils.AnalyticsLogger
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import model.HistoryEntry
import app.theme.UiHelper

class NotesHistoryActivity : NotesHistoryActivityBase() {

    /**
     * Must hold the inflated binding before onCreate runs, because setContentView and applyColors
     * read it straight away.
     */
    lateinit var bindingNoteHistAct: NotesListBinding2
    /**
     * Backing list for NotesAdapter: getItemCount and onBindViewHolder read it, and the delete
     * paths remove from it by adapter position.
     */
    private var historyEntries: ArrayList<HistoryEntry> = arrayListOf()
    /**
     * The raw feature value from the intent. historyType, the stored note type, is derived from it;
     * the opened note screen receives noteType itself.
     */
    private var noteType = 0
    /**
     * Delete dialog content, inflated once and reused for every dialog shown.
     */
    private var dialogView: View? = null
    /**
     * Replaced by a new adapter on each non-empty emission; the delete paths notify whichever
     * instance is current.
     */
    private var notesAdapter: NotesAdapter? = null

    /**
     * Stored type used both to observe notes and to delete all of them; onCreate sets it to 1 for
     * FEATURE_TYPE_FOUR and to 2 for any other feature value.
     */
    private var historyType = 1

    /**
     * Applies one of two palettes. App mode uses backgroundColor for the backgrounds and
     * accentColor for the empty text. Otherwise it uses accentColor, tertiaryColor and
     * quaternaryColor, with themeColor for the status bar.
     */
    private fun applyColors() {


        // The menu icon is tinted white whichever palette applies.
        bindingNoteHistAct.menuIcon.imageTintList = ColorStateList.valueOf(Color.WHITE)
        if (myPref.isAppMode) {



            bindingNoteHistAct.contentLayout.setBackgroundColor(backgroundColor)
            UiHelper.applyStatusBarColor(backgroundColor, activity)
            bindingNoteHistAct.emptyLayout.setBackgroundColor(backgroundColor)

            bindingNoteHistAct.emptyText.setTextColor(accentColor)


        } else {



            bindingNoteHistAct.contentLayout.setBackgroundColor(accentColor)
            UiHelper.applyStatusBarColor(themeColor, activity)

            bindingNoteHistAct.emptyLayout.setBackgroundColor(tertiaryColor)

            bindingNoteHistAct.emptyText.setTextColor(quaternaryColor)

        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(bindingNoteHistAct.rootLayout)
        applyColors()
        // Inflated without a parent; showDeleteDialog attaches it to a dialog later.
        dialogView = LayoutInflater.from(activity).inflate(R.layout.delete_layout, null)
        findViewById<View>(R.id.backIcon).setOnClickListener {
            // The back icon leaves through setupAds, which returns RESULT_OK and finishes.
            setupAds()
        }
        historyEntries = arrayListOf()
        val extras = intent.extras
        // With no extras, the titles keep their layout defaults, nothing is observed and the list
        // stays empty.
        if (extras != null) {
            noteType = extras.getInt(TranslationHelper.FROM_FEATURE)
            // For example, a FROM_FEATURE of FEATURE_TYPE_FOUR gives historyType 1 and the
            // title_text_three title; any other value, including 0 when the key is missing, gives
            // historyType 2.
            if (noteType == TranslationHelper.FEATURE_TYPE_FOUR) {
                historyType = 1
                bindingNoteHistAct.titleText.text = getString(R.string.title_text_three)
                bindingNoteHistAct.emptyText.text = getString(R.string.title_text_two)

            } else {
                historyType = 2
                bindingNoteHistAct.titleText.text = getString(R.string.title_text_one)
                bindingNoteHistAct.emptyText.text = getString(R.string.txt_nothing_found)
            }

            // Each emitted list of stored notes replaces the shown entries (the list is emitted
            // again after every change).
            translationDao.observeByType(historyType).onEach { notList ->
                historyEntries.clear()
                // An empty emission leaves historyEntries cleared and shows the empty text.
                if (notList.isNotEmpty()) {
                    for (item in notList) {
                        historyEntries.add(
                            HistoryEntry(
                                id = item.id,
                                note = item.note,
                                fontFamily = item.fontFamily,
                                fontColor = item.fontColor,
                                fontSize = 0,
                                datetime = item.datetime
                            )
                        )
                    }
                    // The toolbar acts as a "delete all" button once there are notes to delete.
                    bindingNoteHistAct.toolbarLayout.visibility = View.VISIBLE
                    bindingNoteHistAct.toolbarLayout.setOnClickListener {
                        // Checked at click time, since the list may have been emptied after this
                        // listener was set.
                        if (historyEntries.isNotEmpty())
                            showDeleteDialog(true, 0)
                    }
                    // A fresh adapter is attached on each emission, so the whole list is redrawn
                    // from historyEntries.
                    bindingNoteHistAct.notesList.layoutManager = LinearLayoutManager(activity)
                    notesAdapter = NotesAdapter()
                    bindingNoteHistAct.notesList.adapter = notesAdapter
                } else {
                    findViewById<View>(R.id.emptyText).visibility = View.VISIBLE
                }
            }.launchIn(lifecycleScope)
        }
    }

    /**
     * Shows the delete confirmation. When deleteAll is true, position is ignored and every note of
     * historyType is removed. Otherwise only historyEntries[position] is removed.
     */
    private fun showDeleteDialog(deleteAll: Boolean, position: Int) {
        try {
            // Re-inflated if the view has been dropped, so the dialog always has content.
            if (dialogView == null) {
                dialogView =
                    LayoutInflater.from(activity).inflate(R.layout.delete_layout, null)
            }
            // A View can have only one parent, so the reused dialogView is detached from the
            // previous dialog before being set on a new one.
            val viewGroup = dialogView?.parent as ViewGroup?
            if (viewGroup != null) {
                viewGroup.removeAllViews()
            }
            val negativeButtonBuilder = AlertDialog.Builder(activity)
            negativeButtonBuilder.setView(dialogView)
            negativeButtonBuilder.setCancelable(true)
            if (deleteAll) {
                // The wording depends on which feature opened the screen, matching the title
                // chosen in onCreate.
                dialogView!!.findViewById<TextView>(R.id.message_text).text =
                    if (noteType == TranslationHelper.FEATURE_TYPE_FOUR) getString(R.string.dialog_note_one_delete) else getString(R.string.dialog_note_two_delete)
            } else {
                dialogView!!.findViewById<TextView>(R.id.message_text).text =
                    getString(R.string.confirm_delete_one)
            }
            // The dialog is created before its buttons are set, so the positive button's listener
            // can dismiss it by reference.
            val alertDialog = negativeButtonBuilder.create()
            alertDialog
                .setButton(
                    AlertDialog.BUTTON_POSITIVE,
                    getString(R.string.dialog_delete),
                    DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
                        try {
                            alertDialog.dismiss()
                            if (deleteAll) {
                                // Clears every stored note of this type, then resets the local
                                // list and detaches the adapter so no stale rows remain.
                                translationDao.deleteByType(historyType)
                                historyEntries = arrayListOf()
                                findViewById<View>(R.id.emptyText).visibility = View.VISIBLE
                                findViewById<View>(R.id.lockPanel).visibility = View.GONE
                                bindingNoteHistAct.notesList.adapter = null
                            } else {
                                // Deletes in the store first, then removes the same index locally
                                // so the adapter's positions stay aligned with historyEntries.
                                translationDao.deleteById(historyEntries[position].id)
                                historyEntries.removeAt(position)
                                notesAdapter?.notifyItemRemoved(position)
                                // Removing the last note switches to the empty state.
                                if (historyEntries.isEmpty()) {
                                    findViewById<View>(R.id.emptyText).visibility = View.VISIBLE
                                    findViewById<View>(R.id.lockPanel).visibility = View.GONE
                                }
                            }
                        } catch (ignored: Exception) {
                        }
                    }
                )
            alertDialog.setButton(
                AlertDialog.BUTTON_NEGATIVE,
                getString(R.string.dialog_cancel),
                DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int ->
                    try {
                        dialogInterface.dismiss()
                    } catch (ignored: Exception) {
                    }
                }
            )
            // AlertDialog buttons exist only once the dialog is shown, so getButton below must
            // come after show().
            alertDialog.show()

            // Same palette choice as applyColors, applied to the dialog content, its window
            // background and both buttons.
            if (myPref.isAppMode) {
                dialogView!!.findViewById<LinearLayout>(R.id.dialog_container)
                    .setBackgroundColor(backgroundColor)
                dialogView!!.findViewById<TextView>(R.id.confirm_text).setTextColor(accentColor)
                dialogView!!.findViewById<TextView>(R.id.message_text)
                    .setTextColor(accentColor)
                val window = alertDialog.window
                window?.setBackgroundDrawable(ColorDrawable(backgroundColor))
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(accentColor)
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                    accentColor
                )
            } else {
                dialogView!!.findViewById<LinearLayout>(R.id.dialog_container)
                    .setBackgroundColor(accentColor)
                dialogView!!.findViewById<TextView>(R.id.confirm_text).setTextColor(
                    tertiaryColor
                )
                dialogView!!.findViewById<TextView>(R.id.message_text)
                    .setTextColor(tertiaryColor)
                val window = alertDialog.window
                window?.setBackgroundDrawable(ColorDrawable(accentColor))
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(tertiaryColor)
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                    tertiaryColor
                )
            }

        } catch (ignored: Exception) {
        }
    }

    /**
     * Returns RESULT_OK to the caller and closes the screen; the back icon uses it.
     */
    override fun setupAds() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Inner class so it can read historyEntries, the palette and myPref from the activity.
     */
    private inner class NotesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = historyEntries.size

        /**
         * Every row reports view type 0.
         */
        override fun getItemViewType(position: Int): Int = 0

        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // View type 0 inflates a note row; any other type inflates an ad row.
            if (viewType == 0) {
                return NoteViewHolder(
                    LayoutInflater.from(activity)
                        .inflate(R.layout.notes_list_item, viewGroup, false)
                )
            }
            return AdViewHolder(
                LayoutInflater.from(activity)
                    .inflate(R.layout.item_native_ad, viewGroup, false)
            )
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            try {
                // Note rows show the note text and datetime, with text, icon and card background
                // tinted by the current palette.
                if (viewHolder.getItemViewType() == 0) {
                    val noteViewHolder = viewHolder as NoteViewHolder
                    val entry = historyEntries[pos]
                    noteViewHolder.titleView.text = entry.note
                    noteViewHolder.dateView.text = entry.datetime

                    if (myPref.isAppMode) {
                        noteViewHolder.titleView.setTextColor(accentColor)
                        noteViewHolder.dateView.setTextColor(accentColor)
                        noteViewHolder.iconView.setColorFilter(accentColor)
                        // SRC_IN replaces the background's colour with accentColor while keeping
                        // its shape.
                        noteViewHolder.cardLayout.background.setColorFilter(
                            PorterDuffColorFilter(
                                accentColor,
                                PorterDuff.Mode.SRC_IN
                            )
                        )
                    } else {
                        noteViewHolder.titleView.setTextColor(tertiaryColor)
                        noteViewHolder.dateView.setTextColor(tertiaryColor)
                        noteViewHolder.iconView.setColorFilter(tertiaryColor)
                        noteViewHolder.cardLayout.background.setColorFilter(
                            PorterDuffColorFilter(
                                tertiaryColor,
                                PorterDuff.Mode.SRC_IN
                            )
                        )
                    }
                } else if (viewHolder.getItemViewType() == 1) {
                    val adViewHolder = viewHolder as AdViewHolder
                    // Ad rows are hidden for users with myPref.isPurchased.
                    if (myPref.isPurchased)
                        adViewHolder.adContainer.visibility = View.GONE
                }
            } catch (ignored: Exception) {}
        }

        /**
         * Holds one note row's views and sets its click handlers once, when the holder is created.
         */
        private inner class NoteViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val titleView: TextView = itemView.findViewById(R.id.title_text)
            val dateView: TextView = itemView.findViewById(R.id.date_text)
            val iconView: ImageView = itemView.findViewById(R.id.menuIcon)
            val cardLayout: LinearLayout = itemView.findViewById(R.id.shimmer_layout)

            init {
                itemView.setOnClickListener {
                    // Read at click time rather than bind time, because earlier removals shift
                    // positions.
                    val position = adapterPosition
                    // -1 is RecyclerView's NO_POSITION, reported while the row is being removed or
                    // is not yet laid out.
                    if (position != -1) {
                        with(AnalyticsLogger) {
                            // Opens VoiceNotesActivity with the raw feature value and the id of
                            // the note that was clicked.
                            this@NotesHistoryActivity.startsActivity(
                                VoiceNotesActivity::class.java
                            ) {
                                putExtra(TranslationHelper.FROM_FEATURE, noteType)
                                putExtra("note_id", historyEntries[position].id)
                            }
                        }
                    }
                }
                // The row's menu icon deletes the note immediately, with no confirmation dialog,
                // using the same order of steps as the dialog's single delete.
                itemView.findViewById<View>(R.id.menuIcon).setOnClickListener {
                    val position = adapterPosition
                    if (position != -1) {
                        try {
                            // Guards against indexing an already emptied list.
                            if (historyEntries.isNotEmpty()){

                                translationDao.deleteById(historyEntries[position].id)
                                historyEntries.removeAt(position)
                                notesAdapter?.notifyItemRemoved(position)
                                if (historyEntries.isEmpty()) {
                                    findViewById<View>(R.id.emptyText).visibility = View.VISIBLE
                                    findViewById<View>(R.id.lockPanel).visibility = View.GONE
                                }
                            }
                        } catch (ignored: Exception) {}
                    }
                }
            }
        }
    }
}
