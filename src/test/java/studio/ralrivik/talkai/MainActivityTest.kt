/*
 * Checks the activity's toolbar and back handling against the navigation controller. The start
 * screen must be situationsFragment, with the new chat button shown and only the settings item
 * visible in the menu. Settings then opens its own screen, which hides the new chat button and the
 * settings item. Two back presses follow: the first returns to the start screen and the second
 * finishes the activity.
 */
package studio.ralrivik.talkai

import android.os.Looper
import android.view.View
import app.util.AppUtils.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun opensOnSituationsAndAMenuItemOpensItsScreenThatBackLeaves() {
        // Clears the static state that earlier tests leave behind before the activity is built.
        resetStaticAppState()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findNavController()
        val menu = activity.binding.toolbar.menu
        fun onSituations() {
            assertEquals(R.id.situationsFragment, nav.currentDestination!!.id)
            assertEquals(View.VISIBLE, activity.binding.newChat.visibility)
            // No favourite yet.
            assertFalse(menu.findItem(R.id.action_favorites).isVisible)
            assertTrue(menu.findItem(R.id.action_settings).isVisible)
        }
        onSituations()

        menu.performIdentifierAction(R.id.action_settings, 0)
        // Idling the main looper lets the work queued by the menu action run before the
        // destination is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.settingsFragment, nav.currentDestination!!.id)
        assertEquals(View.GONE, activity.binding.newChat.visibility)
        assertFalse(menu.findItem(R.id.action_settings).isVisible)

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        onSituations()
        // Back on the start screen closes the app.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
