/*
 * A standalone LifecycleOwner backed by a registry it owns that starts in INITIALIZED; callers
 * move it forward by setting lifecycleRegistry.currentState themselves.
 */
package com.ixvelia.welmevel.base.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class ViewLifecycleOwner : LifecycleOwner {
    val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
    init {
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
}
