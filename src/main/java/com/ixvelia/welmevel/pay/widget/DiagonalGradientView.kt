/*
 * Draws a rectangle over the whole view with an anti-aliased diagonal linear gradient from the
 * top-left to the bottom-right corner, running between two semi-transparent colors. The paint's
 * shader is rebuilt in onSizeChanged, so the gradient spans the view's current width and height
 * once layout has given the view a size.
 */
package com.ixvelia.welmevel.pay.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class DiagonalGradientView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Built while the view is being constructed, so width and height here hold whatever the view
     * reports at that point; onSizeChanged replaces this shader.
     */
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        shader = LinearGradient(
            0f, 0f, width.toFloat(), height.toFloat(),
            0x80CCCCCC.toInt(), // 起始颜色（半透明）
            0x4CCCCCCC.toInt(), // 结束颜色（半透明）
            Shader.TileMode.CLAMP // 平铺模式
        )
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Fills from (0,0) to the current width and height with the gradient paint.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The new gradient ends at (w, h), so CLAMP only matters for points past that corner.
        super.onSizeChanged(w, h, oldw, oldh)
        // 当视图大小发生变化时，重新设置渐变的宽高
        paint.shader = LinearGradient(
            0f, 0f, w.toFloat(), h.toFloat(),
            0x80CCCCCC.toInt(), // 起始颜色（半透明）
            0x4CCCCCCC.toInt(), // 结束颜色（半透明）
            Shader.TileMode.CLAMP // 平铺模式
        )
    }
}
