package app.ui.fonts

import androidx.recyclerview.widget.DiffUtil
import app.model.ChecklistItemEntry

/** The checklist rows' diff: a row is the same while its text is; its check and focus rebind it. */
object BaseActivity {
    fun diffCallback() = object : DiffUtil.ItemCallback<ChecklistItemEntry>() {
        override fun areItemsTheSame(oldItem: ChecklistItemEntry, newItem: ChecklistItemEntry) =
            oldItem.text == newItem.text

        override fun areContentsTheSame(oldItem: ChecklistItemEntry, newItem: ChecklistItemEntry) =
            oldItem.text == newItem.text && oldItem.isChecked == newItem.isChecked &&
                oldItem.canFocused == newItem.canFocused
    }
}
