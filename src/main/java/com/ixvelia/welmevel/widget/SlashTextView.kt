/*
 * Draws the text and then a line across it, with the ends placed from the font's ascent and
 * descent around a text-sized box centred in the view. Colour and stroke width are read from
 * attributes once in the constructor, and there is no vertical offset.
 */
package com.ixvelia.welmevel.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SlashTextView : AppCompatTextView {

    // 用于画线
    private val slashPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        android.R.attr.textViewStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // 初始化自定义属性
        val ta =
            context.obtainStyledAttributes(attrs, R.styleable.SlashTextView, 0, 0)
        val strokeColor: Int =
            ta.getColor(R.styleable.SlashTextView_slashColor, -65536) // 默认红色
        val strokeWidth: Float =
            ta.getDimension(R.styleable.SlashTextView_slashWidth, 4f) // 默认宽度4px
        ta.recycle()
        slashPaint.color = strokeColor
        slashPaint.strokeWidth = strokeWidth
    }

    override fun onDraw(canvas: Canvas) {
        // The text is drawn first, so the line lies on top of it.
        super.onDraw(canvas)
        // 取出文本内容，text可能为 SpannableString
        val text: CharSequence? = this.text
        val textString: String?
        textString = text?.toString()
        // Null or empty text gets no line.
        if (textString == null) {
            return
        }
        if (textString.isEmpty()) {
            return
        }

        // text 区域宽度和高度
        // Measured as one line with the view's paint; this assumes centred single-line text.
        val textWidth: Float = paint.measureText(textString)
        val fontMetrics = paint.fontMetrics
        val textHeight = fontMetrics.descent - fontMetrics.ascent
        // 区域的水平偏移量
        val offsetX = (width - textWidth) / 2f
        val offsetY = (height - textHeight) / 2f
        // With height 40, ascent -16 and descent 4, textHeight is 20 and offsetY is 10, so the
        // line runs from y 14 on the left to y 26 on the right and sits lower at its right end.
        canvas.drawLine(offsetX, offsetY + fontMetrics.descent,
            offsetX + textWidth, offsetY - fontMetrics.ascent, slashPaint)
    }
}
