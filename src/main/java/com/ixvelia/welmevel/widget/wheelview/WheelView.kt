package com.ixvelia.welmevel.widget.wheelview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Handler
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import wheel.WheelListAdapter
import widget.scroll.FlingTask
import widget.scroll.SnapScrollTask
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * A vertical picker wheel: the selected entry sits in the middle row in the centre style, the
 * rows above and below it in the outer style. Dragging moves the wheel by [totalScrollY]; on
 * release it snaps to the nearest row (a fling first coasts, [FlingTask]), and 200 ms after it
 * stops the listener gets the selected index. The timer tasks run on [executor] and talk to the
 * UI thread through [getHandler] (WheelViewHandler). With [loop] the entries wrap around,
 * otherwise the wheel stops at the first and last entry.
 */
class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** How the wheel comes to rest: a tap on a row, the end of a fling, or the end of a drag. */
    enum class ACTION { CLICK, FLING, DAGGLE }

    @JvmField
    var loop = true
    var cyclic: Boolean
        get() = loop
        set(value) {
            loop = value
        }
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
    /** The row the wheel was set to; [totalScrollY] counts the pixels scrolled away from it. */
    var initPosition = 0
    @Volatile
    var totalScrollY = 0f
    var currentItem: Int
        get() {
            val count = itemsCount
            if (count == 0) return 0
            val index = initPosition + (totalScrollY / itemHeight).roundToInt()
            return if (loop) Math.floorMod(index, count) else index.coerceIn(0, count - 1)
        }
        set(value) {
            initPosition = value
            totalScrollY = 0f
            invalidate()
        }
    var adapter: WheelListAdapter? = null
        set(value) {
            field = value
            invalidate()
        }
    val itemsCount: Int get() = adapter?.itemsCount ?: 0

    @JvmField
    var onItemSelectedListener: ((Int) -> Unit)? = null
    @JvmField
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    @JvmField
    var future: ScheduledFuture<*>? = null

    private val wheelHandler = WheelViewHandler(this)
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            synchronized(this@WheelView) {
                cancelFuture()
                future = executor.scheduleWithFixedDelay(FlingTask(this@WheelView, velocityY), 0L, 5L, TimeUnit.MILLISECONDS)
            }
            return true
        }
    }).apply { setIsLongpressEnabled(false) }

    private var centerColor = Color.BLACK
    private var outerColor = Color.GRAY
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private var previousY = 0f
    /** Pixels still to scroll to rest on a row. */
    private var offset = 0

    fun setTextColorCenter(color: Int) {
        centerColor = color
        invalidate()
    }

    fun setTextColorOut(color: Int) {
        outerColor = color
        invalidate()
    }

    fun setOnItemSelectedListener(listener: (Int) -> Unit) {
        onItemSelectedListener = listener
    }

    val itemHeight: Float get() = centerTextSize * resources.displayMetrics.scaledDensity * 2f

    /** The wheel's own handler (codes 1000 redraw, 2000 fling ended, 3000 came to rest). */
    override fun getHandler(): Handler = wheelHandler

    // Synchronized with the scheduling below: a task that ends on its first tick cancels itself only
    // once future names it (else it ran again and reported the same row twice).
    @Synchronized
    fun cancelFuture() {
        future?.let {
            if (!it.isCancelled) it.cancel(true)
        }
        future = null
    }

    fun cancelScrollTask() = cancelFuture()

    /** Snaps to a row: after a drag or fling to the nearest one, after a tap to the tapped one. */
    fun smoothScroll(action: ACTION) = synchronized(this) {
        cancelFuture()
        if (action == ACTION.FLING || action == ACTION.DAGGLE) {
            val rest = ((totalScrollY % itemHeight + itemHeight) % itemHeight).toInt()
            offset = if (rest > itemHeight / 2) (itemHeight - rest).toInt() else -rest
        }
        future = executor.scheduleWithFixedDelay(SnapScrollTask(this, offset), 0L, 10L, TimeUnit.MILLISECONDS)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (itemHeight * itemsVisibleCount).roundToInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val wheel = adapter ?: return
        val count = wheel.itemsCount
        if (count == 0) return
        val half = itemsVisibleCount / 2
        val scrolledRows = (totalScrollY / itemHeight).toInt()
        val shift = totalScrollY - scrolledRows * itemHeight
        val density = resources.displayMetrics.scaledDensity
        for (row in -half - 1..half + 1) {
            var index = initPosition + scrolledRows + row
            if (loop) index = Math.floorMod(index, count) else if (index !in 0 until count) continue
            val rowCenter = height / 2f + row * itemHeight - shift
            val center = Math.abs(rowCenter - height / 2f) < itemHeight / 2
            paint.textSize = (if (center) centerTextSize else outerTextSize) * density
            paint.typeface = if (center) centerTextTypeface else Typeface.DEFAULT
            paint.color = if (center) centerColor else outerColor
            canvas.drawText(wheel.getItemText(index), width / 2f, rowCenter - (paint.descent() + paint.ascent()) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val flung = gestureDetector.onTouchEvent(event)
        val top = -initPosition * itemHeight
        val bottom = (itemsCount - 1 - initPosition) * itemHeight
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                cancelFuture()
                previousY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = previousY - event.y
                previousY = event.y
                totalScrollY += dy
                // Without looping the wheel may be pulled a third of a row past an end, no more.
                if (!loop) totalScrollY = totalScrollY.coerceIn(top - itemHeight / 3, bottom + itemHeight / 3)
            }
            else -> if (!flung) {
                // A short touch is a tap on a row: the wheel turns that row to the middle.
                val tappedRow = (event.y / itemHeight).toInt()
                val rest = (totalScrollY % itemHeight + itemHeight) % itemHeight
                offset = ((tappedRow - itemsVisibleCount / 2) * itemHeight - rest).toInt()
                smoothScroll(if (event.eventTime - event.downTime > 120) ACTION.DAGGLE else ACTION.CLICK)
            }
        }
        invalidate()
        return true
    }
}
