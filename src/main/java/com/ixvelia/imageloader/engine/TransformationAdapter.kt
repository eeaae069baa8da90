package com.ixvelia.imageloader.engine

import android.graphics.Bitmap
import app.image.transform.Transformation
import app.imageload.Size
import coil.size.pxOrElse
import coil.transform.Transformation as CoilTransformation

/**
 * Runs one of the app's transformations inside Coil; a side Coil leaves undefined takes the input
 * bitmap's size.
 */
class TransformationAdapter(private val transformation: Transformation) : CoilTransformation {
    override val cacheKey: String = transformation.cacheKey()

    override suspend fun transform(input: Bitmap, size: coil.size.Size): Bitmap =
        transformation.transform(
            input,
            Size(size.width.pxOrElse { input.width }, size.height.pxOrElse { input.height })
        )
}
