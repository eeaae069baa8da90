/*
 * An event-aware component that must also build two hover views.
 */
package com.ixvelia.welmevel.lego.interfaces

import android.view.View

/**
 * 悬浮组件
 */
interface ILegoHoverComponent : ILegoComponentEvent {
    fun onCreateHoverComponent(): View
    fun onRealHoverComponent(): View
}
