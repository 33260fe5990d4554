/*
 * Shows ColorSchemeData items as tappable colour cards. ListAdapter keeps the list and diffs each
 * submitted one with ItemDiffCallbacks.callback. A tap does not change which item is checked; it
 * only reports the adapter position to the listener. The caller must update its data and submit a
 * new list for the outline to move.
 */
package app.ui.fonts

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.ColorSchemeData
import app.ui.binding.IconCardBinding

/** The accent colour grid: one card per colour, the checked one is outlined; a tap reports the position. */
class ColorAdapter : ListAdapter<ColorSchemeData, ColorAdapter.ColorHolder>(ItemDiffCallbacks.callback) {
    /**
     * Starts as a no-op, so taps before a listener is set do nothing.
     */
    private var onColorClick: (Int) -> Unit = {}

    fun setOnColorClickListener(listener: (Int) -> Unit) {
        onColorClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ColorHolder(IconCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ColorHolder, position: Int) {
        val item = getItem(position)
        holder.binding.iconCard.setCardBackgroundColor(item.color)
        holder.binding.iconCard.strokeColor = Color.DKGRAY
        // Only isChecked exactly 1 draws the 6 px grey outline; any other value draws none.
        holder.binding.iconCard.strokeWidth = if (item.isChecked == 1) 6 else 0
    }

    inner class ColorHolder(val binding: IconCardBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Set once per holder; the position is read at tap time, and NO_POSITION during a
            // pending update is ignored.
            binding.iconCard.setOnClickListener {
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) onColorClick(pos)
            }
        }
    }
}
