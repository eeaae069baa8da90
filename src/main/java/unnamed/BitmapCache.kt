package unnamed

import android.content.Context
import android.graphics.Bitmap
import java.io.File

/**
 * 按访问顺序排列的 LRU 图片缓存，图片总字节数超过上限时淘汰最久未访问的条目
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
     * The bitmaps' total byte count is compared with maxMemory/8; the eldest entries go first.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Bitmap>): Boolean {
        val maxCacheSize = (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt() // 硬上限 1/8
        var totalBytes = values.sumOf { it.byteCount.toLong() }
        val iterator = entries.iterator()
        while (totalBytes > maxCacheSize * 1024L && iterator.hasNext()) {
            totalBytes -= iterator.next().value.byteCount.toLong()
            iterator.remove()
        }
        return false
    }
}
