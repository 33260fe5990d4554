package ads

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row that holds a native ad (layout item_native_ad). */
class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val adContainer: View = itemView
}
