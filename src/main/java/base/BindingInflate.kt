/*
 * Lets BaseActivity and BindingFragment create their binding without naming its class. The lookup
 * is by reflection, so each binding class must keep its static inflate method with exactly this
 * signature.
 */
package base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the binding class that [owner]'s class names as its type argument, through the binding's
 * static inflate(LayoutInflater, ViewGroup, boolean).
 */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBinding(owner: Any, inflater: LayoutInflater, parent: ViewGroup?): VB {
    var type: Class<*> = owner.javaClass
    // Climbs the class chain until a superclass is parameterized, so further subclasses of a
    // generic base still work. If none is found, superclass becomes null and the loop throws
    // NullPointerException.
    while (type.genericSuperclass !is ParameterizedType) type = type.superclass
    // The first type argument must be a concrete class; a type variable in that place fails this
    // cast.
    val bindingClass = (type.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
    val inflate = bindingClass.getMethod(
        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
    )
    // The receiver is null because inflate is static. false leaves attaching the view to the
    // caller, which is what setContentView and onCreateView expect.
    return inflate.invoke(null, inflater, parent, false) as VB
}
