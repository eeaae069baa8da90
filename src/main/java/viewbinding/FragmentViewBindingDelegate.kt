package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding of the given class, bound through its static bind(View) on first use
 * after the view exists and dropped when the view is destroyed, so a new view gets a new binding.
 */
class FragmentViewBindingDelegate<VB : ViewBinding>(private val bindingClass: Class<VB>) : ReadOnlyProperty<Fragment, VB> {
    private var binding: VB? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        binding?.let { return it }
        val bound = bindingClass.getMethod("bind", View::class.java).invoke(null, thisRef.requireView()) as VB
        binding = bound
        thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
        return bound
    }
}
