package com.ixvelia.viewbinding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.bridge.ProxyHandler

class FragmentBindingPropertyObserver(
    private val property: ProxyHandler
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        // Cleared on destroy so the handler no longer references its target past the owner's life.
        property.target = null
    }
}
