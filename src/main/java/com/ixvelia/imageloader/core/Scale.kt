package com.ixvelia.imageloader.core

/**
 * 缩放模式类型
 * @property FILL 填充，全屏展示，无白边，但部分内容不可见。
 * @property FIT 适应，内容全部可见，有白边。
 */
public enum class Scale {
    /**
     * FILL covers the bounds and may hide content; FIT shows everything, leaving blank margins.
     */
    FILL, FIT
}
