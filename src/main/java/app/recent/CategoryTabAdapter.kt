/*
 * Builds the views for a row of category tabs and binds each one to a CategoryModel, showing which
 * tab is selected and passing taps back to the caller through a callback.
 */
package app.recent

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.layout.bindings.CategoryItemBinding
import adapters.ItemListAdapter
import adapters.ItemViewHolder
import data.CategoryModel
import items.ListItem

/**
 * The adapter never changes isSelected itself, so after a tap the caller must supply updated items
 * for the highlight to move.
 */
class CategoryTabAdapter(items: List<ListItem>, private val onTabSelected: (CategoryModel) -> Unit): ItemListAdapter(items){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = CategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: CategoryItemBinding): ItemViewHolder(binding.root){
        fun bind(item: ListItem){
            // Throws ClassCastException if the item's data is not a CategoryModel.
            val category = item.data as CategoryModel
            binding.catName.setText(category.name)
            itemView.isSelected = category.isSelected

            // Text is black normally and white while the tab is selected
            val states = arrayOf(
                intArrayOf(-android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_selected)
            )

            // Colors pair with the state sets by index, so an unselected tab gets black text and a
            // selected one gets white.
            val colorList = ColorStateList(states, intArrayOf(Color.BLACK, Color.WHITE))
            binding.catName.setTextColor(colorList)
            binding.catName.isSelected = category.isSelected

            // The listener is replaced on every bind, so a recycled row reports the category it
            // currently shows.
            itemView.setOnClickListener{
                onTabSelected(category)
            }
        }

        override fun bindItem(item: ListItem) = bind(item)
    }
}
