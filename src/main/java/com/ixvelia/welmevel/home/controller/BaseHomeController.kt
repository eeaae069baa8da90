package com.ixvelia.welmevel.home.controller

import androidx.lifecycle.LifecycleOwner
import lego.LegoController

/**
 * Base for home controllers; the lifecycle observer (BaseHomeControllerObserver, which passes the
 * owner's resume to onResume) is added only when isAttached() is true at construction.
 */
open class BaseHomeController(lifecycleOwner: LifecycleOwner) : LegoController(lifecycleOwner) {

    init {
        if (isAttached()) {
            lifecycleOwner.lifecycle.addObserver(BaseHomeControllerObserver(this, lifecycleOwner))
        }
    }
}
