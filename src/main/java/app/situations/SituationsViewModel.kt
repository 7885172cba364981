/*
 * Loads situations from a bundled JSON asset on a background coroutine, marks those whose titles
 * are in the saved comma-joined favourites preference, and publishes the categories, the selected
 * category, the filtered list and a has-favourites flag as state flows. Picking a category
 * refilters the loaded list, and favoriteSituations narrows each filtered list to favourites.
 * toggleFavorite flips isFavorite on the Situation object itself and rewrites the whole preference
 * string. filter() and setCategories read the lateinit config, so they depend on the load having
 * finished.
 */
package app.situations

import android.app.Application
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.situation.Situation
import app.situation.SituationsConfig
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class SituationsViewModel(application: Application) : AndroidViewModel(application) {

    private val categoriesState = MutableStateFlow<List<String>>(emptyList())
    val categories = categoriesState.asStateFlow()
    /**
     * Assigned only inside the init coroutine, so reading it before that completes throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var situationsConfig: SituationsConfig

    private val selectedCategoryState = MutableStateFlow("All")
    val selectedCategory = selectedCategoryState.asStateFlow()

    private val filteredState = MutableStateFlow<List<Situation>>(emptyList())
    val filteredSituations = filteredState.asStateFlow()
    /**
     * Re-filters each list that filteredState emits; toggleFavorite changes isFavorite in place
     * without setting filteredState, so this flow re-emits only when a new filtered list is
     * assigned.
     */
    val favoriteSituations = FavoriteSituationsFlow(filteredState)

    private val hasFavoritesState = MutableStateFlow(false)
    val hasFavorites = hasFavoritesState.asStateFlow()
    private var favorites: MutableSet<String> = mutableSetOf()

    init {
        viewModelScope.launch(Dispatchers.Default) {
            situationsConfig = application.assets.open("situations_config.json").bufferedReader().use {
                Json.decodeFromString<SituationsConfig>(it.readText())
            }
            AppUtils.openPreferences(application,"favorites").getString("favorites",null)?.let {
                // An empty stored string means the last favourite was removed; "".split(',') would
                // yield one empty title, so it is skipped.
                if (it.isNotEmpty()) {
                    val favorites = it.split(',').toHashSet()
                    hasFavoritesState.update { favorites.isNotEmpty() }
                    this@SituationsViewModel.favorites = favorites
                    situationsConfig.situations.forEach {
                        it.isFavorite = favorites.contains(it.title)
                    }
                }
            }
            val categories = mutableListOf("All")
            // Tags from every situation are deduplicated through a hash set, so their order after
            // "All" is not fixed; for example, tags [a, b] and [b] add a and b once each.
            categories.addAll(situationsConfig.situations.map { it.tags }.flatten().toHashSet())
            // The filtered list is set before categories is published, so it is already populated
            // once categories appear.
            filter()
            categoriesState.update { categories }
        }
    }

    class FavoriteSituationsFlow(private val upstream: Flow<List<Situation>>) : Flow<List<Situation>> {
        override suspend fun collect(collector: FlowCollector<List<Situation>>) {
            upstream.collect {
                collector.emit(
                    it.filter { situation ->
                        situation.isFavorite
                    }
                )
            }
        }
    }

    /**
     * The first checked chip's text becomes the category. Nothing checked (the chips are being
     * rebuilt) keeps the current one.
     */
    fun setCategories(checkedChips: List<String>) {
        selectedCategoryState.value = checkedChips.firstOrNull() ?: return
        filter()
    }

    // "All" keeps every situation; any other category keeps those whose tags hold it.
    private fun filter() {
        val category = selectedCategoryState.value
        filteredState.value = situationsConfig.situations.filter { category == "All" || it.tags.contains(category) }
    }

    fun toggleFavorite(situation: Situation) {
        val title = situation.title
        if(situation.isFavorite){
            situation.isFavorite = false
            favorites.remove(title)
            val joined = favorites.joinToString(",")
            val preferences = AppUtils.openPreferences(getApplication(), "favorites")
            // The core-ktx edit block applies by default, so the write reaches disk
            // asynchronously.
            preferences.edit {
                putString("favorites",joined)
            }
            // The flag follows the joined string: removing the last title leaves "" and turns it
            // false.
            hasFavoritesState.update { joined.isNotEmpty() }
        }else{
            situation.isFavorite = true
            favorites.add(title)
            val joined = favorites.joinToString(",")
            val preferences = AppUtils.openPreferences(getApplication(), "favorites")
            preferences.edit {
                putString("favorites",joined)
            }
            hasFavoritesState.update { true }
        }
    }

}
