/*
 * Shows a small focusable popup with three text rows, each of which reports an action name to the
 * caller: the title row sends "delete", the subtitle row sends "edit", and the time row sends
 * "share". In init the popup inflates the row layout, tints the rows' compound drawables with the
 * accent color, and measures the content to fix its height. None of the click handlers dismiss the
 * popup.
 */
package ui.popup

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.theme.UiHelper
import app.ui.binding.TextRowBinding
import androidx.core.widget.TextViewCompat

class NoteActionsPopup(
    mContext: Context,
    private val callback: (String) -> Unit
) : PopupWindow(mContext) {


    init {


        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = TextRowBinding.inflate(inflater)
        contentView = binding.root
        // Any exception from reading the accent color or applying a tint is swallowed. If one tint
        // fails, the rows after it stay untinted, but the rest of setup still runs.
        try {
            TextViewCompat.setCompoundDrawableTintList(binding.titleText, ColorStateList.valueOf(UiHelper.getAccentColor()))
            TextViewCompat.setCompoundDrawableTintList(binding.subtitleText, ColorStateList.valueOf(UiHelper.getAccentColor()))
            TextViewCompat.setCompoundDrawableTintList(binding.timeText, ColorStateList.valueOf(UiHelper.getAccentColor()))
        } catch (e: Exception) {
        }
        binding.titleText.setOnClickListener {
            onDeleteClick(this, it)
        }
        binding.subtitleText.setOnClickListener {
            onEditClick(this, it)
        }
        binding.timeText.setOnClickListener {
            onShareClick(this, it)
        }
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        val displayMetrics = mContext.resources.displayMetrics
        // The width is capped at 80% of the screen height and the height is left unbounded. For
        // example, a heightPixels of 2000 caps the width at 1600. The measured height is set once,
        // so later content changes won't resize the popup.
        val maxSize = (displayMetrics.heightPixels * 0.8f).toInt()
        val widthSpec = View.MeasureSpec.makeMeasureSpec(maxSize, View.MeasureSpec.AT_MOST)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        contentView.measure(widthSpec, heightSpec)
        height = contentView.measuredHeight
    }

    // Ignores any background so the popup keeps its content's look.
    override fun setBackgroundDrawable(drawable: Drawable?) {

    }


    /**
     * These action strings are the whole contract with the caller. Renaming one breaks any
     * callback that matches on it.
     */
    private fun onDeleteClick(popup: NoteActionsPopup, view: View) {
        callback("delete")
    }

    private fun onShareClick(popup: NoteActionsPopup, view: View) {
        callback("share")
    }

    private fun onEditClick(popup: NoteActionsPopup, view: View) {
        callback("edit")
    }

}
