package com.ixvelia.welmevel.base.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class ViewLifecycleOwner : LifecycleOwner {
    /**
     * The state starts at INITIALIZED and only moves when the caller drives this public registry.
     */
    val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
    init {
        lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED)
    }
    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }
}
