/*
 * Forwards an owner's lifecycle events to a BaseHomeController: only onResume reaches the
 * controller, and onDestroy also unregisters this observer.
 */
package com.ixvelia.welmevel.home.controller

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BaseHomeControllerObserver(
    val controller: BaseHomeController,
    val owner: LifecycleOwner
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        controller.javaClass
    }

    override fun onStart(owner: LifecycleOwner) {
        controller.javaClass
    }

    override fun onResume(owner: LifecycleOwner) {
        controller.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        controller.javaClass
    }

    override fun onStop(owner: LifecycleOwner) {
        controller.javaClass
    }

    override fun onDestroy(owner: LifecycleOwner) {
        controller.javaClass
        // Uses the owner given to the constructor, not the callback argument, so the observer must
        // have been added to that owner's lifecycle.
        this.owner.lifecycle.removeObserver(this)
    }
}
