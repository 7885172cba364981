/*
 * Shows a list of chat scenarios under a row of category chips that filter it. The activity-scoped
 * view model owns the category list, the selected category and the filtered scenarios. While the
 * view is started, the fragment collects those flows, rebuilds the chips and submits the list, and
 * it reports chip selection back through setCategories. Tapping an item logs an event and
 * navigates to the chat screen with a preset ChatSituation built from that item. Tapping its
 * favorite toggle logs the new value, flips it in the view model and redraws that row.
 */
package studio.ralrivik.talkai.situations

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import analytics.Analytics
import base.BindingFragment
import decoration.SpacingDecoration
import app.situations.ActionSituationsToChat
import app.situations.SituationsAdapter
import app.situations.SituationsViewModel
import com.google.android.material.chip.Chip
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import studio.ralrivik.talkai.databinding.FragmentSituationsBinding
import studio.ralrivik.talkai.databinding.ItemSituationTypeBinding
import studio.ralrivik.talkai.model.ChatSituation

class SituationsFragment : BindingFragment<FragmentSituationsBinding>() {
    /**
     * Scoped to the host activity, so the selected category and favorites outlive this fragment's
     * view.
     */
    private val viewModel: SituationsViewModel by activityViewModels()

    /**
     * The favorite event logs the value after the toggle, which is the negation of the current
     * isFavorite. notifyItemChanged redraws only the tapped row.
     */
    private val situationsAdapter: SituationsAdapter = SituationsAdapter(
        onItemClick = { pos, item ->
            Analytics.logEvent(
                "situations_click_item", *arrayOf(
                    "title" to item.title,
                    "position" to pos
                )
            )
            val situation = ChatSituation(
                type = ChatSituation.TYPE_PRESET,
                title = item.title,
                description = item.desc,
                situation = item.situation,
                hellos = item.hellos
            )
            findNavController().navigate(ActionSituationsToChat(situation))
        },
        onFavoriteClick = { pos, item ->
            Analytics.logEvent(
                "situations_click_favor", *arrayOf(
                    "title" to item.title,
                    "position" to pos,
                    "isFavorite" to !item.isFavorite
                )
            )
            viewModel.toggleFavorite(item)
            situationsAdapter.notifyItemChanged(pos)
        }
    )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        with(_binding!!) {
            // Maps each checked chip id back to its Chip and sends the labels, not the ids, to the
            // view model.
            filterTypeGroup.setOnCheckedStateChangeListener { group, _ ->
                viewModel.setCategories(group.checkedChipIds.map { group.findViewById<Chip>(it).text.toString() })
            }

            val decorationBuilder = SpacingDecoration.Builder(requireContext())
            decorationBuilder.includeLR = true
            decorationBuilder.bottomOffsetDp(8)
            decorationBuilder.showFirst = true
            decorationBuilder.consumables = true
            val decoration = decorationBuilder.build()
            // Remove first so the decoration is never attached twice
            situations.removeItemDecoration(decoration)
            situations.addItemDecoration(decoration)
            situations.setAdapter(situationsAdapter)

            // repeatOnLifecycle cancels both collectors when the view drops below STARTED and
            // restarts them when it returns, so neither runs while the view is stopped.
            lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        // collectLatest abandons an unfinished chip rebuild as soon as a newer
                        // category list arrives.
                        viewModel.categories.collectLatest { newCategories ->
                            val filterTypeGroup = _binding!!.filterTypeGroup
                            // Chips are rebuilt from scratch on every emission, so stale
                            // categories never linger.
                            filterTypeGroup.removeAllViews()
                            for (category in newCategories) {
                                val chip = ItemSituationTypeBinding.inflate(
                                    layoutInflater,
                                    filterTypeGroup,
                                    false
                                )
                                // ChipGroup tracks checked chips by view id, so each inflated chip
                                // needs its own distinct id.
                                val actualId = View.generateViewId()
                                chip.filterItem.id = actualId
                                chip.filterItem.text = category
                                filterTypeGroup.addView(chip.root)
                                // Restores the selection by matching the label against the
                                // selected category. If that label is absent from the new list,
                                // nothing is checked.
                                if (category == viewModel.selectedCategory.value) {
                                    filterTypeGroup.check(actualId)
                                }
                            }
                        }
                    }
                    launch {
                        viewModel.filteredSituations.collectLatest { newItems ->
                            situationsAdapter.submitList(newItems)
                        }
                    }
                }
            }
        }
    }
}
