package unnamed

import android.graphics.Bitmap

/**
 * 按访问顺序排列的 LRU 图片缓存，条目数超过上限时淘汰最久未访问的条目
 */
class BitmapCache(initialCapacity: Int) :
    LinkedHashMap<String, Bitmap>(initialCapacity, 0.75f, true)
{
    /**
     * Entry count is compared with maxMemory/8 in KB: a 256 MB heap allows 32768 entries.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Bitmap>): Boolean {
        val maxCacheSize = (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt() // 硬上限 1/8
        return size > maxCacheSize
    }
}
