/*
 * Serves a fragment's view binding as a delegated property. The first read calls bind(View)
 * reflectively on the fragment's view and caches the result. The cache is cleared when the view
 * lifecycle is destroyed, so a later view gets a new binding.
 */
package com.ixvelia.viewbinding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Lazily binds the fragment's view through [bindingClass]'s static `bind(View)` method
 * and releases the binding when the view lifecycle is destroyed.
 */
class FragmentBindingProperty<VB : ViewBinding>(val bindingClass: Class<VB>) : ReadOnlyProperty<Fragment, VB> {

    /**
     * Cached binding. It is null before the first read and again after the view is destroyed.
     */
    var binding: VB? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(fragment: Fragment, property: KProperty<*>): VB {
        if (binding == null) {
            try {
                // requireView throws IllegalStateException when the fragment has no view, and the
                // catch rethrows it naming the property.
                val newBinding = bindingClass.getMethod("bind", View::class.java)
                    .invoke(null, fragment.requireView()) as VB
                if (newBinding is ViewDataBinding) {
                    // Data bindings take the view's lifecycle owner, so they follow the view
                    // rather than the fragment.
                    newBinding.lifecycleOwner = fragment.viewLifecycleOwner
                }
                binding = newBinding
            } catch (e: IllegalStateException) {
                throw IllegalStateException("The property of ${property.name} has been destroyed.")
            }
            // An observer is registered only when a new binding is created, and it is attached to
            // the view lifecycle.
            fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    binding = null
                }
            })
        }
        return binding!!
    }
}
