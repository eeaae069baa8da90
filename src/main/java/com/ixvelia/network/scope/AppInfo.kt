package com.ixvelia.network.scope

import android.view.View
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.cancel

/**
 * Network scope tied to a view: cancelled when the view is detached from its window.
 */
class AppInfo(val view: View, dispatcher: CoroutineDispatcher) : ConfigItem(dispatcher = dispatcher) {
    init {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                view.removeOnAttachStateChangeListener(this)
                cancel()
            }
        })
    }
}
