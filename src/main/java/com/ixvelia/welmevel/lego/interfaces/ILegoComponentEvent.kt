/*
 * Callbacks a component may receive for refresh, load-more, scroll, login, logout and the view
 * lifecycle, each defaulting to a no-op or a constant so implementers override only what they
 * need.
 */
package com.ixvelia.welmevel.lego.interfaces

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.ixvelia.welmevel.lego.interfaces.OnChildEventListener as ControllerBindable

/**
 * 生命周期事件
 */
interface ILegoComponentEvent : ILegoViewVisibleChange {

    /**
     * Tries the view tree's owner first, then the context, and returns null when neither is a
     * LifecycleOwner.
     */
    fun View.findLifecycleOwner(): LifecycleOwner? = findViewTreeLifecycleOwner() ?: context as? LifecycleOwner

    /**
     * Does nothing unless the immediate parent is an OnChildEventListener.
     */
    fun View.setParentVisible(visible: Boolean) {
        (parent as? ControllerBindable)?.setVisible(visible)
    }

    val isVisible: Boolean get() = true

    // 距离底部的空间
    val marginBottom: Int get() = 0

    // 下拉刷新
    fun onRefresh() {}

    // 上拉加载
    fun onLoadMore() {}

    fun onScrollChange(scrollX: Int, scrollY: Int) {}

    fun login() {}
    fun logout() {}

    // 以下为正常的View生命周期

    fun onCreate() {}

    fun onStart() {}

    fun onStop() {}

    fun onResume() {}

    fun onPause() {}

    fun onDestroy() {}
}
