package unnamed

import android.graphics.Bitmap
import java.util.Collections

/**
 * The initial capacity equals the eviction threshold used by BitmapCache. The cache is handed out
 * behind its synchronized wrapper, since gets on an access-ordered map change it too.
 */
internal val BitmapCacheFactory: () -> MutableMap<String, Bitmap> = {

    val maxCacheSize = (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()
    val cache = BitmapCache(maxCacheSize)
    Collections.synchronizedMap(cache)
}
