package app.image.transform

import android.graphics.Bitmap
import app.imageload.Size
import coil3.size.pxOrElse
import coil3.transform.Transformation as CoilTransform

/**
 * Runs one of the app's transformations inside Coil; a side Coil leaves undefined takes the
 * input bitmap's size.
 */
class CoilTransformation(private val transformation: Transformation) : CoilTransform() {
    override val cacheKey: String = transformation.cacheKey()

    override suspend fun transform(input: Bitmap, size: coil3.size.Size): Bitmap =
        transformation.transform(
            input,
            Size(size.width.pxOrElse { input.width }, size.height.pxOrElse { input.height })
        )
}
