package app.orderui

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

/**
 * Draws a spec separator at textSize px, vertically centred on the surrounding text, which is
 * lineTextSize px (the ticket card's specs line). The line height is left as the surrounding text
 * makes it.
 */
class OrderCellTextSpan(private val lineTextSize: Int, private val textSize: Int) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val p = TextPaint(paint)
        p.textSize = textSize.toFloat()
        return p.measureText(text ?: "", start, end).roundToInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val line = TextPaint(paint)
        line.textSize = lineTextSize.toFloat()
        val lineMetrics = line.fontMetrics
        // middle of the surrounding glyphs, measured from their baseline y
        val centre = y + (lineMetrics.ascent + lineMetrics.descent) / 2f
        val p = TextPaint(paint)
        p.textSize = textSize.toFloat()
        val fm = p.fontMetrics
        canvas.drawText(text ?: "", start, end, x, centre - (fm.ascent + fm.descent) / 2f, p)
    }
}
