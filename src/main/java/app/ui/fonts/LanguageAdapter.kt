package app.ui.fonts

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.theme.UiHelper
import coil.Coil
import coil.request.ImageRequest
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R

/**
 * Rows are indexed in parallel: position n shows languagesNames[n] with languagesFlags[n]. The
 * count comes from the flag array, so the names array must be at least as long.
 */
class LanguageAdapter(private val context: Activity, private val languagesNames: Array<String>,
                      private val languagesFlags: Array<Int>) : BaseAdapter() {

    /**
     * Dropdown rows use the full lang_spinner_item layout and get theme colours. The collapsed
     * view built in getView keeps its layout defaults.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val row = LayoutInflater.from(context).inflate(R.layout.lang_spinner_item, null)
        val titleText = row.findViewById<TextView>(R.id.text)
        titleText.text = languagesNames[position]

        val image: ImageView = row.findViewById(R.id.icon)
        val drawable: Int = languagesFlags[position]
        val imageLoader = Coil.imageLoader(image.context)
        val imageRequest = ImageRequest.Builder(image.context)
            .data(drawable)
            .target(image)
            .build()
        // The flag loads asynchronously, so the row is returned before its image is set.
        imageLoader.enqueue(imageRequest)

        // The OLED theme puts darktxt text on a dark background. Other themes put accent-coloured
        // text on a darktxt background.
        if (UiHelper.getEnabled()) {
            row.findViewById<View>(R.id.container)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.dark))
            titleText.setTextColor(ContextCompat.getColor(context, R.color.darktxt))
        } else {
            row.findViewById<View>(R.id.container)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.darktxt))
            titleText.setTextColor(UiHelper.getAccentColor())
        }
        return row
    }

    override fun getCount(): Int {
        return languagesFlags.size
    }

    override fun getItem(position: Int): Any {
        return languagesNames[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are plain positions, so they are not stable across changes to the arrays.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val row = LayoutInflater.from(context).inflate(R.layout.lang_spinner_small, null)
        val titleText = row.findViewById<TextView>(R.id.text)
        titleText.text = languagesNames[position]

        val image: ImageView = row.findViewById(R.id.icon)
        val drawable: Int = languagesFlags[position]
        val imageLoader = Coil.imageLoader(image.context)
        val imageRequest = ImageRequest.Builder(image.context)
            .data(drawable)
            .target(image)
            .build()
        imageLoader.enqueue(imageRequest)
        return row
    }
}
