/*
 * Fills the drawable's bounds with a left-to-right three-colour gradient. The gradient sits inside
 * a shape whose top, left and bottom edges are straight and whose right end curves down from the
 * top edge to the bottom-right corner. Each draw rebuilds the gradient for the current width and
 * refills the one reused path, so a change of bounds needs no extra call. Alpha and colour filter
 * are passed straight to the single paint.
 */
package com.ixvelia.welmevel.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable

class GradientTailDrawable(
    private val startColor: Int,
    private val midColor: Int,
    private val endColor: Int
) : Drawable() {
    // 右侧曲线控制点偏移（px）
    private val curveOffset = 10f
    // 右侧尾部宽度（px）
    private val tipWidth = 62f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    override fun draw(canvas: Canvas) {
        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()
        // The gradient runs along the x axis only, with the middle colour at 47% of the width;
        // CLAMP repeats the end colours past the edges.
        val shader = LinearGradient(
            0f, 0f, width, 0f,
            intArrayOf(startColor, midColor, endColor),
            floatArrayOf(0f, 0.47f, 1f),
            Shader.TileMode.CLAMP
        )
        paint.shader = shader
        path.reset()
        // Outline for width 200 and height 40: the top edge runs to (138, 0), a quadratic curve
        // with its control point at about (196.7, 0) ends at (200, 40), then the bottom edge
        // returns to (0, 40).
        path.moveTo(0f, 0f)
        // 直线
        path.lineTo(width - tipWidth, 0f)
        // 右侧边缘用曲线
        path.quadTo(
            width - curveOffset / 3, 0f, // control point 调整弧度
            width, height // end point
        )
        path.lineTo(0f, height)
        path.close()
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }
    override fun setColorFilter(cf: ColorFilter?) {
        paint.colorFilter = cf
    }

    /**
     * The area outside the curved tail is left uncovered, so the drawable is never fully opaque.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
