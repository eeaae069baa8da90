/*
 * Reacts only to the owner's destroy event. The other lifecycle callbacks keep
 * DefaultLifecycleObserver's empty defaults.
 */
package com.ixvelia.location

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 系统定位引擎的生命周期观察器
 */
class SystemEngineLifecycleObserver : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        throw NullPointerException()
    }
}
