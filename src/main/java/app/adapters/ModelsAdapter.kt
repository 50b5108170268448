/*
 * Builds the holders for a RecyclerView grid of models and a trailing load-more row, choosing the
 * layout from each item's view type. A tap on a card reports its current adapter position to the
 * item click listener. A tap on the load-more button swaps the button for a progress view, then
 * asks the load-more listener for the next page.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapters.ItemListAdapter
import adapters.ItemViewHolder
import app.layout.bindings.LoadMoreBinding
import app.layout.bindings.ModeleCardBinding
import com.seldelix.appmodes.models.SeldelixModel
import com.squareup.picasso.Picasso
import items.ListItem

/**
 * The models grid: a card per model (view type 0) and, while the category has more, a last row
 * (view type 1) whose button loads the next page.
 */
class ModelsAdapter(
    items: MutableList<ListItem> = mutableListOf(),
    private val clickListener: ItemClickListener,
    private val loadMoreListener: LoadMoreListener
) : ItemListAdapter(items) {

    interface ItemClickListener {
        fun onModelClick(position: Int)
    }

    interface LoadMoreListener {
        fun onLoadMore()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only view type 1 gets the load-more row; every other type, 0 included, is inflated as a
        // model card.
        return if (viewType == 1) LoadMoreHolder(LoadMoreBinding.inflate(inflater, parent, false))
        else ModelHolder(ModeleCardBinding.inflate(inflater, parent, false))
    }

    inner class ModelHolder(private val binding: ModeleCardBinding) : ItemViewHolder(binding.root) {
        override fun bindItem(item: ListItem) {
            // The cast throws ClassCastException if a card's item data is not a SeldelixModel.
            val model = item.data as SeldelixModel
            binding.views.text = model.views
            binding.reviews.text = model.formatRating()
            Picasso.get().load(model.lien).into(binding.imageModele)
            // bindingAdapterPosition is read when the tap happens, so the listener gets the card's
            // position after any later insertions, not its position at bind time.
            itemView.setOnClickListener { clickListener.onModelClick(bindingAdapterPosition) }
        }
    }

    inner class LoadMoreHolder(private val binding: LoadMoreBinding) : ItemViewHolder(binding.root) {
        override fun bindItem(item: ListItem) {
            // This is reset on every bind so that a recycled row never keeps the progress view.
            binding.loadMoreButton.visibility = View.VISIBLE
            binding.progressView.visibility = View.GONE
            binding.loadMoreButton.setOnClickListener {
                binding.loadMoreButton.visibility = View.GONE
                binding.progressView.visibility = View.VISIBLE
                loadMoreListener.onLoadMore()
            }
        }
    }
}
