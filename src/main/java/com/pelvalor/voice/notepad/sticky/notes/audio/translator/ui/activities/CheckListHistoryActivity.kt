/*
 * Shows the saved checklists as a list, opens one for editing, and deletes one or all of them.
 * onCreate observes writeNoteDao's live data, and each emission goes to populateList, which parses
 * every Checklist's JSON checklistData with Gson into ChecklistEntry objects held in
 * checklistSavedList and attaches a fresh ChecklistAdapter. checklistSavedList is the shared
 * state. The adapter reads it by position, a row click sends an entry to CheckListActivity through
 * resultLauncher, and the returned entry replaces the one at the same index. Single deletes remove
 * the row from the DAO by cid, then from the list, then notify the adapter. myPref.isAppMode picks
 * the colour set for the screen, the dialog and the rows.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities

import app.adconfig.AdConfig
import ads.AdViewHolder
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.binding.NotesListBinding2
import com.google.gson.Gson
import model.ChecklistEntry
import app.model.ChecklistItemEntry
import com.google.gson.reflect.TypeToken
import data.model.Checklist
import app.theme.UiHelper
import app.translator.TranslationHelper
import app.ui.viewutils.ToastHelper

class CheckListHistoryActivity : CheckListHistoryActivityBase() {
    lateinit var bindingCheckListHistory: NotesListBinding2
    private var adapter: ChecklistAdapter? = null
    /**
     * Inflated once in onCreate and reused by showDeleteDialog, which inflates it again only if it
     * is null and detaches it from any previous parent before reusing it.
     */
    private var dialogView: View? = null

    /**
     * Holds the entries in adapter order. It is replaced with a new list on each live-data
     * emission and on delete-all, and ChecklistAdapter always reads the current property rather
     * than a copy.
     */
    private lateinit var checklistSavedList: MutableList<ChecklistEntry>
    /**
     * Registered as a property initializer so that registration happens before the activity
     * starts, as the Activity Result API requires. The list is changed only on RESULT_OK with a
     * non-null intent and a real position. For example, editing row 2 returns ITEM_POSITION 2, so
     * checklistSavedList[2] is replaced and only row 2 is rebound.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    // -1 is the fallback when the extra is absent, so a result without a position
                    // leaves the list untouched.
                    val position = data.getIntExtra(TranslationHelper.ITEM_POSITION, -1)
                    if (position != -1) {
                        val updatedNote: ChecklistEntry? =
                            data.getParcelableExtra<ChecklistEntry?>(TranslationHelper.ITEM)
                        checklistSavedList[position] = updatedNote!!
                        adapter?.notifyItemChanged(position)
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bindingCheckListHistory must already hold a binding here, because being lateinit it
        // would throw if it were read unset.
        setContentView(bindingCheckListHistory.rootLayout)

        applyTheme()
        this.dialogView =
            LayoutInflater.from(activity).inflate(2131492945, null as ViewGroup?)
        this.bindingCheckListHistory.backIcon.setOnClickListener(View.OnClickListener { view: View? ->
            this.onBackClicked(this, view)
        })

        // Starts empty so that code reading the lateinit list before the first emission sees an
        // empty list instead of throwing UninitializedPropertyAccessException.
        this.checklistSavedList = ArrayList()

        // Bound to this activity's lifecycle, so populateList runs for each emission only while
        // the activity is active.
        writeNoteDao.getNotesLiveData()
            .observe(this, Observer { checklists -> this.populateList(this, checklists) })
    }

    /**
     * In app mode the layouts take backgroundColor and the empty text takes accentColor. Otherwise
     * the content takes accentColor, the status bar themeColor, the empty layout secondaryColor,
     * and the text primaryColor.
     */
    private fun applyTheme() {
        if (myPref.isAppMode) {
            this.bindingCheckListHistory.contentLayout.setBackgroundColor(backgroundColor)
            UiHelper.applyStatusBarColor(backgroundColor, activity)
            this.bindingCheckListHistory.emptyLayout.setBackgroundColor(backgroundColor)
            this.bindingCheckListHistory.emptyText.setTextColor(accentColor)
        } else {
            this.bindingCheckListHistory.contentLayout.setBackgroundColor(accentColor)
            UiHelper.applyStatusBarColor(themeColor, activity)
            this.bindingCheckListHistory.emptyLayout.setBackgroundColor(secondaryColor)
            this.bindingCheckListHistory.emptyText.setTextColor(primaryColor)
        }
    }

    private fun populateList(
        activity: CheckListHistoryActivity,
        checklists: List<Checklist>
    ) {
        // With no rows it only shows a toast and returns, so any list and adapter from an earlier
        // emission stay on screen unchanged.
        if (checklists.isEmpty()) {
            ToastHelper.showToast(activity, "no data")
            return
        }

        // Rebuilds the list from scratch, so repeated emissions replace the entries instead of
        // adding duplicates.
        activity.checklistSavedList = ArrayList()
        // The anonymous TypeToken keeps the generic element type, which erasure would otherwise
        // lose, so Gson builds ChecklistItemEntry objects rather than plain maps.
        val listType = object : TypeToken<List<ChecklistItemEntry>>() {}.type
        for (checklist in checklists) {
            val data = Gson().fromJson<MutableList<ChecklistItemEntry>?>(
                checklist.checklistData, listType
            )
            // The cid is kept so that deletes can address the stored row, and dateTime becomes the
            // row title. data may be null, which previewText accepts.
            activity.checklistSavedList.add(
                ChecklistEntry(
                    checklist.cid,
                    checklist.dateTime,
                    data
                )
            )
        }

        if (!activity.checklistSavedList.isEmpty()) {
            // Shows the delete-all control and routes its clicks to onAddClicked.
            activity.findViewById<View>(2131296792).setVisibility(View.VISIBLE)
            activity.findViewById<View>(2131296792)
                .setOnClickListener(View.OnClickListener { view: View? ->
                    this.onAddClicked(
                        activity,
                        view
                    )
                })

            // Each emission installs a new layout manager and adapter, which replace the previous
            // ones.
            activity.bindingCheckListHistory.notesList.setLayoutManager(LinearLayoutManager(activity))
            activity.adapter = ChecklistAdapter()
            activity.bindingCheckListHistory.notesList.setAdapter(activity.adapter)
        } else {
            activity.findViewById<View>(2131297288).setVisibility(View.VISIBLE)
        }
    }

    private fun onAddClicked(activity: CheckListHistoryActivity, view: View?) {
        // Opens the dialog in delete-all mode. The 0 passed as position is not read when deleteAll
        // is true.
        if (!activity.checklistSavedList.isEmpty()) {
            activity.showDeleteDialog(true, 0)
        }
    }

    /**
     * Builds an AlertDialog around the reused dialogView and sets its message text from deleteAll.
     * The positive button leads to onDeleteConfirmed with the same deleteAll and position, and the
     * negative button leads to onDeleteCancelled. Any exception is swallowed, so a failure here
     * simply means no dialog appears.
     */
    fun showDeleteDialog(deleteAll: Boolean, position: Int) {
        try {
            if (this.dialogView == null) {
                this.dialogView = LayoutInflater.from(activity)
                    .inflate(2131492945, null as ViewGroup?)
            }

            val dialogView = this.dialogView
            if (dialogView != null) {
                // A view can have only one parent, and setView on an attached view would throw
                // IllegalStateException. After an earlier dialog the view may still sit in that
                // dialog's container, so the container is emptied first.
                if (dialogView.getParent() != null) {
                    (dialogView.getParent() as ViewGroup).removeAllViews()
                }

                val builder = AlertDialog.Builder(
                    activity
                )
                builder.setView(dialogView)
                builder.setCancelable(true)
                if (deleteAll) {
                    dialogView.findViewById<TextView>(2131296914)
                        .setText(getString(2131886202))
                } else {
                    dialogView.findViewById<TextView>(2131296914)
                        .setText(getString(2131886208))
                }

                val dialog = builder.create()
                // -1 is DialogInterface.BUTTON_POSITIVE.
                dialog.setButton(
                    -1,
                    getString(2131886594),
                    DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
                        this.onDeleteConfirmed(
                            dialog, deleteAll, this, position, dialogInterface, i
                        )
                    })

                // -2 is DialogInterface.BUTTON_NEGATIVE.
                dialog.setButton(
                    -2,
                    getString(2131886409),
                    DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int ->
                        this.onDeleteCancelled(dialogInterface, i)
                    })
                // Shown before getButton and the colour changes below, because AlertDialog creates
                // its buttons only once the dialog is created or shown.
                dialog.show()
                if (myPref.isPurchased) {
                    dialogView.findViewById<View>(2131296342).setVisibility(View.GONE)
                }

                if (myPref.isAppMode) {
                    dialogView.findViewById<LinearLayout>(2131296537)
                        .setBackgroundColor(backgroundColor)
                    dialogView.findViewById<TextView>(2131296495).setTextColor(accentColor)
                    dialogView.findViewById<TextView>(2131296914).setTextColor(accentColor)
                    val window = dialog.getWindow()
                    if (window != null) {
                        window.setBackgroundDrawable(ColorDrawable(backgroundColor))
                    }

                    dialog.getButton(-1).setTextColor(accentColor)
                    dialog.getButton(-2).setTextColor(accentColor)
                } else {
                    dialogView.findViewById<LinearLayout>(2131296537)
                        .setBackgroundColor(accentColor)
                    dialogView.findViewById<TextView>(2131296495).setTextColor(secondaryColor)
                    dialogView.findViewById<TextView>(2131296914).setTextColor(secondaryColor)
                    val window = dialog.getWindow()
                    if (window != null) {
                        window.setBackgroundDrawable(ColorDrawable(accentColor))
                    }

                    dialog.getButton(-1).setTextColor(secondaryColor)
                    dialog.getButton(-2).setTextColor(secondaryColor)
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Dismisses the dialog, then removes data in one of two ways. Delete-all clears the DAO,
     * installs an empty list, swaps the delete-all control for the empty view and detaches the
     * adapter. A single delete reads the cid before removeAt, so the stored row and the list entry
     * match. For example, with 3 entries, deleting position 1 removes that entry's cid, shrinks
     * the list to 2, and moves the old row 2 up. Exceptions are swallowed.
     */
    private fun onDeleteConfirmed(
        dialog: AlertDialog,
        deleteAll: Boolean,
        activity: CheckListHistoryActivity,
        position: Int,
        dialogInterface: DialogInterface?,
        i: Int
    ) {
        try {
            dialog.dismiss()
            if (deleteAll) {
                activity.writeNoteDao.clearNotes()
                activity.checklistSavedList = ArrayList()
                activity.findViewById<View>(2131297288).setVisibility(View.VISIBLE)
                activity.findViewById<View>(2131296792).setVisibility(View.GONE)
                // Detaching the adapter clears every row at once instead of notifying each
                // removal.
                activity.bindingCheckListHistory.notesList.setAdapter(null)
            } else {
                val dao = activity.writeNoteDao
                dao.deleteById(activity.checklistSavedList.get(position).cid)
                activity.checklistSavedList.removeAt(position)
                activity.adapter?.notifyItemRemoved(position)
                // Once the last row is gone, the empty view replaces the delete-all control.
                if (activity.checklistSavedList.isEmpty()) {
                    activity.findViewById<View>(2131297288).setVisibility(View.VISIBLE)
                    activity.findViewById<View>(2131296792).setVisibility(View.GONE)
                }
            }
        } catch (ignored: Exception) {
        }
    }

    private fun onDeleteCancelled(dialogInterface: DialogInterface, i: Int) {
        try {
            dialogInterface.dismiss()
        } catch (ignored: Exception) {
        }
    }

    /**
     * The back icon calls setupAds, which in this class only sets result -1 (RESULT_OK) and
     * finishes.
     */
    private fun onBackClicked(activity: CheckListHistoryActivity?, view: View?) {
        activity!!.setupAds()
    }

    override fun setupAds() {
        setResult(-1)
        finish()
    }

    /**
     * Reads checklistSavedList directly, so each change to that list needs a matching notify call
     * or a new adapter.
     */
    inner class ChecklistAdapter : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
        ): ViewHolder {
            // View type 0 inflates a checklist row, and any other type inflates the ad row layout.
            return if (viewType == 0) {
                val view =
                    LayoutInflater.from(activity)
                        .inflate(2131492978, viewGroup, false)
                ChecklistViewHolder(view)
            } else {
                val adView =
                    LayoutInflater.from(activity)
                        .inflate(2131492909, viewGroup, false)
                AdViewHolder(adView)
            }
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
        ) {
            // Any binding exception is swallowed, which leaves the row showing whatever it held
            // before.
            try {
                if (holder.getItemViewType() == 0) {
                    val viewHolder = holder as ChecklistViewHolder
                    val item = checklistSavedList.get(position)
                    val activity = this@CheckListHistoryActivity

                    viewHolder.titleView.setText(item.dateTime)
                    // The preview is the first non-empty item text. See previewText.
                    viewHolder.previewView.setText(this.previewText(item.items))

                    if (activity.myPref.isAppMode) {
                        viewHolder.titleView.setTextColor(accentColor)
                        viewHolder.previewView.setTextColor(accentColor)
                        viewHolder.iconView.setColorFilter(accentColor)
                        // SRC_IN replaces the background's colour but keeps its shape and
                        // transparency.
                        viewHolder.containerView.getBackground()
                            .setColorFilter(
                                PorterDuffColorFilter(
                                    accentColor,
                                    PorterDuff.Mode.SRC_IN
                                )
                            )
                    } else {
                        viewHolder.titleView.setTextColor(secondaryColor)
                        viewHolder.previewView.setTextColor(secondaryColor)
                        viewHolder.iconView.setColorFilter(secondaryColor)
                        viewHolder.containerView.getBackground()
                            .setColorFilter(
                                PorterDuffColorFilter(
                                    secondaryColor,
                                    PorterDuff.Mode.SRC_IN
                                )
                            )
                    }
                } else if (holder.getItemViewType() == 1) {
                    val adHolder = holder as AdViewHolder
                    // Ad rows are hidden when myPref.isPurchased is set.
                    if (this@CheckListHistoryActivity.myPref.isPurchased) {
                        adHolder.adContainer.setVisibility(View.GONE)
                    }
                }
            } catch (ignored: Exception) {
            }
        }

        override fun getItemCount(): Int {
            return checklistSavedList.size
        }

        // Entries with cid 0 titled "Ad" are ad placeholders (view type 1)
        override fun getItemViewType(position: Int): Int {
            val item = checklistSavedList.get(position)
            return if (item.cid == 0 && item.dateTime == "Ad") {
                1
            } else {
                0
            }
        }

        /**
         * Returns the text of the first item whose text is not empty, or "" for a null list, an
         * empty list, or all-empty texts. For example, items "", "Milk", "Eggs" give "Milk".
         */
        fun previewText(checklistItems: MutableList<ChecklistItemEntry>?): String {
            if (checklistItems != null && !checklistItems.isEmpty()) {
                for (item in checklistItems) {
                    if (item!!.text != "") {
                        return item.text
                    }
                }
            }
            return ""
        }

        /**
         * Caches the row's views. The click listeners are set once in init and read
         * adapterPosition at click time, so they still find the right entry after removals shift
         * the rows.
         */
        inner class ChecklistViewHolder(itemView: View) :
            ViewHolder(itemView) {
            val titleView: TextView = itemView.findViewById<TextView>(2131297277)
            val previewView: TextView = itemView.findViewById<TextView>(2131297281)
            val iconView: ImageView = itemView.findViewById<ImageView>(2131296733)
            val containerView: LinearLayout =
                itemView.findViewById<LinearLayout>(2131296796)

            init {
                itemView.setOnClickListener(View.OnClickListener { view: View? ->
                    this.onRowClick(
                        this@CheckListHistoryActivity, view
                    )
                })
                itemView.findViewById<View>(2131296733)
                    .setOnClickListener(View.OnClickListener { view: View? ->
                        this.onIconClick(
                            this@CheckListHistoryActivity, view
                        )
                    })
            }

            private fun onRowClick(
                activity: CheckListHistoryActivity,
                view: View?
            ) {
                // adapterPosition is -1 (RecyclerView.NO_POSITION) while a row is being removed or
                // the layout is pending, and such clicks are ignored.
                val position = adapterPosition
                if (position != -1) {
                    // Calls showInterstitial with AdConfig.appOpenOnResume before the editor is
                    // launched.
                    activity.interstitialController.showInterstitial(
                        activity.activity,
                        AdConfig.appOpenOnResume
                    )
                    // Sends the entry as a Parcelable along with its position, so that
                    // resultLauncher can write the edited entry back at the same index.
                    val intent =
                        Intent(activity, CheckListActivity::class.java).putExtra(
                            TranslationHelper.FROM_FEATURE,
                            TranslationHelper.FEATURE_TYPE_SEVEN
                        ).putExtra(
                            TranslationHelper.ITEM,
                            checklistSavedList.get(position) as Parcelable?
                        )
                            .putExtra(TranslationHelper.ITEM_POSITION, position)

                    activity.resultLauncher.launch(intent)
                }
            }

            /**
             * Deletes the clicked entry at once, without a dialog, using the same order as the
             * single delete in onDeleteConfirmed: the DAO delete by cid, then removeAt, then
             * notifyItemRemoved.
             */
            private fun onIconClick(
                activity: CheckListHistoryActivity,
                view: View?
            ) {
                val position = adapterPosition
                if (position != -1) {
                    try {
                        if (!activity.checklistSavedList.isEmpty()) {
                            val dao = activity.writeNoteDao
                            dao.deleteById(activity.checklistSavedList.get(position).cid)
                            activity.checklistSavedList.removeAt(position)

                            activity.adapter?.notifyItemRemoved(position)
                            // When the list becomes empty, the empty view is shown and the
                            // delete-all control is hidden.
                            if (activity.checklistSavedList.isEmpty()) {
                                activity.findViewById<View>(2131297288)
                                    .setVisibility(View.VISIBLE)
                                activity.findViewById<View>(2131296792)
                                    .setVisibility(View.GONE)
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }
}
