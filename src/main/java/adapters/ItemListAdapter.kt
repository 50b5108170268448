package adapters

import androidx.recyclerview.widget.RecyclerView
import items.ListItem

/** A list adapter over ListItems whose holders bind the item at their position. */
abstract class ItemListAdapter(items: List<ListItem>) : RecyclerView.Adapter<ItemViewHolder>() {
    /**
     * A copy of the given list, so adding or removing rows here leaves the caller's list
     * unchanged.
     */
    val items: MutableList<ListItem> = items.toMutableList()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].viewType

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bindItem(items[position])
}
