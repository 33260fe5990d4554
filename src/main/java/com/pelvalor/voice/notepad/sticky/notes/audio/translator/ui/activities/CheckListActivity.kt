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
import model.ChecklistItemEntry
import app.theme.UiHelper
import app.ui.viewutils.ToastHelper
import app.ui.viewutils.ViewUtils

class CheckListActivity : CheckListActivityBase(), View.OnClickListener {
    lateinit var bindingCheckListAct: NotesListBinding
    private var position: Int = 0
    private var checkList: ChecklistEntry? = null
    private var editing = false
    private var items: MutableList<ChecklistItemEntry>? = mutableListOf()
    private var checkListId: Long = -1

    private inner class CheckListAdapter : RecyclerView.Adapter<CheckListAdapter.ChecklistViewHolder>() {
        private fun toggleCheckLeft(holder: ChecklistViewHolder, activity: CheckListActivity, view: View) {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val isChecked = !activity.items!![position].checked
                if (isChecked) {
                    ViewUtils.show(holder.checkIcon)
                    ViewUtils.hide(holder.secondIcon)
                } else {
                    ViewUtils.hide(holder.checkIcon)
                    ViewUtils.show(holder.secondIcon)
                }
                activity.items!![position].checked = isChecked
            }
        }


        private fun toggleCheckRight(holder: ChecklistViewHolder, activity: CheckListActivity, view: View) {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val isChecked = !activity.items!![position].checked
                if (isChecked) {
                    ViewUtils.show(holder.checkIcon)
                    ViewUtils.hide(holder.secondIcon)
                } else {
                    ViewUtils.hide(holder.checkIcon)
                    ViewUtils.show(holder.secondIcon)
                }
                activity.items!![position].checked = isChecked
            }
        }

        private fun handleBackspace(
            adapter: CheckListAdapter,
            holder: ChecklistViewHolder,
            activity: CheckListActivity,
            v: View,
            keyCode: Int,
            event: KeyEvent,
        ): Boolean {
            // Consumes every backspace release so the default handling stops here, and returns
            // false for any other key so typing goes through.
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DEL) {
                // With a single row left the row is only cleared, so the list never becomes empty
                // through backspace.
                if (adapter.itemCount == 1) {
                    holder.editText.setText("")
                } else {
                    if (adapter.itemCount > 1 && holder.editText.text != null) {
                        // Only an empty or single-character item is removed on backspace
                        if (holder.editText.text.isNotEmpty() && holder.editText.text.length != 1) {
                            return true
                        }
                        // Read after the text check, since a recycled holder can report
                        // NO_POSITION while its removal animation runs.
                        val position = holder.adapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            activity.items!!.removeAt(position)
                            adapter.notifyItemRemoved(position)
                            if (activity.items!!.isNotEmpty()) {
                                // After removeAt(0) the old second row now sits at index 0, so
                                // focus goes there; otherwise it goes to the row above the removed
                                // one.
                                if (position == 0) {
                                    activity.items!![position].requestFocus = true
                                    adapter.notifyItemChanged(position)
                                } else {
                                    activity.items!![position - 1].requestFocus = true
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
        private fun focusEditText(holder: ChecklistViewHolder, editText: View) {
            holder.editText.isFocusableInTouchMode = true
            holder.editText.isFocusable = true
            holder.editText.requestFocus()
        }
        /**
         * Losing focus also drops focusability, so only a tap (focusEditText) or a requestFocus
         * flag can put the cursor back in this row.
         */
        private fun updateHintOnFocus(holder: ChecklistViewHolder, editText: View, hasFocus: Boolean) {
            if (hasFocus) {
                holder.editText.setHint(2131886214)
            } else {
                holder.editText.setHint("")
                holder.editText.isFocusableInTouchMode = false
                holder.editText.isFocusable = false
            }
        }
        private fun focusAndMoveCursorToEnd(holder: ChecklistViewHolder) {
            try {
                // setSelection is only called for non-empty text; any exception from it is ignored
                // so focus is still requested.
                if (holder.editText.length() > 0) {
                    holder.editText.setSelection(holder.editText.length())
                }
            } catch (ignored: Exception) {
            }
            holder.editText.requestFocus()
        }

        private fun moveCursorToEnd(holder: ChecklistViewHolder) {
            try {
                if (holder.editText.length() > 0) {
                    holder.editText.setSelection(holder.editText.length())
                }
            } catch (ignored: Exception) {
            }
        }
        /**
         * In dark mode every part uses lightToolbarColor; in light mode the unchecked icon and the
         * hint use hintColor while the rest use iconColor.
         */
        private fun tintViews(holder: ChecklistViewHolder) {
            val activity = this@CheckListActivity
            if (themeHelper.isDarkMode) {
                holder.checkIcon.setColorFilter(activity.lightToolbarColor)
                holder.secondIcon.setColorFilter(activity.lightToolbarColor)
                holder.editText.setHintTextColor(activity.lightToolbarColor)
                holder.editText.setTextColor(activity.lightToolbarColor)
                holder.leadingIcon.setColorFilter(activity.lightToolbarColor)
            } else {
                holder.checkIcon.setColorFilter(activity.iconColor)
                holder.secondIcon.setColorFilter(activity.hintColor)
                holder.editText.setHintTextColor(activity.hintColor)
                holder.editText.setTextColor(activity.iconColor)
                holder.leadingIcon.setColorFilter(activity.iconColor)
            }
        }
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): ChecklistViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(2131492969, parent, false)
            return ChecklistViewHolder(view)
        }

        override fun getItemCount(): Int {
            return this@CheckListActivity.items!!.size
        }

        override fun onBindViewHolder(holder: ChecklistViewHolder, position: Int) {
            val item = this@CheckListActivity.items!![position]
            if (item.checked) {
                ViewUtils.show(holder.checkIcon)
                ViewUtils.hide(holder.secondIcon)
            } else {
                ViewUtils.hide(holder.checkIcon)
                ViewUtils.show(holder.secondIcon)
            }
            tintViews(holder)
            holder.checkIcon.setOnClickListener { v -> toggleCheckLeft(holder, this@CheckListActivity, v) }
            holder.secondIcon.setOnClickListener { v -> toggleCheckRight(holder, this@CheckListActivity, v) }
            // setText below fires the TextWatcher from the holder's init, which writes the same
            // text back into the item at adapterPosition.
            holder.editText.setOnKeyListener(null)
            try {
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
                // requestFocus is one-shot: it is cleared on the bind that acts on it, so later
                // rebinds of the same row leave it unfocusable.
                if (item.requestFocus) {
                    holder.editText.isFocusableInTouchMode = true
                    holder.editText.isFocusable = true
                    // Posted so focus and selection are applied once the view is attached and laid
                    // out.
                    holder.editText.post { focusAndMoveCursorToEnd(holder) }
                    item.requestFocus = false
                } else {
                    holder.editText.isFocusableInTouchMode = false
                    holder.editText.isFocusable = false
                    holder.editText.post { moveCursorToEnd(holder) }
                }
            } catch (ignored: Exception) {
            }
        }

        inner class ChecklistViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val leadingIcon: ImageView = itemView.findViewById(R.id.leadingIcon)
            val checkIcon: ImageView = itemView.findViewById(R.id.checkIcon)
            val secondIcon: ImageView = itemView.findViewById(R.id.secondIcon)
            val editText: ChecklistEditText = itemView.findViewById(R.id.editText)

            init {
                TranslationHelper.tintImageView(checkIcon, themeHelper.tintColor)
                leadingIcon.load(2131230873)
                val wm = itemView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val point = UiHelper.getUsableScreenSize(hostActivity.windowManager)

                // Text size tracks screen width in pixels, e.g. a usable width of 1080 px gives
                // 1080 * 0.055 = 59.4 px.
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, point.x * 0.055f)
                val activity = this@CheckListActivity
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        val position = adapterPosition
                        if (position == RecyclerView.NO_POSITION) return
                        val item = activity.items!![position]
                        if (s.isNotEmpty()) {
                            // A leading line break is dropped rather than splitting the row;
                            // setText re-enters this listener with the cleaned text, which then
                            // reaches the plain trim below.
                            if (s.toString().startsWith("\n")) {
                                item.text = s.toString().replace("\n", "").trim()
                                editText.setText(item.text)
                                return
                            }
                            // A line break inside the text splits off a new empty item below
                            if (s.toString().contains("\n")) {
                                item.text = s.toString().replace("\n", "").trim()
                                item.requestFocus = false
                                // Rebinds the row so its field shows the text without the line
                                // break.
                                notifyItemChanged(position)

                                // No new row is added when stripping the break leaves the text
                                // empty, so Enter on a blank row does nothing.
                                if (item.text.isNotEmpty()) {
                                    activity.items!!.add(
                                        position + 1,
                                        ChecklistItemEntry("", false, true),
                                    )
                                    // The inserted row is an empty entry placed directly below the
                                    // current one.
                                    notifyItemInserted(position + 1)
                                    return
                                }
                            }
                            // Only the stored text is trimmed on each change; the field keeps what
                            // the user typed.
                            item.text = s.toString().trim()
                        } else
                            item.text = ""
                    }

                    override fun afterTextChanged(s: Editable) {}
                })
            }
        }
    }

    private fun applyThemeColors() {
        val t = bindingCheckListAct
        val activity = hostActivity
        if (themeHelper.isDarkMode) {
            t.relativeLayout.setBackgroundColor(primaryColor)
            UiHelper.applyStatusBarColor(primaryColor, activity)
            t.relativeLayout2.setBackgroundColor(primaryColor)
            t.linearLayout.background.setColorFilter(
                PorterDuffColorFilter(surfaceColor, PorterDuff.Mode.SRC_IN)
            )
        } else {
            t.relativeLayout.setBackgroundColor(lightToolbarColor)
            UiHelper.applyStatusBarColor(lightSurfaceColor, activity)
            t.relativeLayout2.setBackgroundColor(lightBackgroundColor)
            t.relativeLayout1.background.setColorFilter(
                PorterDuffColorFilter(lightSurfaceColor, PorterDuff.Mode.SRC_IN)
            )
            t.imageView2.setColorFilter(lightToolbarColor)
            t.linearLayout.setBackgroundResource(2131231200)
        }
    }

    override fun onClick(v: View?) {
        if (v == null) return
        val id = v.id
        if (id == R.id.imageView1) {
            onExitRequested()
        } else {
            if (id == R.id.relativeLayout1) {
                // Saving needs text in the first row; otherwise a toast is shown and the screen
                // stays open.
                if (items != null && items!![0].text.isNotEmpty()) {
                    // New checklists go through the interstitial and are returned only from
                    // onAdCompleted; edits of an existing checklist return at once.
                    if (!editing) {
                        val activity = hostActivity
                        interstitialAdManager.showInterstitial(
                            activity,
                            AdConfig.getNativeOnList(),
                            object : AdCallback {
                                override fun onAdDismissed() {}

                                override fun onAdCompleted() {
                                    returnResult()
                                }
                            },
                            "CheckList",
                            "key_inter_counter",
                            AdConfig.getMinIntervalSeconds(),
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
        setContentView(bindingCheckListAct.root)
        applyThemeColors()
        bindingCheckListAct.recyclerView.layoutManager = LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false)

        val extras = intent.extras
        if (extras != null) {
            // featureTypeSix opens a fresh checklist seeded with one empty row; any other value
            // edits the parcelled checklist.
            if (extras.getInt(TranslationHelper.fromFeatureKey) == TranslationHelper.featureTypeSix) {
                items = mutableListOf()
                items!!.add(
                    ChecklistItemEntry("", false, true),
                )
            } else {
                editing = true
                checkList = extras.getParcelable(TranslationHelper.itemKey)
                position = extras.getInt(TranslationHelper.itemPositionKey)
                if (checkList != null) {
                    // items becomes checkList's own list, so edits in the adapter change
                    // checkList.items directly.
                    items = checkList!!.items
                    checkListId = checkList!!.id
                }
            }
            // The adapter is attached only when the intent carries extras.
            val checkListAdapter = CheckListAdapter()
            bindingCheckListAct.recyclerView.adapter = checkListAdapter
        }
        bindingCheckListAct.imageView1.setOnClickListener(this)
        bindingCheckListAct.relativeLayout1.setOnClickListener(this)
    }

    /**
     * True when at least one row has non-empty text; rows containing only spaces count as content.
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
     * Nothing is written when every row is blank, and any exception during the write is swallowed.
     */
    private fun saveToDatabase() {
        try {
            if (!items.isNullOrEmpty() && hasContent()) {
                // -1 marks a checklist that has no stored row yet; the insert stores the returned
                // id so a later save updates that row instead of inserting again.
                if (checkListId == -1L) {
                    checkListId = writeNoteQueries.insertNoteAndGetId(
                        Checklist(
                            title = "",
                            checklistData = Gson().toJson(items),
                            dateTime = TranslationHelper.currentDateTime,
                        ),
                    )
                } else {
                    writeNoteQueries.updateNoteRows(
                        Checklist(
                            cid = checkListId.toInt(),
                            title = "",
                            checklistData = Gson().toJson(items),
                            dateTime = TranslationHelper.currentDateTime,
                        ),
                    )
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * When editing, the result carries the updated checklist and its original position so the
     * caller can replace that entry; a new checklist returns RESULT_OK without data.
     */
    private fun returnResult() {
        if (checkList != null) {
            checkList!!.items = items
            checkList!!.dateTime = TranslationHelper.currentDateTime
            val intent1 = Intent()
            intent1.putExtra(TranslationHelper.itemKey, checkList)
            intent1.putExtra(TranslationHelper.itemPositionKey, position)
            setResult(RESULT_OK, intent1)
        } else {
            setResult(RESULT_OK)
        }
        // The database write happens before finish, after the result is set.
        saveToDatabase()
        finish()
    }

    override fun onExitRequested() {
        returnResult()
        finish()
    }
}
