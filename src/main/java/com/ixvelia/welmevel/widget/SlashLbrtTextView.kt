/*
 * Draws the text view's text as usual and then a line across it, rising from the text's lower left
 * to its upper right. Colour, stroke width and the vertical inset slashOffset come from attributes
 * read once in the constructor. The line's box is the single-line text width and font height,
 * centred in the view.
 */
package com.ixvelia.welmevel.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 在文本上画一条从左下到右上的斜线。
 */
class SlashLbrtTextView : AppCompatTextView {

    // 用于画线
    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 垂直方向偏移量
    private val slashOffset: Float

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        android.R.attr.textViewStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // Used only for the 2dp default of slashOffset.
        val scale = resources.displayMetrics.density

        // 初始化自定义属性
        val ta =
            context.obtainStyledAttributes(attrs, R.styleable.SlashLbrtTextView, 0, 0)
        val color: Int =
            ta.getColor(R.styleable.SlashLbrtTextView_slashLbrtColor, -65536) // 默认红色
        val strokeWidth: Float =
            ta.getDimension(R.styleable.SlashLbrtTextView_slashLbrtWidth, 4F) // 默认宽度4px
        slashOffset =
            ta.getDimension(R.styleable.SlashLbrtTextView_slashLbrtOffset, scale * 2F)
        ta.recycle()
        strokePaint.color = color
        strokePaint.strokeWidth = strokeWidth
    }

    override fun onDraw(canvas: Canvas) {
        // 取出文本内容，text可能为 SpannableString
        val text: CharSequence? = this.text
        val textString: String?
        textString = text?.toString()
        // Null or empty text is drawn by super with no line.
        if (textString == null || textString.isEmpty()) {
            super.onDraw(canvas)
            return
        }

        // text 区域宽度和高度
        super.onDraw(canvas)
        // paint is the text view's own text paint, so the measured width matches the drawn font
        // and size.
        val textWidth: Float = paint.measureText(textString)
        val fontMetrics = paint.fontMetrics
        val textHeight: Float = fontMetrics.descent - fontMetrics.ascent

        // 区域的水平偏移量
        val offsetX: Float = (width - textWidth) / 2F
        val offsetY: Float = (height - textHeight) / 2F
        // Both ends are pulled slashOffset inside the box; with height 40, text height 20 and
        // slashOffset 2, offsetY is 10 and the line runs from y 28 on the left to y 12 on the
        // right.
        canvas.drawLine(offsetX, offsetY + textHeight - slashOffset, offsetX + textWidth, offsetY + slashOffset, strokePaint)
    }
}
