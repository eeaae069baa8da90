/*
 * Opt-in hooks for visibility and scroll tracking; both switches default to false, so both are
 * off.
 */
package com.ixvelia.welmevel.lego.interfaces

/**
 * 动态监听组件是否过度到屏幕可见范围内
 */
interface ILegoViewVisibleChange {

    fun onVisibleChanged(visible: Boolean) {}

    /**
     * 打开visible监听
     */
    fun getOpenVisibleChange(): Boolean = false

    /**
     * 打开滚动监听
     */
    fun getOpenScrollChange(): Boolean = false
}
