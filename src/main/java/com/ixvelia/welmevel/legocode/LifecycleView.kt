/*
 * Gives a FrameLayout its own lifecycle that follows window attachment: CREATED after
 * construction, STARTED while attached and back to CREATED when detached, so lifecycle-aware
 * components tied to the view can follow whether it is on screen.
 */
package com.ixvelia.welmevel.legocode

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import lego.LegoController

abstract class LifecycleView<C : LegoController> : FrameLayout, LifecycleOwner {
    val lifecycleRegistry = LifecycleRegistry(this)
    
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }
    
    abstract fun bind(controller: LegoController)
    
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
    
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The DESTROYED check keeps a finished lifecycle from being moved back to STARTED; nothing
        // here sets DESTROYED, so only code holding the public registry can.
        if (lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) {
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }
    
    public override fun onDetachedFromWindow() {
        // The state drops to CREATED before super runs, so observers see the change before the
        // view finishes detaching.
        if (lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) {
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }
        super.onDetachedFromWindow()
    }
}
