/*
 * Creates the binding in onCreateView and drops it in onDestroyView, so the fragment holds no
 * views between those two calls.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** Fragment whose view is the binding named by its type argument; the binding lives with the view. */
abstract class BindingFragment<VB : ViewBinding> : Fragment() {
    @Suppress("PropertyName")
    var _binding: VB? = null

    /**
     * binding throws NullPointerException outside that window, for example after onDestroyView.
     * Code that may run then should check _binding for null instead.
     */
    val binding: VB
        get() = _binding!!

    /**
     * Another name for binding, with the same lifetime rule.
     */
    val viewBinding: VB
        get() = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding(this, inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
