package ads

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Ad row of the history lists (layout item_native_ad); the screens hide it when ads are off. */
class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val adIconView: View = itemView
}
