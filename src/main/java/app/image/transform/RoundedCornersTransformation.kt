/*
 * Transforms a bitmap into a new one at the requested size with rounded corners. One radius is
 * applied to all four corners. The input is scaled to cover the target, centered, and cropped,
 * then painted through a rounded-rect path so the area outside the corners stays transparent. The
 * cache key, equals and hashCode all depend only on the radii, so instances with the same radius
 * are treated as interchangeable.
 */
package app.image.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import app.imageload.Size
import com.ixvelia.imageloader.core.Scale
import kotlin.math.max
import kotlin.math.min

/**
 * A negative radius makes the init block throw IllegalArgumentException.
 */
class RoundedCornersTransformation(radius: Float) : Transformation {

    private val topLeft = radius
    private val topRight = radius
    private val bottomLeft = radius
    private val bottomRight = radius
    /**
     * With a radius of 8, the key ends in "-8.0,8.0,8.0,8.0".
     */
    private val cacheKey = "${javaClass.name}-$topLeft,$topRight,$bottomLeft,$bottomRight"

    init {
        require(topLeft >= 0f && topRight >= 0f && bottomLeft >= 0f && bottomRight >= 0f) {
            "All radii must be >= 0."
        }
    }

    override fun cacheKey() = cacheKey
    override fun transform(input: Bitmap, size: Size): Bitmap {

        val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
        // The target width and height are used directly as pixel dimensions, and
        // Bitmap.createBitmap throws if either is zero or negative.
        val (dw, dh) = size.width to size.height
        val getBitmap =
            Bitmap.createBitmap(dw, dh, input.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(getBitmap)
        // Clearing the canvas keeps the pixels outside the rounded path fully transparent.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR)
        val matrix = Matrix()
        val widthPercent = dw.toDouble() / input.width
        val heightPercent = dh.toDouble() / input.height
        val scaleMode = Scale.FILL
        // FILL takes the larger ratio, so the image covers the target. For example, a 200x100
        // input drawn into 100x100 gives ratios 0.5 and 1.0, so the scale is 1.0.
        val scale = when (scaleMode) {
            Scale.FILL -> max(widthPercent, heightPercent)
            Scale.FIT -> min(widthPercent, heightPercent)
        }.toFloat()
        // Centering offset: in the 200x100 example, x = (100 - 200) / 2 = -50, cropping 50 px from
        // each side, and y = 0.
        matrix.setTranslate(
            (dw - input.width * scale) / 2.0f,
            (dh - input.height * scale) / 2.0f
        )
        // preScale applies before the translation, so pixels are scaled first and then shifted.
        matrix.preScale(scale, scale)
        val shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(matrix)
        paint.shader = shader
        // Path.addRoundRect expects an x,y radius pair per corner in the order top-left,
        // top-right, bottom-right, bottom-left.
        val radii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
        val rectF = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        val path = Path()
        path.addRoundRect(rectF, radii, Path.Direction.CW)
        canvas.drawPath(path, paint)
        return getBitmap
    }

    /**
     * Only the radii are compared, matching the values in the cache key.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is RoundedCornersTransformation -> false
            else -> topLeft == other.topLeft && topRight == other.topRight
                    && bottomLeft == other.bottomLeft
                    && bottomRight == other.bottomRight
        }
    }

    /**
     * The hash combines the same four radii that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = topLeft.hashCode()
        result = 31 * result + topRight.hashCode()
        result = 31 * result + bottomLeft.hashCode()
        result = 31 * result + bottomRight.hashCode()
        return result
    }

}
