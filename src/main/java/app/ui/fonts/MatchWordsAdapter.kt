/*
 * Shows a fixed list of Replacement values, one text row each. The list and the callback are given
 * at construction and never change afterwards. Tapping a row passes its value string to
 * onWordSelected.
 */
package app.ui.fonts

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.data.grammarbot.Replacement

/** Lists the suggested replacements of a grammar match; a tap hands the chosen value on. */
class MatchWordsAdapter(
    private val replacements: List<Replacement>,
    private val onWordSelected: (String) -> Unit
) : RecyclerView.Adapter<MatchWordsAdapter.WordHolder>() {

    /**
     * The holder's view is the TextView itself, because simple_list_item_1 has a TextView as its
     * root.
     */
    class WordHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        return WordHolder(view)
    }

    override fun onBindViewHolder(holder: WordHolder, position: Int) {
        val value = replacements[position].value
        holder.text.text = value
        // Captures the bound value, so a tap reports the string that row is showing.
        holder.text.setOnClickListener { onWordSelected(value) }
    }

    override fun getItemCount(): Int = replacements.size
}
