/*
 * Pairs a nullable EditText with its toggle and sets the toggle's checked state from the field's
 * current transformation method.
 */
package inputs

import android.text.method.PasswordTransformationMethod
import android.widget.CompoundButton
import android.widget.EditText

/** A password field with its show/hide toggle; ActionClickListener's kind 2 switches the masking. */
class PasswordFieldHolder(@JvmField val field: EditText?, private val toggle: CompoundButton) {
    /** The toggle is checked while the password shows as plain text. */
    fun refresh() {
        // A missing field, or one masked by PasswordTransformationMethod, leaves the toggle
        // unchecked.
        toggle.isChecked = field != null && field.transformationMethod !is PasswordTransformationMethod
    }
}
