/*
 * Lists HistoryItemsData rows from an item_history layout inflated with the activity's inflater.
 * setItems replaces the whole list and redraws every row. Each bind fills the type label, its
 * background colour, title, details and date, then rewires three click targets. All three send the
 * row's position and an action word to one listener.
 */
package app.ui.fonts

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.HistoryItemsData
import app.storage.AppPreferences
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R

/**
 * The saved items of NotesHistoryFragment. A tap on a card reports "open", its icons "share" and
 * "delete", each with the item's position in currentList.
 */
class HistoryAdapter(private val activity: Activity, pref: AppPreferences) :
    RecyclerView.Adapter<HistoryAdapter.ItemHolder>() {

    /**
     * Readable by callers to map a reported position back to its item; replaced only through
     * setItems.
     */
    var currentList: List<HistoryItemsData> = ArrayList()
        private set
    /**
     * Nullable, so clicks before a listener is set are dropped by the safe call.
     */
    private var onEvent: ((Int, String) -> Unit)? = null

    fun setOnEventListener(listener: (Int, String) -> Unit) {
        onEvent = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<HistoryItemsData>) {
        // Copies the caller's list, so later changes to the caller's list do not reach the adapter
        // without another setItems.
        currentList = ArrayList(items)
        // Rebinds every row, since no diff is computed; the annotation above silences the lint
        // warning about this call.
        notifyDataSetChanged()
    }

    /**
     * Finds the six child views once per holder instead of on every bind.
     */
    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemType: TextView = view.findViewById(R.id.historyItemType)
        val title: TextView = view.findViewById(R.id.historyTitle)
        val details: TextView = view.findViewById(R.id.historyDetails)
        val date: TextView = view.findViewById(R.id.historyDate)
        val share: View = view.findViewById(R.id.historyShare)
        val delete: View = view.findViewById(R.id.historyDelete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(LayoutInflater.from(activity).inflate(R.layout.item_history, parent, false))

    override fun getItemCount(): Int = currentList.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = currentList[position]
        holder.itemType.text = item.itemType
        holder.itemType.setBackgroundColor(item.color)
        holder.title.text = item.title
        holder.details.text = item.details
        holder.date.text = item.dateTime
        // Listeners are replaced on each bind, and each reads bindingAdapterPosition when clicked,
        // so the reported index follows the row's current place.
        holder.itemView.setOnClickListener { onEvent?.invoke(holder.bindingAdapterPosition, "open") }
        holder.share.setOnClickListener { onEvent?.invoke(holder.bindingAdapterPosition, "share") }
        holder.delete.setOnClickListener { onEvent?.invoke(holder.bindingAdapterPosition, "delete") }
    }
}
