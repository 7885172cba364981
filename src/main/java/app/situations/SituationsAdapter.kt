/*
 * Feeds a RecyclerView with situations, showing a title row or a card for each item according to
 * itemType, and diffs lists with Situation.diffCallback. onCreateViewHolder picks the binding from
 * the view type, and onBindViewHolder fills the holder by checking the binding's class, so the two
 * must stay in step. The click callbacks reach the caller with the item at the row's current
 * position.
 */
package app.situations

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.situation.Situation
import base.BindingViewHolder
import studio.ralrivik.talkai.databinding.ItemSituationBinding
import studio.ralrivik.talkai.databinding.ItemSituationTitleBinding

/**
 * Situation cards (title, description and a favourite button showing the state); items of
 * itemType 2 are plain title rows. Both callbacks get the row's current position and its item.
 */
@Suppress("UNCHECKED_CAST")
class SituationsAdapter(
    private val onItemClick: (position: Int, item: Situation) -> Unit,
    private val onFavoriteClick: (position: Int, item: Situation) -> Unit
) : ListAdapter<Situation, BindingViewHolder<*>>(Situation.diffCallback as DiffUtil.ItemCallback<Situation>) {

    /**
     * The view type is the item's own itemType, so 2 gives a title row and every other value gives
     * a card.
     */
    override fun getItemViewType(position: Int) = getItem(position).itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> =
        if (viewType == 2) BindingViewHolder(parent, ItemSituationTitleBinding::inflate)
        else BindingViewHolder(parent, ItemSituationBinding::inflate)

    /**
     * Each bind sets fresh listeners on the card and the favourite button, replacing those of the
     * row's previous item.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val item = getItem(position)
        // A title binding only needs its text. A card needs text, checked state and both
        // listeners.
        when (val binding = holder.binding) {
            is ItemSituationTitleBinding -> binding.titleText.text = item.title
            is ItemSituationBinding -> {
                binding.title.text = item.title
                binding.description.text = item.desc
                // The checked state comes from the item on every bind, so a recycled row never
                // shows the favourite state of another situation.
                binding.isFavor.isChecked = item.isFavorite
                binding.card.setOnClickListener {
                    // The position is read when the click happens rather than captured at bind
                    // time, because the row may have moved since it was bound.
                    onItemClick(holder.bindingAdapterPosition, getItem(holder.bindingAdapterPosition))
                }
                binding.isFavor.setOnClickListener {
                    onFavoriteClick(holder.bindingAdapterPosition, getItem(holder.bindingAdapterPosition))
                }
            }
        }
    }
}
