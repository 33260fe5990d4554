/*
 * Edits a checklist as a vertical list of rows and hands the result back to the caller. onCreate
 * starts either a fresh one-row list or the entry passed in the intent. The inner adapter then
 * reads and changes the activity's items list directly as the user types, toggles and deletes.
 * Rows are bound unfocusable unless tapped or flagged with canFocused, which is how new and
 * surviving rows get the cursor. Closing or confirming ends in returnResult, which puts the list
 * into the result, stores it as JSON through writeNoteDao and finishes.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdCallback
import app.ui.binding.NotesListBinding
import coil.load
import com.google.gson.Gson
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views.ChecklistEditText
import app.adconfig.AdConfig
import data.model.Checklist
import app.translator.TranslationHelper
import model.ChecklistEntry
import app.model.ChecklistItemEntry
import app.theme.UiHelper
import app.ui.viewutils.ToastHelper
import app.ui.viewutils.ViewUtils.hide
import app.ui.viewutils.ViewUtils.show

class CheckListActivity : CheckListActivityBase(), View.OnClickListener {
    lateinit var bindingCheckListAct: NotesListBinding
    /**
     * Index of the edited entry in the caller's list, read from the intent and sent back unchanged
     * in the result.
     */
    private var position: Int = 0
    /**
     * Entry passed in for editing. It stays null for a new checklist, and then returnResult sends
     * no data back.
     */
    private var checkList: ChecklistEntry? = null
    /**
     * True only when an existing entry was opened; it lets the confirm button skip the
     * interstitial.
     */
    private var editing = false
    /**
     * Shared by the activity and the adapter: row positions index straight into it, so each insert
     * or removal must be followed by the matching notify call on the adapter.
     */
    private var items: MutableList<ChecklistItemEntry>? = mutableListOf()
    /**
     * -1 means no database row yet; the first save inserts one and keeps the returned id so later
     * saves update that row instead.
     */
    private var checkListId: Long = -1

    /**
     * Keeps no data of its own; item count, binding and edits all go through the activity's items
     * list.
     */
    private inner class CheckListAdapter : RecyclerView.Adapter<CheckListAdapter.ChecklistViewHolder>() {
        /**
         * Flips the stored checked state and swaps which of the two icons is visible.
         * adapterPosition is read at click time, so the right item is hit even after rows above it
         * were inserted or removed.
         */
        private fun toggleCheckLeft(holder: ChecklistViewHolder, activity: CheckListActivity, view: View) {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val isChecked = !activity.items!![position].isChecked
                if (isChecked) {
                    holder.checkIcon.show()
                    holder.secondIcon.hide()
                } else {
                    holder.checkIcon.hide()
                    holder.secondIcon.show()
                }
                activity.items!![position].isChecked = isChecked
            }
        }


        /**
         * Same flip as toggleCheckLeft, wired to the other icon so that whichever icon is visible
         * toggles the row.
         */
        private fun toggleCheckRight(holder: ChecklistViewHolder, activity: CheckListActivity, view: View) {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val isChecked = !activity.items!![position].isChecked
                if (isChecked) {
                    holder.checkIcon.show()
                    holder.secondIcon.hide()
                } else {
                    holder.checkIcon.hide()
                    holder.secondIcon.show()
                }
                activity.items!![position].isChecked = isChecked
            }
        }

        /**
         * Only the release of the delete key is handled. The press still reaches the field and
         * deletes a character, so by release a row that held one character is already empty. Every
         * handled release returns true, which consumes the event.
         */
        private fun handleBackspace(
            adapter: CheckListAdapter,
            holder: ChecklistViewHolder,
            activity: CheckListActivity,
            v: View,
            keyCode: Int,
            event: KeyEvent,
        ): Boolean {
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DEL) {
                // With a single row left the row is never removed, so the list never becomes empty
                // through backspace.
                if (adapter.itemCount == 1) {
                    if (holder.editText.text.isNullOrEmpty()) {
                        holder.editText.setText("")
                    }
                } else {
                    if (adapter.itemCount > 1 && holder.editText.text != null) {
                        // Only an empty or single-character item is removed on backspace
                        if (holder.editText.text!!.isNotEmpty()) {
                            // A row that still has text keeps it; the key is consumed and nothing
                            // is removed.
                            return true
                        }
                        val position = holder.adapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            // Example: items A, empty, C with backspace on row 1 gives A, C and
                            // flags A, whose rebind puts the cursor at its end. Removing row 0
                            // flags the new first row instead.
                            activity.items!!.removeAt(position)
                            adapter.notifyItemRemoved(position)
                            if (activity.items!!.isNotEmpty()) {
                                if (position == 0) {
                                    activity.items!![position].canFocused = true
                                    adapter.notifyItemChanged(position)
                                } else {
                                    activity.items!![position - 1].canFocused = true
                                    adapter.notifyItemChanged(position - 1)
                                }
                            }
                        }
                    }
                }
                return true
            }
            return false
        }
        /**
         * A tap makes the row focusable again, since rows are bound unfocusable, and then takes
         * focus.
         */
        private fun focusEditText(holder: ChecklistViewHolder, editText: View) {
            holder.editText.isFocusableInTouchMode = true
            holder.editText.isFocusable = true
            holder.editText.requestFocus()
        }
        /**
         * Losing focus also drops focusability, so only a tap (focusEditText) or a canFocused
         * flag can put the cursor back in this row.
         */
        private fun updateHintOnFocus(holder: ChecklistViewHolder, editText: View, hasFocus: Boolean) {
            if (hasFocus) {
                // The hint shows only on the focused row.
                holder.editText.setHint(2131886214)
            } else {
                holder.editText.setHint("")
                holder.editText.isFocusableInTouchMode = false
                holder.editText.isFocusable = false
            }
        }
        /**
         * The try guards setSelection, which throws when the index is outside the text. Focus is
         * requested either way.
         */
        private fun focusAndMoveCursorToEnd(holder: ChecklistViewHolder) {
            try {
                if (holder.editText.length() > 0) {
                    holder.editText.setSelection(holder.editText.length())
                }
            } catch (ignored: Exception) {
            }
            holder.editText.requestFocus()
        }

        /**
         * Same cursor placement without taking focus, used for rows bound unfocusable.
         */
        private fun moveCursorToEnd(holder: ChecklistViewHolder) {
            try {
                if (holder.editText.length() > 0) {
                    holder.editText.setSelection(holder.editText.length())
                }
            } catch (ignored: Exception) {
            }
        }
        /**
         * In dark mode every part uses secondaryColor; in light mode the unchecked icon and the
         * hint use quaternaryColor while the rest use tertiaryColor.
         */
        private fun tintViews(holder: ChecklistViewHolder) {
            val activity = this@CheckListActivity
            if (myPref.isAppMode) {
                holder.checkIcon.setColorFilter(activity.secondaryColor)
                holder.secondIcon.setColorFilter(activity.secondaryColor)
                holder.editText.setHintTextColor(activity.secondaryColor)
                holder.editText.setTextColor(activity.secondaryColor)
                holder.leadingIcon.setColorFilter(activity.secondaryColor)
            } else {
                holder.checkIcon.setColorFilter(activity.tertiaryColor)
                holder.secondIcon.setColorFilter(activity.quaternaryColor)
                holder.editText.setHintTextColor(activity.quaternaryColor)
                holder.editText.setTextColor(activity.tertiaryColor)
                holder.leadingIcon.setColorFilter(activity.tertiaryColor)
            }
        }
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): ChecklistViewHolder {
            // Inflated against the parent for its layout params but not attached, as RecyclerView
            // requires.
            val view = LayoutInflater.from(parent.context)
                .inflate(2131492969, parent, false)
            return ChecklistViewHolder(view)
        }

        override fun getItemCount(): Int {
            return this@CheckListActivity.items!!.size
        }

        /**
         * Icons, colors, text and listeners are all set again on each bind because holders are
         * reused for other rows.
         */
        override fun onBindViewHolder(holder: ChecklistViewHolder, position: Int) {
            val item = this@CheckListActivity.items!![position]
            if (item.isChecked) {
                holder.checkIcon.show()
                holder.secondIcon.hide()
            } else {
                holder.checkIcon.hide()
                holder.secondIcon.show()
            }
            tintViews(holder)
            holder.checkIcon.setOnClickListener { v -> toggleCheckLeft(holder, this@CheckListActivity, v) }
            holder.secondIcon.setOnClickListener { v -> toggleCheckRight(holder, this@CheckListActivity, v) }
            holder.editText.setOnKeyListener(null)
            try {
                // setText also runs the holder's TextWatcher, which writes the trimmed text back
                // into the item at this holder's adapter position.
                holder.editText.setText(item.text)
            } catch (e: IllegalStateException) {
            }
            val activity = this@CheckListActivity
            val adapter = this
            holder.editText.setOnKeyListener { v, keyCode, event ->
                handleBackspace(adapter, holder, activity, v, keyCode, event)
            }


            holder.editText.setOnClickListener { editText -> focusEditText(holder, editText) }
            holder.editText.onFocusChangeListener = View.OnFocusChangeListener { editText, hasFocus ->
                updateHintOnFocus(holder, editText, hasFocus)
            }


            try {
                // canFocused is one-shot: it is cleared on the bind that acts on it, so later
                // rebinds of the same row leave it unfocusable.
                if (item.canFocused) {
                    holder.editText.isFocusableInTouchMode = true
                    holder.editText.isFocusable = true
                    // Posted so that focus and cursor placement run on a later pass of the main
                    // thread, after this bind has returned.
                    holder.editText.post { focusAndMoveCursorToEnd(holder) }
                    item.canFocused = false
                } else {
                    // Every row not flagged is made unfocusable, so the cursor stays on the
                    // flagged or tapped row.
                    holder.editText.isFocusableInTouchMode = false
                    holder.editText.isFocusable = false
                    holder.editText.post { moveCursorToEnd(holder) }
                }
            } catch (ignored: Exception) {
            }
        }

        /**
         * Its TextWatcher is attached once per holder and finds its item through adapterPosition,
         * so it follows whichever row the holder is bound to.
         */
        inner class ChecklistViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val leadingIcon: ImageView = itemView.findViewById(R.id.leadingIcon)
            val checkIcon: ImageView = itemView.findViewById(R.id.checkIcon)
            val secondIcon: ImageView = itemView.findViewById(R.id.secondIcon)
            val editText: ChecklistEditText = itemView.findViewById(R.id.editText)

            init {
                TranslationHelper.tintImageView(checkIcon, myPref.themeColor)
                leadingIcon.load(2131230873)
                val wm = itemView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val point = UiHelper.getUsableScreenSize(activity.windowManager)

                // Text size scales with usable screen width: a width of 1080 px gives 59.4 px
                // text.
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, point.x * 0.055f)
                val activity = this@CheckListActivity
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        val position = adapterPosition
                        // NO_POSITION occurs while the row is being removed; the edit is then
                        // dropped.
                        if (position == RecyclerView.NO_POSITION) return
                        val item = activity.items!![position]
                        if (s.isNotEmpty()) {
                            // A break typed at the very start is removed rather than split: a line
                            // break followed by abc becomes abc. setText re-enters this watcher,
                            // which then takes the plain branch below.
                            if (s.toString().startsWith("\n")) {
                                item.text = s.toString().replace("\n", "").trim()
                                editText.setText(item.text)
                                return
                            }
                            // A line break inside the text splits off a new empty item below
                            if (s.toString().contains("\n")) {
                                // Example: pressing Enter after milk leaves milk plus a break. The
                                // item keeps milk, its row is rebound to drop the break, and an
                                // empty entry is inserted below. All breaks are stripped, so text
                                // after a mid-line break joins this item, not the new row.
                                item.text = s.toString().replace("\n", "").trim()
                                item.canFocused = false
                                notifyItemChanged(position)

                                // If only whitespace and breaks were typed, no row is added. The
                                // code falls through to store the trimmed text, which is empty.
                                if (item.text.isNotEmpty()) {
                                    activity.items!!.add(
                                        position + 1,
                                        ChecklistItemEntry("", false, true),
                                    )
                                    notifyItemInserted(position + 1)
                                    return
                                }
                            }
                            item.text = s.toString().trim()
                        } else
                            item.text = ""
                    }

                    override fun afterTextChanged(s: Editable) {}
                })
            }
        }
    }

    /**
     * In app mode the backgrounds and status bar use primaryColor and linearLayout's background is
     * tinted with themeColor. Otherwise the backgrounds use secondaryColor, the status bar and
     * relativeLayout1 use accentColor, and linearLayout's background is replaced by a drawable
     * resource.
     */
    private fun applyThemeColors() {
        val t = bindingCheckListAct
        val activity = this.activity
        if (myPref.isAppMode) {
            t.relativeLayout.setBackgroundColor(primaryColor)
            UiHelper.applyStatusBarColor(primaryColor, activity)
            t.relativeLayout2.setBackgroundColor(primaryColor)
            t.linearLayout.background.setColorFilter(
                PorterDuffColorFilter(themeColor, PorterDuff.Mode.SRC_IN)
            )
        } else {
            t.relativeLayout.setBackgroundColor(secondaryColor)
            UiHelper.applyStatusBarColor(accentColor, activity)
            t.relativeLayout2.setBackgroundColor(secondaryColor)
            t.relativeLayout1.background.setColorFilter(
                PorterDuffColorFilter(accentColor, PorterDuff.Mode.SRC_IN)
            )
            t.imageView2.setColorFilter(secondaryColor)
            t.linearLayout.setBackgroundResource(2131231200)
        }
    }

    /**
     * The close id leaves through setupAds. The no_notes id returns only when the first row has
     * text, and shows a toast otherwise.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        val id = v.id
        if (id == R.id.close) {
            setupAds()
        } else {
            if (id == R.id.no_notes) {
                // Only the first row's text is checked here; hasContent checks every row before
                // saving.
                if (items != null && items!![0].text.isNotEmpty()) {
                    if (!editing) {
                        val activity = this.activity
                        // For a new checklist the result is returned only from onAdCompleted.
                        // onAdSkipped does nothing here, so the screen stays open.
                        interstitialController.showInterstitial(
                            activity,
                            AdConfig.nativeOnList,
                            object : AdCallback {
                                override fun onAdSkipped() {}

                                override fun onAdCompleted() {
                                    returnResult()
                                }
                            },
                            "CheckList",
                            "key_inter_counter",
                            AdConfig.minIntervalSeconds,
                            true,
                        )
                    } else returnResult()
                } else {
                    val txt = getString(2131886404)
                    ToastHelper.showToast(this@CheckListActivity, txt)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must already be set before this line, since lateinit throws if it is read
        // uninitialised.
        setContentView(bindingCheckListAct.root)
        applyThemeColors()
        bindingCheckListAct.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        val extras = intent.extras
        if (extras != null) {
            // getInt yields 0 when the key is absent, so any other caller falls into the editing
            // branch.
            if (extras.getInt(TranslationHelper.FROM_FEATURE) == TranslationHelper.FEATURE_TYPE_SIX) {
                items = mutableListOf()
                // A new checklist starts with one entry so the first row is rendered and can be
                // typed into.
                items!!.add(
                    ChecklistItemEntry("", false, true),
                )
            } else {
                editing = true
                checkList = extras.getParcelable(TranslationHelper.ITEM)
                position = extras.getInt(TranslationHelper.ITEM_POSITION)
                // With no parcelable entry, items stays the initial empty list and checkListId
                // stays -1, so a later save inserts a new row.
                if (checkList != null) {
                    items = checkList!!.items
                    checkListId = checkList!!.cid.toLong()
                }
            }
            // The adapter is attached only when the intent carries extras. Without extras the list
            // stays empty and no rows are shown.
            val checkListAdapter = CheckListAdapter()
            bindingCheckListAct.recyclerView.adapter = checkListAdapter
        }
        bindingCheckListAct.imageView1.setOnClickListener(this)
        bindingCheckListAct.relativeLayout1.setOnClickListener(this)
    }

    /**
     * Returns true as soon as any row's text is not the empty string; a list whose rows are all
     * empty returns false.
     */
    private fun hasContent(): Boolean {
        if (!items.isNullOrEmpty()) {
            items!!.forEach {
                if (it.text != "") {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Lists without text are not stored. A new list is inserted and keeps the returned id, while a
     * known id updates its row. Either way the items are serialised to JSON with Gson and stamped
     * with the current time. Any exception is swallowed, so a failed write still lets the screen
     * finish.
     */
    private fun saveToDatabase() {
        try {
            if (!items.isNullOrEmpty() && hasContent()) {
                if (checkListId == -1L) {
                    checkListId = writeNoteDao.insertNoteAndGetId(
                        Checklist(
                            0,
                            "",
                            Gson().toJson(items),
                            TranslationHelper.getCurrentDateTime(),
                        ),
                    )
                } else {
                    writeNoteDao.updateNoteRows(
                        Checklist(
                            checkListId.toInt(),
                            "",
                            Gson().toJson(items),
                            TranslationHelper.getCurrentDateTime(),
                        ),
                    )
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * For an edited entry, the result carries the updated entry and its original position. For a
     * new list the result has no data, and the list reaches the caller only through the saved
     * database row.
     */
    private fun returnResult() {
        if (checkList != null) {
            checkList!!.items = items
            checkList!!.dateTime = TranslationHelper.getCurrentDateTime()
            val intent1 = Intent()
            intent1.putExtra(TranslationHelper.ITEM, checkList)
            intent1.putExtra(TranslationHelper.ITEM_POSITION, position)
            setResult(RESULT_OK, intent1)
        } else {
            setResult(RESULT_OK)
        }
        saveToDatabase()
        finish()
    }

    /**
     * Closing always saves and returns the result, so leaving by close does not discard edits.
     */
    override fun setupAds() {
        returnResult()
        finish()
    }
}
