package ads

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Row of a history list that holds a native ad (layout item_native_ad). */
class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val adView: View = itemView
    val adIconView: View = itemView
    val adContainer: View = itemView
}
