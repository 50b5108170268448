package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import items.ListItem

/** A holder that shows one ListItem. */
open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Does nothing by default; holders that show an item override it.
     */
    open fun bindItem(item: ListItem) {}
}
