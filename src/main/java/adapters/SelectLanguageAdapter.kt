/*
 * Shows SelectLanguage items in a RecyclerView list. DIFF matches rows by id and compares their
 * contents with ==, so submitList rebinds only rows that changed. The selected id and the listener
 * come from setSelectionCallback. Until that call, a row with id 0 shows as checked and taps
 * notify no one.
 */
package adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.SelectLanguage
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import listeners.OnLanguageSelectedListener

/**
 * The app languages, one row each (flag, English name, native name); the row whose id is selected
 * is checked, and a tap checks it and tells the listener.
 */
class SelectLanguageAdapter(private val activity: Activity) :
    ListAdapter<SelectLanguage, SelectLanguageAdapter.ViewHolder>(DIFF) {

    /**
     * This is 0 until setSelectionCallback is called, so a language whose id is 0 starts checked.
     */
    private var selectedId = 0
    private var listener: OnLanguageSelectedListener? = null

    /**
     * The adapter is not notified here, so rows already bound keep their old check until they are
     * rebound.
     */
    fun setSelectionCallback(selectedId: Int, listener: OnLanguageSelectedListener) {
        this.selectedId = selectedId
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_language, parent, false))

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val language = getItem(position)
        holder.flag.setImageResource(language.flag)
        holder.englishName.text = language.englishName
        holder.nativeName.text = language.nativeName
        // The check is set on every bind because holders are reused; otherwise a recycled row
        // could keep a stale check.
        holder.check.isChecked = language.id == selectedId
        // The click listener captures this bind's language and is replaced each time the holder is
        // rebound.
        holder.itemView.setOnClickListener {
            selectedId = language.id
            // Every row is rebound so the previously checked row clears; the listener is told only
            // after the new selection is stored.
            notifyDataSetChanged()
            listener?.onLanguageSelected(language)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val flag: ImageView = view.findViewById(R.id.languageFlag)
        val englishName: TextView = view.findViewById(R.id.languageName)
        val nativeName: TextView = view.findViewById(R.id.languageNativeName)
        val check: RadioButton = view.findViewById(R.id.languageCheck)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<SelectLanguage>() {
            override fun areItemsTheSame(oldItem: SelectLanguage, newItem: SelectLanguage) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: SelectLanguage, newItem: SelectLanguage) = oldItem == newItem
        }
    }
}
