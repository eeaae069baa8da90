package app.image.transform

import android.graphics.Bitmap
import app.imageload.Size

/**
 * Changes a loaded bitmap before it is shown. Loads with equal cache keys share cached results.
 */
interface Transformation {
    fun cacheKey(): String

    fun transform(input: Bitmap, size: Size): Bitmap
}
