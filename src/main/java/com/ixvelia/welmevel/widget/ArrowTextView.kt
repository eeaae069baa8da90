/*
 * Draws a text view on a filled rounded rectangle with a small triangular arrow hanging from its
 * bottom edge near the right side. onMeasure adds arrowSize to the measured height to make room
 * for the arrow. onDraw fills the body and the arrow as one path with paint, then lets the text
 * view draw its text shifted up by half the arrow. The setters change the shared size, colour and
 * radius fields and call invalidate, so the next onDraw uses the new values.
 */
package com.ixvelia.welmevel.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ArrowTextView : AppCompatTextView {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private val bodyRect = RectF()

    /**
     * -0x1 is opaque white as an ARGB int and is used when the atv_backgroundColor attribute is
     * absent.
     */
    private var backgroundColor: Int = -0x1
    /**
     * Defaults are dp values converted to pixels; at density 2 the radius is 4px, the arrow 8px
     * and its offset from the right 50px.
     */
    private var cornerRadius: Float = resources.displayMetrics.density * 2f
    private var arrowDistanceToRight: Float = resources.displayMetrics.density * 25f
    private var arrowSize: Float = resources.displayMetrics.density * 4f

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // Each attribute falls back to the density-based default already held in its field, and
        // recycle frees the typed array after the last read.
        context.obtainStyledAttributes(attrs, R.styleable.ArrowTextView).apply {
            backgroundColor = getColor(R.styleable.ArrowTextView_atv_backgroundColor, backgroundColor)
            cornerRadius = getDimension(R.styleable.ArrowTextView_atv_cornerRadius, cornerRadius)
            arrowDistanceToRight = getDimension(R.styleable.ArrowTextView_atv_arrowDistanceToRight, arrowDistanceToRight)
            arrowSize = getDimension(R.styleable.ArrowTextView_atv_arrowSize, arrowSize)
            recycle()
        }
        paint.apply {
            color = backgroundColor
            style = Paint.Style.FILL
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.run {
            save()
            val width = this@ArrowTextView.width.toFloat()
            val height = this@ArrowTextView.height.toFloat()
            // path is reused across frames, so reset clears the previous frame's shapes before new
            // ones are added.
            path.reset()
            // The body stops arrowSize above the bottom, so the arrow fills the strip that
            // onMeasure added.
            bodyRect.set(0f, 0f, width, height - arrowSize)
            path.addRoundRect(bodyRect, cornerRadius, cornerRadius, Path.Direction.CW)
            // arrowLeft is the y of the arrow's base and arrowRight the x of its tip; for width
            // 200, height 60, arrowSize 8 and distance 50, the base runs from x 142 to 158 at y 52
            // and the tip is at (150, 60).
            val arrowLeft = height - arrowSize
            val arrowRight = width - arrowDistanceToRight
            // 底部的三角箭头，尖端位于视图底边
            path.run {
                moveTo(arrowRight - arrowSize, arrowLeft)
                lineTo(arrowRight, height)
                lineTo(arrowRight + arrowSize, arrowLeft)
                close()
            }
            drawPath(path, paint)
            // Moves the text up by half the arrow; restore afterwards undoes this together with
            // the save, so later drawing is not offset.
            translate(0f, -arrowSize / 2)
            super.onDraw(this)
            restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height grows by arrowSize truncated to whole pixels, so an 8.6px arrow adds 8px.
        setMeasuredDimension(measuredWidth, measuredHeight + arrowSize.toInt())
    }

    fun setArrowBackgroundColor(color: Int) {
        this.backgroundColor = color
        // onDraw takes its colour from paint, not from the field, so both are set here.
        paint.color = color
        invalidate()
    }

    fun setArrowDistanceToRight(distance: Float) {
        this.arrowDistanceToRight = distance
        invalidate()
    }

    fun setArrowSize(size: Float) {
        this.arrowSize = size
        invalidate()
    }

    fun setCornerRadius(radius: Float) {
        this.cornerRadius = radius
        invalidate()
    }
}
