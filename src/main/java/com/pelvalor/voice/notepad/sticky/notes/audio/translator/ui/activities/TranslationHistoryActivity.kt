/*
 * Shows the stored translation records of one type, read as a flow from checkListDao, and lets the
 * user open a record or delete one or all of them. onCreate takes the type from the intent extras
 * and subscribes to observeByType in lifecycleScope. Each non-empty emission rebuilds items and
 * attaches a fresh HistoryAdapter; an empty one shows the message view instead. The activity's
 * items list is shared state: the adapter reads it by position, while the row delete icon and
 * onDeleteConfirmed change it and notify the adapter after deleting through the DAO. Colors
 * throughout follow myPref.isAppMode.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities

import ads.AdViewHolder
import app.model.DetailedItem
import app.theme.UiHelper
import app.translator.LanguageData
import app.translator.TranslationHelper
import app.ui.binding.NoteListBinding
import app.ui.viewutils.ViewUtils.hide
import app.ui.viewutils.ViewUtils.show
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import android.content.DialogInterface
import android.content.Intent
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

class TranslationHistoryActivity : TranslationHistoryActivityBase() {
    /**
     * lateinit, so it must be assigned before onCreate reaches setContentView, otherwise Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var bindingTranslationHistory: NoteListBinding
    /**
     * Stays 0 when the intent has no extras; otherwise it is both the DAO type filter and the
     * switch for the FEATURE_TYPE_TWO wording.
     */
    private var historyType = 0
    /**
     * Inflated once in onCreate and reused by every showDeleteDialog call, so it may still be
     * attached to an earlier dialog's hierarchy.
     */
    private var dialogView: View? = null
    private var adapter: HistoryAdapter? = null
    /**
     * Adapter positions index straight into this list, so every removal here must be paired with a
     * notify call on the adapter.
     */
    private var items: ArrayList<DetailedItem> = arrayListOf()

    /**
     * Registered as a property initializer because registerForActivityResult has to be called
     * before the activity is started; the !! throws if the result is null.
     */
    val detailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            handleResult(
                result!!
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(bindingTranslationHistory.rootLayout)

        applyTheme()

        // Passing a null parent means the root gets no layout params from a container; the dialog
        // supplies its own.
        dialogView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_delete, null)


        bindingTranslationHistory.backIcon.setOnClickListener { view: View -> onBackClicked(this@TranslationHistoryActivity, view) }
        items = arrayListOf()

        // Without extras nothing is observed and layoutDelete gets no click listener, so only the
        // back icon responds.
        intent.extras?.let { bundle ->
            historyType = bundle.getInt(TranslationHelper.FROM_FEATURE)
            bindingTranslationHistory.bannerContainer.hide()

            // Collection is tied to lifecycleScope and is cancelled when the activity is
            // destroyed; each emission is the full current list for historyType.
            checkListDao.observeByType(historyType).onEach { dataList ->
                if (dataList.isNotEmpty()) {
                    // A new list replaces the old one rather than being appended to, so rows
                    // deleted elsewhere disappear; fromSpeak and toSpeak become true only when
                    // equal to 1.
                    items = arrayListOf()
                    dataList.forEach { c ->
                        items.add(
                            DetailedItem(
                                c.tid,
                                c.fromLanguage,
                                c.fromText,
                                c.fromCode,
                                c.fromFlag,
                                c.fromSpeak == 1,
                                c.toLang,
                                c.toText,
                                c.toCode,
                                c.toFlag,
                                c.toSpeak == 1,
                                c.date
                            )
                        )
                    }
                    bindingTranslationHistory.layoutDelete.show()
                    // A new layout manager and adapter are installed on every emission, so all
                    // rows are rebound instead of being updated in place.
                    bindingTranslationHistory.rvHistory.layoutManager = LinearLayoutManager(activity)
                    adapter = HistoryAdapter()
                    bindingTranslationHistory.rvHistory.setAdapter(adapter)
                } else {
                    // Only type two gets a specific empty message; other types keep whatever text
                    // tvMessage already has.
                    if (historyType == TranslationHelper.FEATURE_TYPE_TWO) {
                        bindingTranslationHistory.tvMessage.text = getString(R.string.text_history_empty)
                    }
                    bindingTranslationHistory.tvMessage.show()
                    bindingTranslationHistory.rvHistory.hide()
                }
            }.launchIn(lifecycleScope)

            bindingTranslationHistory.layoutDelete.setOnClickListener { view: View -> onDeleteAllClicked(this@TranslationHistoryActivity, view) }
            }

        // Runs after the extras are read, so historyType already holds the requested type here.
        if (historyType == TranslationHelper.FEATURE_TYPE_TWO) {
            bindingTranslationHistory.titleText.text = getString(R.string.text_session)
        }
    }


    /**
     * Used as the back action: reports RESULT_OK to the caller and closes the screen.
     */
    override fun setupAds() {
        setResult(RESULT_OK)
        finish()
    }

    private fun applyTheme() {
        // App mode uses accentColor backgrounds with secondaryColor text; otherwise backgrounds
        // use secondaryColor and tertiaryColor and text uses quaternaryColor.
        if (myPref.isAppMode) {
            bindingTranslationHistory.contentLayout.setBackgroundColor(accentColor)
            UiHelper.applyStatusBarColor(accentColor, activity)
            bindingTranslationHistory.emptyLayout.setBackgroundColor(accentColor)
            bindingTranslationHistory.tvMessage.setTextColor(secondaryColor)
        } else {
            bindingTranslationHistory.contentLayout.setBackgroundColor(secondaryColor)
            UiHelper.applyStatusBarColor(primaryColor, activity)
            bindingTranslationHistory.emptyLayout.setBackgroundColor(tertiaryColor)
            bindingTranslationHistory.tvMessage.setTextColor(quaternaryColor)
        }
    }

    private fun showDeleteDialog(deleteAll: Boolean, position: Int) {
        try {
            // The view is detached from its old parent first, because a View with a parent cannot
            // be passed to setView again.
            dialogView?.let { view ->
                if (view.parent != null) {
                    (view.parent as ViewGroup).removeAllViews()
                }
                val builder = AlertDialog.Builder(activity)
                builder.setView(view)
                builder.setCancelable(true)

                // Title choice: delete-all with type two gets the session hint, delete-all with
                // any other type gets the history hint, and a single record gets the record hint.
                if (deleteAll) {
                    if (historyType == TranslationHelper.FEATURE_TYPE_TWO) {
                        view.findViewById<TextView>(R.id.dialogTitle).text = getString(R.string.text_hint_delete_session)
                    } else {
                        view.findViewById<TextView>(R.id.dialogTitle).text = getString(R.string.text_delete_history_hint)
                    }
                } else {
                    view.findViewById<TextView>(R.id.dialogTitle).text =
                        getString(R.string.text_delete_record_hint)
                }

                // Buttons are set on the created dialog rather than on the builder, so the
                // positive callback can capture alertDialog and dismiss it itself.
                val alertDialog = builder.create()
                alertDialog.setButton(
                    AlertDialog.BUTTON_POSITIVE,
                    getString(R.string.text_yes)) { dialogInterface: DialogInterface?, which: Int ->
                    onDeleteConfirmed(alertDialog, this@TranslationHistoryActivity, deleteAll, position, dialogInterface, which)
                }

                alertDialog.setButton(
                    AlertDialog.BUTTON_NEGATIVE,
                    getString(R.string.text_cancel)) { dialogInterface: DialogInterface?, which: Int ->
                    onDeleteCancelled(dialogInterface!!, which)
                }
                // Styling comes after show() because AlertDialog.getButton returns null until the
                // dialog has been shown.
                alertDialog.show()

                // Buyers get no ad frame inside the dialog.
                if (myPref.isPurchased) {
                    view.findViewById<View>(R.id.adFrame).visibility = View.GONE
                }

                if (myPref.isAppMode) {
                    view.findViewById<LinearLayout>(R.id.dialogContainer)
                        .setBackgroundColor(accentColor)
                    view.findViewById<TextView>(R.id.dialogMessage).setTextColor(secondaryColor)
                    view.findViewById<TextView>(R.id.dialogTitle).setTextColor(secondaryColor)
                    val window = alertDialog.window
                    window?.setBackgroundDrawable(ColorDrawable(accentColor))
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(secondaryColor)
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(secondaryColor)
                } else {
                    view.findViewById<LinearLayout>(R.id.dialogContainer)
                        .setBackgroundColor(secondaryColor)
                    view.findViewById<TextView>(R.id.dialogMessage)
                        .setTextColor(quaternaryColor)
                    view.findViewById<TextView>(R.id.dialogTitle)
                        .setTextColor(quaternaryColor)
                    val window = alertDialog.window
                    window?.setBackgroundDrawable(ColorDrawable(secondaryColor))
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(tertiaryColor)
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                        tertiaryColor
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    inner class HistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Rows with id 0 and kind "Ad" are shown as ad rows
        override fun getItemViewType(position: Int): Int {
            // position comes from the RecyclerView and is assumed to be within items.size.
            val item = items[position]
            return if (item.id == 0 && item.kind == "Ad") 1 else 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Type 0 inflates a history row; every other type inflates a native ad row.
            return if (viewType == 0) {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.view_translation_history_row, parent, false)
                HistoryViewHolder(view)
            } else {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_native_ad, parent, false)
                AdViewHolder(view)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Any exception while binding is swallowed, which can leave a row only partly filled.
            try {
                if (holder.itemViewType == 0) {
                    val historyHolder = holder as HistoryViewHolder
                    val item = items[position]
                    historyHolder.textPrimary.text = item.primaryText
                    historyHolder.textSecondary.text = item.secondaryText
                    // Both flag indices are checked against the table size; an index at or past
                    // the end skips the load and leaves the image view as it was, which may be a
                    // recycled image.
                    val flags = LanguageData.flagIcons()
                    if (item.sourceFlag < flags.size) {
                        historyHolder.flagSource.load(flags[item.sourceFlag])
                    }
                    historyHolder.textDate.text = item.date
                    if (item.targetFlag < flags.size) {
                        historyHolder.flagTarget.load(flags[item.targetFlag])
                    }
                    if (myPref.isAppMode) {
                        historyHolder.textPrimary.setTextColor(
                            secondaryColor
                        )
                        historyHolder.textSecondary.setTextColor(
                            secondaryColor
                        )
                        historyHolder.textDate.setTextColor(secondaryColor)
                        historyHolder.iconView.setColorFilter(secondaryColor)
                        // SRC_IN keeps the shape of the background drawable and replaces its
                        // pixels with the tint color.
                        historyHolder.itemBackground.background.colorFilter =
                            PorterDuffColorFilter(
                                secondaryColor,
                                PorterDuff.Mode.SRC_IN
                            )
                    } else {
                        historyHolder.textPrimary.setTextColor(
                            tertiaryColor
                        )
                        historyHolder.textSecondary.setTextColor(
                            tertiaryColor
                        )
                        historyHolder.textDate.setTextColor(
                            tertiaryColor
                        )
                        historyHolder.iconView.setColorFilter(tertiaryColor)
                        historyHolder.itemBackground.background.colorFilter =
                            PorterDuffColorFilter(
                                tertiaryColor,
                                PorterDuff.Mode.SRC_IN
                            )
                    }
                } else if (holder.itemViewType == 1) {
                    val adHolder = holder as AdViewHolder
                    // Ad rows stay in the list for buyers but their ad view is collapsed.
                    if (myPref.isPurchased) {
                        adHolder.adView.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
            }
        }

        override fun getItemCount(): Int {
            return  items.size
        }

        inner class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val textPrimary: TextView = itemView.findViewById(R.id.textTwo)
            val flagSource: ImageView = itemView.findViewById(R.id.icon)
            val textSecondary: TextView = itemView.findViewById(R.id.text)
            val flagTarget: ImageView = itemView.findViewById(R.id.newIcon)
            val textDate: TextView = itemView.findViewById(R.id.date)
            val iconView: ImageView = itemView.findViewById(R.id.arrow)
            val itemBackground: LinearLayout = itemView.findViewById(R.id.item)

            /**
             * Listeners are attached once per holder and read adapterPosition at click time,
             * because a holder is rebound to different positions while scrolling.
             */
            init {
                itemView.setOnClickListener { view: View? ->
                    val position = adapterPosition
                    // NO_POSITION appears while a row is being removed or is not yet laid out;
                    // indexing items with it would fail.
                    if (position != RecyclerView.NO_POSITION) {
                        // navigate to TranslationDetailActivity
                        detailLauncher.launch(
                            Intent(this@TranslationHistoryActivity, TranslationDetailActivity::class.java)
                                .putExtra(TranslationHelper.ITEM, items[position].id)
                                .putExtra(TranslationHelper.ITEM_POSITION, position)
                        )
                    }
                }

                // The arrow icon deletes the record at once, with no confirmation dialog.
                itemView.findViewById<View>(R.id.arrow).setOnClickListener { view: View? ->
                    val position = adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        try {
                            if (!items.isEmpty()) {
                                checkListDao.deleteById(items[position].id)

                                // notifyItemRemoved shifts later rows: with three items, deleting
                                // position 1 leaves two, and the old position 2 becomes 1.
                                items.removeAt(position)

                                adapter?.notifyItemRemoved(position)

                                // After the last row goes, the empty text is shown and the list
                                // hidden, found by id in the activity layout.
                                if (items.isEmpty()) {
                                    findViewById<View>(R.id.emptyText).show()
                                    findViewById<View>(R.id.notesList).hide()
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    /**
     * These callbacks receive the activity explicitly; as companion members they can still reach
     * its private fields such as items and historyType.
     */
    companion object {
        private fun onBackClicked(activity: TranslationHistoryActivity, view: View?) {
            activity.setupAds()
        }

        private fun onDeleteAllClicked(activity: TranslationHistoryActivity, view: View?) {
            // With no rows, the delete-all button does nothing.
            if (!activity.items.isEmpty()) {
                activity.showDeleteDialog(true, 0)
            }
        }

        private fun handleResult(result: ActivityResult?) {}

        private fun onDeleteConfirmed(
            alertDialog: AlertDialog,
            activity: TranslationHistoryActivity,
            deleteAll: Boolean,
            position: Int,
            dialog: DialogInterface?,
            which: Int
        ) {
            try {
                // The dialog is dismissed before deleting, so it closes even if a later step
                // throws and the exception is swallowed.
                alertDialog.dismiss()
                val binding = activity.bindingTranslationHistory
                if (deleteAll) {
                    // Delete-all removes every stored record of this history type, then resets the
                    // list and detaches the adapter so no stale rows stay on screen.
                    activity.checkListDao.deleteByType(activity.historyType)
                    activity.items = arrayListOf()
                    binding.tvMessage.show()
                    binding.layoutDelete.hide()
                    binding.rvHistory.setAdapter(null)
                } else {
                    // The single-record path deletes by id from the DAO, then drops the row at
                    // position, mirroring the arrow icon.
                    activity.checkListDao.deleteById(activity.items[position].id)
                    activity.items.removeAt(position)
                    activity.adapter?.notifyItemRemoved(position)
                    // The empty state is shown only when this removal emptied the list.
                    if (activity.items.isEmpty()) {
                        binding.tvMessage.show()
                        binding.layoutDelete.hide()
                    }
                }
            } catch (e: Exception) {
            }
        }

        private fun onDeleteCancelled(dialog: DialogInterface, which: Int) {
            try {
                // Used for the cancel button; dismissing leaves items and the stored records
                // untouched.
                dialog.dismiss()
            } catch (e: Exception) {
            }
        }
    }
}
