package com.ixvelia.viewbinding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class FragmentBindingPropertyObserver(
    private val property: FragmentBindingProperty<*>
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        // Cleared on destroy so the property no longer references the binding past the owner's life.
        property.binding = null
    }
}
