/*
 * Forwards the start, stop and destroy events of the observed owner to a BannerLifecycleObserver,
 * passing along the owner it was built with so the observer knows which owner fired.
 */
package com.ixvelia.banner.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * 监听 LifecycleOwner 生命周期 // 实现 LifecycleOwner 监听
 */
internal class BannerLifecycleObserverAdapter //  LifecycleOwner 对象和 BannerLifecycleObserver 对象
    (private val mLifecycleOwner: LifecycleOwner, private val mObserver: BannerLifecycleObserver) :
    LifecycleObserver {
    // The lifecycle registry calls each annotated method once this adapter is added as an
    // observer, and nothing here filters or reorders the events.
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        mObserver.onStop(mLifecycleOwner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        mObserver.onStart(mLifecycleOwner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        mObserver.onDestroy(mLifecycleOwner)
    }

}
