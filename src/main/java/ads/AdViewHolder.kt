package ads

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of a history list that holds a native ad (layout item_native_ad, 0x7f0c002d); adContainer
 * is the row's frame, hidden when no ad is shown.
 */
class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val adContainer: View = itemView
}
