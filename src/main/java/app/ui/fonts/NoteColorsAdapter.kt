package app.ui.fonts

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.NoteColorsData
import app.ui.binding.IconCardBinding

/**
 * The note style sheet's colour grid: one card per colour, the marked one (isChecked 1) outlined.
 * A tap marks that card and reports its position and colour.
 */
class NoteColorsAdapter : ListAdapter<NoteColorsData, NoteColorsAdapter.ColorHolder>(ColorDiff) {
    private var onColorSelected: (Int, Int) -> Unit = { _, _ -> }

    fun setOnColorSelected(listener: (Int, Int) -> Unit) {
        onColorSelected = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ColorHolder(IconCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ColorHolder, position: Int) {
        val item = getItem(position)
        holder.binding.iconCard.setCardBackgroundColor(item.color)
        holder.binding.iconCard.strokeColor = Color.DKGRAY
        holder.binding.iconCard.strokeWidth = if (item.isChecked == 1) 6 else 1
    }

    inner class ColorHolder(val binding: IconCardBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    currentList.forEachIndexed { i, item -> item.setChecked(if (i == pos) 1 else 0) }
                    notifyDataSetChanged()
                    onColorSelected(pos, getItem(pos).color)
                }
            }
        }
    }

    /** Rows are the palette's positions; the palettes repeat colours, so a row is matched by equality. */
    private object ColorDiff : DiffUtil.ItemCallback<NoteColorsData>() {
        override fun areItemsTheSame(oldItem: NoteColorsData, newItem: NoteColorsData) = oldItem == newItem

        override fun areContentsTheSame(oldItem: NoteColorsData, newItem: NoteColorsData) = oldItem == newItem
    }
}
