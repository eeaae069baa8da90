/*
 * Sizes each cached bitmap by its byteCount, so maxSize is a byte budget, not an entry count.
 */
package com.ixvelia.welmevel.order.travel.utils

import android.graphics.Bitmap
import android.util.LruCache

/**
 * Base64 位图的内存 LRU 缓存，size 为标记像素数据的字节大小
 */
class BitmapLruCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
    override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
}
