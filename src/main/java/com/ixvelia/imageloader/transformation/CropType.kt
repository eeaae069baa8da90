package com.ixvelia.imageloader.transformation

/**
 * 裁剪类型
 * @property TOP 上方裁剪
 * @property CENTER 中点裁剪
 * @property BOTTOM 下方裁剪
 */
public enum class CropType {
    /**
     * Selects which part of the content is kept when cropping.
     */
    TOP, CENTER, BOTTOM
}
