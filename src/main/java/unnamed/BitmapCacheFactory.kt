package unnamed

import java.util.Collections

/**
 * The initial capacity equals the eviction threshold used by BitmapCache.
 */
internal val BitmapCacheFactory: () -> BitmapCache = {

    val maxCacheSize = (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()
    val cache = BitmapCache(maxCacheSize)
    Collections.synchronizedMap(cache)
    cache
}
