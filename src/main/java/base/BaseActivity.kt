/*
 * Inflates the subclass's binding in onCreate and makes its root the content view, so binding is
 * ready for subclasses once super.onCreate returns.
 */
package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/** Activity whose content is the binding named by its type argument. */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so reading it before this line runs throws.
        binding = inflateBinding(this, layoutInflater, null)
        setContentView(binding.root)
    }
}
