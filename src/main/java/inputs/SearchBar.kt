/*
 * Keeps a clear button's visibility in step with a nullable search field; a null field counts as
 * empty, so the button is hidden.
 */
package inputs

import android.view.View
import android.widget.EditText

/** A search field with its clear button; ActionClickListener's kind 1 clears it. */
class SearchBar(@JvmField val input: EditText?, private val clearButton: View) {
    /** The clear button shows only while there is text to clear. */
    fun refresh() {
        clearButton.visibility = if (input?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
