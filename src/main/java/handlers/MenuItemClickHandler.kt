/*
 * Maps the toolbar's two menu item ids to navigation destinations and navigates to the one that
 * matches.
 */
package handlers

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.util.AppUtils.findNavController
import studio.ralrivik.talkai.MainActivity
import studio.ralrivik.talkai.R

/** The toolbar menu: favorites and settings each open their screen. */
class MenuItemClickHandler(val kind: Int, private val activity: MainActivity) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // An unknown item returns false so the toolbar can handle it elsewhere; a matched item
        // returns true after navigating.
        val destination = when (item.itemId) {
            R.id.action_favorites -> R.id.favoritesFragment
            R.id.action_settings -> R.id.settingsFragment
            else -> return false
        }
        activity.findNavController().navigate(destination)
        return true
    }
}
