/*
 * Robolectric tests of the situations list, its filter chips, favourites and SituationsViewModel.
 * Every expected title is parsed from the situations_config.json asset, so the checks follow
 * whatever the asset holds. Two tests drive MainActivity; two build view models directly and read
 * the "favorites" SharedPreferences entry. open() sets activity and must run before anything
 * touches list. nav, list and shown are getters that look up the current screen each time, so
 * after navigating they see the favourites screen's list, found by the same R.id.situations. tap()
 * drains the main looper after each click.
 */
package studio.ralrivik.talkai.situations

import studio.ralrivik.talkai.idleUntil
import studio.ralrivik.talkai.resetStaticAppState
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.situations.SituationsAdapter
import app.situations.SituationsViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import studio.ralrivik.talkai.MainActivity
import studio.ralrivik.talkai.R
import studio.ralrivik.talkai.model.ChatSituation

@RunWith(RobolectricTestRunner::class)
class SituationsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Null until a favourite is first stored; several titles are read back by splitting on commas.
     */
    private val favorites get() = app.getSharedPreferences("favorites", 0).getString("favorites", null)
    private lateinit var activity: MainActivity
    private val nav get() = (activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).navController
    private val list get() = activity.findViewById<RecyclerView>(R.id.situations)
    private val shown get() = (list.adapter as SituationsAdapter).currentList.map { it.title }

    // Titles of the asset's situations, of those tagged [tag] if given.
    private fun assetTitles(tag: String? = null): List<String> {
        // The tag filter looks for the quoted tag in the array's JSON text, so "Work" matches the
        // element "Work" but not "Workplace"; titles keep the asset's order.
        val all = JSONObject(app.assets.open("situations_config.json").reader().readText()).getJSONArray("situations")
        return (0 until all.length()).map { all.getJSONObject(it) }
            .filter { tag == null || it.getJSONArray("tags").toString().contains("\"$tag\"") }
            .map { it.getString("title") }
    }

    @Before
    fun setUp() {
        resetStaticAppState()
    }

    // Each list after the first is diffed off the main thread.
    private fun assertShown(expected: List<String>) {
        // runCatching drops any failure of idleUntil, so a list that never settles is reported by
        // assertEquals with both lists shown.
        runCatching { idleUntil { shown == expected } }
        assertEquals(expected, shown)
    }

    private fun open() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { list.adapter!!.itemCount > 0 }
    }

    private fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun row(position: Int): View {
        // Holders exist only for rows laid out in this 1080 by 1920 px area; any other position
        // gives null and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun favourite(position: Int) = row(position).findViewById<MaterialButton>(R.id.isFavor)

    private fun chip(text: String) =
        activity.findViewById<ChipGroup>(R.id.filterTypeGroup).children.first { (it as Chip).text == text }

    private fun loadedViewModel() = SituationsViewModel(app).also { vm -> idleUntil { vm.categories.value.isNotEmpty() } }

    @Test
    fun listsTheAssetFiltersByChipAndOpensTheTappedSituation() {
        open()
        assertEquals(assetTitles(), shown)

        tap(chip("Travel"))
        assertShown(assetTitles("Travel"))
        tap(chip("All"))
        assertShown(assetTitles())

        // Row 2 is the asset's third situation; it should arrive as the "situation" argument and
        // give the toolbar its title.
        tap(row(2))
        assertEquals(R.id.chatFragment, nav.currentDestination!!.id)
        @Suppress("DEPRECATION")
        val situation = nav.currentBackStackEntry!!.arguments!!.getParcelable<ChatSituation>("situation")!!
        assertEquals(assetTitles()[2], situation.title)
        assertEquals(assetTitles()[2], activity.binding.toolbar.title)
        assertTrue(situation.hellos.isNotEmpty())
    }

    @Test
    fun markedFavouritesAreListedOnTheFavouritesScreenUntilUnmarked() {
        open()
        // Titles are captured before marking, because the favourites screen should list rows 1 and
        // 3 in that order.
        val titles = shown
        tap(favourite(1))
        tap(favourite(3))
        assertTrue(activity.binding.toolbar.menu.findItem(R.id.action_favorites).isVisible)

        activity.binding.toolbar.menu.performIdentifierAction(R.id.action_favorites, 0)
        // Waits for both the navigation and the favourites list's rows, since list now finds that
        // screen's RecyclerView.
        idleUntil { nav.currentDestination!!.id == R.id.favoritesFragment && list.adapter!!.itemCount > 0 }
        assertEquals(listOf(titles[1], titles[3]), shown)
        // Row 0 here is titles[1]; unmarking it leaves titles[3] alone in the store, with no
        // comma.
        tap(favourite(0))
        assertFalse(favourite(0).isChecked)
        assertEquals(titles[3], favorites)

        nav.popBackStack()
        nav.navigate(R.id.favoritesFragment)
        shadowOf(Looper.getMainLooper()).idle()
        assertShown(listOf(titles[3]))
    }

    @Test
    fun aCategoryKeepsItsTaggedSituationsAndAnEmptySelectionKeepsTheCategory() {
        val viewModel = loadedViewModel()
        viewModel.setCategories(listOf("Work"))
        assertEquals(assetTitles("Work"), viewModel.filteredSituations.value.map { it.title })
        // The chips are cleared while being rebuilt.
        viewModel.setCategories(emptyList())
        assertEquals("Work", viewModel.selectedCategory.value)
        assertEquals(assetTitles("Work"), viewModel.filteredSituations.value.map { it.title })
    }

    @Test
    fun favouritesAreStoredByTitleAndReadBackByTheNextStart() {
        val first = loadedViewModel()
        first.filteredSituations.value.take(2).forEach(first::toggleFavorite)
        // Compared as sets, so the order of the stored titles is not fixed.
        assertEquals(assetTitles().take(2).toSet(), favorites!!.split(',').toSet())

        // A second view model reads the store as a next start would; the marked situations appear
        // in asset order.
        val second = loadedViewModel()
        val marked = second.filteredSituations.value.filter { it.isFavorite }
        assertEquals(assetTitles().take(2), marked.map { it.title })
        assertTrue(second.hasFavorites.value)
        marked.forEach(second::toggleFavorite)
        // Unmarking all of them stores an empty string rather than removing the entry.
        assertEquals("", favorites)
        assertFalse(second.hasFavorites.value)

        // An empty stored list marks nothing.
        assertFalse(loadedViewModel().hasFavorites.value)
    }
}
