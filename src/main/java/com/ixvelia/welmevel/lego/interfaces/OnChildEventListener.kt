/*
 * Setters a parent calls on a child view to change its top and bottom margins and its visibility.
 */
package com.ixvelia.welmevel.lego.interfaces

interface OnChildEventListener {
    /**
     * 底部间隔
     */
    fun setMarginBottom(bottom: Int)

    /**
     * 顶部间隔
     */
    fun setMarginTop(top: Int)

    /**
     * 控制显示隐藏
     */
    fun setVisible(visible: Boolean)
}
