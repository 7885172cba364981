/*
 * Shows the favorite situations from the activity-scoped SituationsViewModel as a list. Tapping an
 * item opens a chat built from its fields, and tapping its favorite control toggles that state.
 * Each click first logs an analytics event with the item's title and position.
 */
package studio.ralrivik.talkai.favorites

import analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import base.BindingFragment
import decoration.SpacingDecoration
import app.situations.ActionSituationsToChat
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.situations.SituationsAdapter
import app.situations.SituationsViewModel
import studio.ralrivik.talkai.databinding.FragmentFavoritesBinding
import studio.ralrivik.talkai.model.ChatSituation
import app.situation.Situation

/**
 * Fragment того, что понравилось
 */
class FavoritesFragment : BindingFragment<FragmentFavoritesBinding>() {

    /**
     * Activity-scoped, so this is the same instance MainActivity holds, and toggles made here
     * reach the hasFavorites flow that drives its toolbar item.
     */
    private val viewModel: SituationsViewModel by activityViewModels()

    // Adapter для заполнения UI
    private val situationsAdapter =
        SituationsAdapter(::onItemClickListener, ::onFavorClickListener)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Добавим разделитель, компонент вида
        val decoration = SpacingDecoration.Builder(requireContext())
            .includeEdges(true)
            .spacing(8)
            .includeLast(true)
            .horizontal(true)
            .build()
        binding.situations.removeItemDecoration(decoration)
        binding.situations.addItemDecoration(decoration)

        binding.situations.adapter = situationsAdapter

        lifecycleScope.launch {
            // The list is collected only while the view is at least started, and collectLatest
            // abandons handling of an older list once a newer one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                // Наблюдаем за VM
                viewModel.favoriteSituations.collectLatest { situations ->
                    situationsAdapter.submitList(situations)
                }
            }
        }
    }

    // Обработчик выбора ситуации
    private fun onItemClickListener(position: Int, item: Situation) {
        Analytics.logEvent(
            "favorites_click_item", *arrayOf(
                "title" to item.title,
                "position" to position
            )
        )

        findNavController().navigate(
            ActionSituationsToChat(
                ChatSituation(
                    0,
                    title = item.title,
                    description = item.desc,
                    situation = item.situation,
                    hellos = item.hellos
                )
            )
        )
    }

    // Обработчик клика по избранному итема UI
    private fun onFavorClickListener(position: Int, item: Situation) {
        // isFavorite is logged negated, that is, the state the item will have after the toggle
        // that follows.
        Analytics.logEvent(
            "favorites_click_favor", *arrayOf(
                "title" to item.title,
                "position" to position,
                "isFavorite" to !item.isFavorite
            )
        )
        // The clicked row is redrawn at once, in addition to any new list the favorites flow emits
        // after the toggle.
        viewModel.toggleFavorite(item)

        // Сообщение для адаптера об изменениях
        situationsAdapter.notifyItemChanged(position)
    }
}
