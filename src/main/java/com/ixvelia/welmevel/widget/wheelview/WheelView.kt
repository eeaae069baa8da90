package com.ixvelia.welmevel.widget.wheelview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import wheel.WheelListAdapter
import kotlin.math.roundToInt

/**
 * A vertical picker wheel: the selected entry sits in the middle row in the centre style, the
 * rows above and below it in the outer style. Dragging moves the wheel; on release it settles on
 * the nearest entry and tells the listener that entry's index. With [cyclic] the entries wrap
 * around, otherwise the wheel stops at the first and last entry.
 */
class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var cyclic = true
    /** Text sizes in sp. */
    var outerTextSize = 16f
    var centerTextSize = 20f
    var centerTextTypeface: Typeface = Typeface.DEFAULT
    /** Rows shown at once (odd counts keep the selected row in the middle). */
    var itemsVisibleCount = 5
        set(value) {
            field = value
            requestLayout()
        }
    var currentItem = 0
        set(value) {
            field = value
            invalidate()
        }
    var adapter: WheelListAdapter? = null
        set(value) {
            field = value
            invalidate()
        }

    /** The selection handler a delayed notify (app.task.DispatchTask kind 5) reads. */
    var onItemSelectedListener: Any? = null

    private var centerColor = Color.BLACK
    private var outerColor = Color.GRAY
    private var listener: ((Int) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private var downY = 0f
    private var dragY = 0f

    fun setTextColorCenter(color: Int) {
        centerColor = color
        invalidate()
    }

    fun setTextColorOut(color: Int) {
        outerColor = color
        invalidate()
    }

    fun setOnItemSelectedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    private val itemHeight: Float get() = centerTextSize * resources.displayMetrics.scaledDensity * 2f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (itemHeight * itemsVisibleCount).roundToInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    /** The entry [offset] rows away from the selected one, or -1 past an end of a non-cyclic wheel. */
    private fun indexAt(offset: Int): Int {
        val count = adapter?.itemsCount ?: 0
        if (count == 0) return -1
        val i = currentItem + offset
        return if (cyclic) Math.floorMod(i, count) else if (i in 0 until count) i else -1
    }

    override fun onDraw(canvas: Canvas) {
        val wheel = adapter ?: return
        val half = itemsVisibleCount / 2
        val density = resources.displayMetrics.scaledDensity
        for (offset in -half..half) {
            val index = indexAt(offset)
            if (index < 0) continue
            val center = offset == 0
            paint.textSize = (if (center) centerTextSize else outerTextSize) * density
            paint.typeface = if (center) centerTextTypeface else Typeface.DEFAULT
            paint.color = if (center) centerColor else outerColor
            val y = height / 2f + offset * itemHeight + dragY - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(wheel.getItemText(index), width / 2f, y, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = event.y
            MotionEvent.ACTION_MOVE -> {
                dragY = event.y - downY
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val moved = -(dragY / itemHeight).roundToInt()
                dragY = 0f
                val count = adapter?.itemsCount ?: 0
                if (moved != 0 && count > 0) {
                    val target = currentItem + moved
                    currentItem = if (cyclic) Math.floorMod(target, count) else target.coerceIn(0, count - 1)
                    listener?.invoke(currentItem)
                }
                invalidate()
            }
        }
        return true
    }
}
