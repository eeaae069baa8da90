package unnamed

import android.content.Context
import android.graphics.Bitmap
import java.io.File

/**
 * 按访问顺序排列的 LRU 图片缓存，条目数超过上限时淘汰最久未访问的条目
 */
class BitmapCache(initialCapacity: Int) :
    LinkedHashMap<String, Bitmap>(initialCapacity, 0.75f, true)
{
    /** The widget icons' cache: this map in memory, files under cacheDir/widget_images on disk. */
    constructor(context: Context) : this((Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()) {
        diskCacheDir = File(context.cacheDir, "widget_images").apply { mkdirs() }
    }

    val memoryCache: BitmapCache
        get() = this

    var diskCacheDir: File = File(System.getProperty("java.io.tmpdir") ?: ".")

    companion object {
        /** The one cache the widgets share, made on first use. */
        @Volatile
        var instance: BitmapCache? = null
    }

    /**
     * Entry count is compared with maxMemory/8 in KB: a 256 MB heap allows 32768 entries.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Bitmap>): Boolean {
        val maxCacheSize = (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt() // 硬上限 1/8
        return size > maxCacheSize
    }
}
