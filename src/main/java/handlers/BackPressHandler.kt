/*
 * The callback is created enabled, so it takes every back press from the dispatcher; navigateUp
 * returns false when there is nowhere up to go.
 */
package handlers

import androidx.activity.OnBackPressedCallback
import app.util.AppUtils.findNavController
import studio.ralrivik.talkai.MainActivity

/** Back goes up one screen; on the start screen there is nothing above, so the activity finishes. */
class BackPressHandler(private val activity: MainActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (!activity.findNavController().navigateUp()) activity.finish()
    }
}
