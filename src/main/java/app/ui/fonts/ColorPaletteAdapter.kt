/*
 * Grid of color swatches, each a tinted title view with a check icon and a subtitle. The
 * constructor chooses the color array and whether a color is marked as selected. Binding tints
 * each swatch and shows the check only where the color equals selectedColor. A tap reports the
 * tapped color to the hosting activity as an OnColorChangedListener.
 */
package app.ui.fonts

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import app.theme.ColorPalettes
import app.translator.TranslationHelper
import listeners.OnColorChangedListener

/**
 * Type 1 shows ColorPalettes.palette and marks selectedColor. Any other type shows
 * paletteWithWhite and ignores the selectedColor argument.
 */
class ColorPaletteAdapter(private val activity: Activity, type: Int, selectedColor: Int) : RecyclerView.Adapter<ColorPaletteAdapter.ColorHolder>() {

    /**
     * The activity must implement OnColorChangedListener, or this cast throws during construction.
     */
    private val colorListener: OnColorChangedListener? = activity as OnColorChangedListener
    private var colors: IntArray = intArrayOf()
    /**
     * With any type other than 1 this stays -1, so no swatch is marked unless an entry equals -1.
     */
    private var selectedColor: Int = -1

    init {
        if (type == 1) {
            colors = ColorPalettes.palette
            this.selectedColor = selectedColor
        } else {
            colors = ColorPalettes.paletteWithWhite
        }
    }

    fun bindColorItem(viewHolder: ColorHolder, position: Int) {
        try {
            // Only the item at position 19 shows its subtitle. Every other position hides it,
            // which also clears it on recycled holders.
            if (position == 19) {
                viewHolder.subtitle.visibility = View.VISIBLE
            } else {
                viewHolder.subtitle.visibility = View.GONE
            }
            val value: Int = colors[position]
            // The swatch color comes from the background of title, tinted with the color at this
            // position.
            TranslationHelper.tintDrawable(viewHolder.title.background, value)
            if (value == selectedColor) {
                viewHolder.icon.visibility = View.VISIBLE
            } else {
                viewHolder.icon.visibility = View.GONE
            }
        } catch (ignore: Exception) { }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ColorHolder {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.color_entry, viewGroup, false)
        return ColorHolder(view)
    }

    override fun getItemCount(): Int {
        // The count follows the array chosen at construction, so it depends only on type.
        return colors.size
    }

    override fun onBindViewHolder(viewHolder: ColorHolder, position: Int) {
        bindColorItem(viewHolder, position)
    }

    inner class ColorHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = itemView.findViewById(R.id.title)
        val subtitle: TextView = itemView.findViewById(R.id.subtitle)
        val icon: ImageView = itemView.findViewById(R.id.icon)

        init {
            // Clicks on the swatch read the color at the holder's current position. The check mark
            // is not moved here.
            title.setOnClickListener {
                if (colorListener != null) {
                    val pos = adapterPosition
                    if (pos != RecyclerView.NO_POSITION) {
                        val value: Int = colors[pos]
                        colorListener.onColorChanged(value)
                    }
                }
            }
        }
    }
}
