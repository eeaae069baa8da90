package com.ixvelia.welmevel.base

import android.view.View
import androidx.lifecycle.Lifecycle
import com.ixvelia.welmevel.base.ui.ViewLifecycleOwner

/**
 * Drives a view's lifecycle owner from its window attachment: attached moves it up to RESUMED,
 * detached drops it back to CREATED, so observers bound to the view pause while it is off screen
 * and resume when it comes back.
 */
class ViewAttachListener(private val owner: ViewLifecycleOwner) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        val registry = owner.lifecycleRegistry
        registry.currentState = Lifecycle.State.CREATED
        registry.currentState = Lifecycle.State.STARTED
        registry.currentState = Lifecycle.State.RESUMED
    }

    override fun onViewDetachedFromWindow(v: View) {
        owner.lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }
}
