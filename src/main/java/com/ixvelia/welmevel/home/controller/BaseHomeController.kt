package com.ixvelia.welmevel.home.controller

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import lego.LegoController

/**
 * Base for home controllers; the lifecycle observer is added only when isAttached() is true at
 * construction.
 */
open class BaseHomeController(lifecycleOwner: LifecycleOwner) : LegoController(lifecycleOwner) {

    init {
        if (isAttached()) {
            lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                }
            })
        }
    }
}
