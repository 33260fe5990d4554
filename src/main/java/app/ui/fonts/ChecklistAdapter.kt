/*
 * Adapter for an editable checklist. Each row has an input field, a checkbox, a voice-input icon
 * and a delete icon. Typed text is written straight into the item objects of currentList without a
 * diff. A line break splits off a new empty item, and delete on an empty field or the delete icon
 * removes a row; each of these submits a fresh copy of the list. An item's focusRequested flag
 * carries focus across that resubmission and is cleared the first time onBindViewHolder sees it.
 * setCallback must be called before any voice icon is tapped.
 */
package app.ui.fonts

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.View.OnKeyListener
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import app.model.ChecklistItemEntry
import app.theme.UiHelper
import app.ui.binding.InputItemBinding
import app.ui.viewutils.JsonHelper
import app.ui.viewutils.ViewUtils
import app.ui.viewutils.ViewUtils.copyToClipboard

/**
 * Structural edits never mutate currentList. They build a JsonHelper.fromJsonSafely copy, change that copy
 * and submit it for diffing.
 */
class ChecklistAdapter(val mContext: Activity) : ListAdapter<ChecklistItemEntry, ChecklistAdapter.ItemHolder>(
    BaseActivity.diffCallback()
) {
    /**
     * Receives the adapter position of the row whose voice icon was tapped. It is lateinit, so a
     * tap before setCallback throws UninitializedPropertyAccessException.
     */
    private lateinit var mCallback: (Int) -> Unit
    /**
     * Each ItemHolder overwrites this in its init, so it holds the binding of the most recently
     * created holder, which need not be a visible or focused row.
     */
    var binding: InputItemBinding? = null

    fun setCallback(callback: (Int) -> Unit) {
        mCallback = callback
    }

    /**
     * The holder is inflated without being attached. Listeners that do not depend on the bound
     * item are set once in ItemHolder's init.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = InputItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemHolder(binding)
    }

    inner class ItemHolder(val binding: InputItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            this@ChecklistAdapter.binding = binding

            val serviceName = itemView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            if (serviceName != null) {
                // Text size scales with the usable screen width. For example, a width of 1080 px
                // gives 1080 * 0.055 = 59.4 px.
                val usablePoint: Point = UiHelper.getUsableScreenSize(mContext.windowManager)
                binding.inputField.setTextSize(TypedValue.COMPLEX_UNIT_PX, usablePoint.x * 0.055f)
            }

            binding.inputField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
                override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                    // The position is read when the event fires, so it matches the current list.
                    // While the holder has no position, the edit is not stored.
                    val pos = adapterPosition
                    if (pos != RecyclerView.NO_POSITION) {
                        // This is the same object that currentList holds, so setting item.text
                        // updates the list in place with no diff and no rebind.
                        val item = currentList.get(pos)
                        if (charSequence.isNotEmpty()) {
                            // A leading line break is simply stripped from the item
                            if (charSequence.toString().startsWith("\n")) {
                                // Every line break is removed, not only the leading one, and the
                                // result is trimmed, so "\nMilk " becomes "Milk". The setText call
                                // below runs this watcher again with text that has no line break.
                                val lineText: String = charSequence.toString()
                                    .replace("\n", "").trim()
                                item.text = lineText
                                binding.inputField.setText(lineText)
                                return
                            }
                            try {
                                // Any other line break ends this item and inserts an empty one below it
                                if (charSequence.toString().contains("\n")) {
                                    // "Milk\n" is stored as "Milk". focusRequested is cleared so
                                    // that rebinding the split item does not pull focus back to
                                    // it.
                                    item.text = (charSequence.toString().replace("\n", "").trim())
                                    item.focusRequested = (false)
                                    notifyItemChanged(pos)

                                    // If the text is empty after stripping, no item is inserted,
                                    // and control falls through to the plain trimmed assignment
                                    // below.
                                    if (item.text.length > 0) {
                                        val newList: MutableList<ChecklistItemEntry> =
                                            JsonHelper.fromJsonSafely(
                                                currentList,
                                                NoteListTokenA().type
                                            )
                                        try {
                                            // The new empty entry goes right after the split item.
                                            // If pos + 1 is out of range, add throws and the entry
                                            // is appended at the end instead.
                                            newList.add(pos + 1, ChecklistItemEntry("", false,
                                                    true))
                                        } catch (e: Exception) {
                                            newList.add(ChecklistItemEntry("", false,
                                                    true))
                                        }
                                        // A second copy of newList is submitted, so the list
                                        // handed to the diff is not the one changed above.
                                        this@ChecklistAdapter.submitList(
                                            JsonHelper.fromJsonSafely(
                                                newList,
                                                    NoteListTokenB().type
                                            )
                                        )
                                        return
                                    }
                                }
                            } catch (ignore: Exception) {}
                            // On ordinary typing the list keeps a trimmed value while the field
                            // keeps the user's spacing, because the field's text is not replaced.
                            var charSeq: String = charSequence.toString()
                            charSeq = charSeq.trim()
                            item.text = (charSeq)
                        } else {
                            // Clearing the field stores an empty string rather than removing the
                            // item. Removal is left to the delete key and the delete icon.
                            item.text = ("")
                        }
                    }
                }
                override fun afterTextChanged(editable: Editable) {}
            })

            binding.inputField.setOnLongClickListener {
                // A long press copies the field's text to the clipboard. Returning false leaves
                // the long click unconsumed, so the view's own long-press handling still runs.
                binding.inputField.text.toString().copyToClipboard(
                    this@ChecklistAdapter.mContext
                )
                false
            }

            with(ViewUtils) {
                binding.ivVoiceInput.setOnSafeClickListener {
                    val pos = adapterPosition
                    if (pos != RecyclerView.NO_POSITION) {
                        // Only a valid current position is passed on, so a stale or pending row
                        // never reaches the callback.
                        mCallback(pos)
                    }
                }

                binding.ivDeleteItem.setOnSafeClickListener {
                    val pos = adapterPosition
                    if (pos != RecyclerView.NO_POSITION) {
                        // Removal waits for the fade-out. The copy and position are taken when it
                        // ends, so they match the list as it is then.
                        UiHelper.fadeOutView(itemView) {
                            // The position is read again after the animation, because the list may
                            // have changed during the fade.
                            val currentPos = adapterPosition
                            if (currentPos != RecyclerView.NO_POSITION) {
                                val newList: MutableList<ChecklistItemEntry> =
                                    JsonHelper.fromJsonSafely(
                                        currentList,
                                        NoteListTokenC().type
                                    )
                                newList.removeAt(currentPos)
                                this@ChecklistAdapter.submitList(newList)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Text, checkbox, key handling and focus are reset on every bind, because holders are reused
     * across items.
     */
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = this.currentList[position]
        val binding: InputItemBinding = holder.binding
        binding.checkBox.isChecked = item.isChecked

        // The previous key listener is dropped before the text is replaced. setText also runs the
        // TextWatcher from ItemHolder, which writes the trimmed text back into the item at the
        // holder's adapter position.
        binding.inputField.setOnKeyListener(null as OnKeyListener?)

        binding.inputField.setText(item.text)
        // Delete on an empty item removes the item and focuses its neighbour
        binding.inputField.setOnKeyListener(OnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DEL) {
                // The check runs on key release, reading the field's text as it is at that moment.
                var inputText: CharSequence = binding.inputField.text ?: ""
                // With a single item, delete never removes it, so the last item stays.
                if (itemCount == 1 && inputText.isEmpty()) {
                    binding.inputField.setText("")
                } else if (itemCount > 1 && inputText.isEmpty()) {
                    try {
                        // The position is taken from the holder at key time rather than the
                        // bind-time position, which may be stale by then.
                        val pos = holder.getAdapterPosition()
                        if (pos != RecyclerView.NO_POSITION) {
                            val newList: MutableList<ChecklistItemEntry> =
                                JsonHelper.fromJsonSafely(
                                    currentList,
                                    NoteListTokenD().type
                                )
                            try {
                                newList.removeAt(pos)
                                // The removal is announced by submitList when it diffs the new
                                // list.
                                if (newList.isNotEmpty()) {
                                    // Focus moves to the neighbour of the removed item. Removing
                                    // index 0 focuses the new first item. Removing index 2 of 4
                                    // focuses index 1, the item above it.
                                    if (pos == 0) {
                                        newList[pos].focusRequested = true
                                    } else {
                                        newList[pos - 1].focusRequested = true
                                    }
                                }
                            } catch (ignore: Exception) {}
                            this@ChecklistAdapter.submitList(newList)
                        }
                    } catch (ignore: Exception) {}
                }
                // Every release of the delete key is consumed, even when nothing is removed. All
                // other keys return false and keep their default handling.
                return@OnKeyListener true
            }
            false
        })

        // Fields stay non-focusable until tapped or asked for focus, so a tap first turns
        // focusability on and then requests focus.
        binding.inputField.setOnClickListener {
            binding.inputField.isFocusableInTouchMode = true
            binding.inputField.isFocusable = true
            binding.inputField.requestFocus()
        }
        binding.inputField.onFocusChangeListener =
            OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    // The hint shows only while the field is focused. Losing focus turns
                    // focusability off again, so the next tap goes back through the click
                    // listener.
                    binding.inputField.hint = (mContext.getString(R.string.required_field))
                } else {
                    binding.inputField.hint = ("")
                    binding.inputField.isFocusableInTouchMode = false
                    binding.inputField.isFocusable = false
                }
            }

        // The flag is consumed here and cleared, so a later rebind of the same item does not take
        // focus again. The posted block puts the cursor at the end of the text, for example at
        // index 4 for "Milk", and then requests focus.
        if (item.focusRequested) {
            binding.inputField.isFocusableInTouchMode = true
            binding.inputField.isFocusable = true
            binding.inputField.post {
                if (binding.inputField.length() > 0) {
                    binding.inputField.setSelection(binding.inputField.length())
                }
                binding.inputField.requestFocus()
            }
            item.focusRequested = false
        } else {
            // Without a focus request, the field is made non-focusable, but its cursor is still
            // moved to the end after the text set above.
            binding.inputField.isFocusableInTouchMode = false
            binding.inputField.isFocusable = false
            binding.inputField.post {
                if (binding.inputField.length() > 0) {
                    binding.inputField.setSelection(binding.inputField.length())
                }
            }
        }
    }
}
