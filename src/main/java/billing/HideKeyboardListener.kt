/*
 * Hides the soft keyboard when the view is clicked, using the clicked view's window token.
 */
package billing

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Click listener of the chat's hideKeyboardTrigger; kind 1 (the only one) hides the soft keyboard. */
class HideKeyboardListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // requireContext throws if the fragment is no longer attached when the click arrives.
        val imm = fragment.requireContext().getSystemService(InputMethodManager::class.java)
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
