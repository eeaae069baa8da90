package app.image.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import app.imageload.Size
import kotlin.math.max
import kotlin.math.min

/**
 * Avatar picture of the Me tab: the image fills the target size and is cut to the largest circle
 * that fits, outside of which the bitmap is transparent.
 */
class HeaderTransformation : Transformation {

    override fun cacheKey(): String = javaClass.name

    override fun transform(input: Bitmap, size: Size): Bitmap {
        val width = size.width
        val height = size.height
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val scale = max(width.toFloat() / input.width, height.toFloat() / input.height)
        val matrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate((width - input.width * scale) / 2f, (height - input.height * scale) / 2f)
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
            shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply { setLocalMatrix(matrix) }
        }
        Canvas(output).drawCircle(width / 2f, height / 2f, min(width, height) / 2f, paint)
        return output
    }
}
