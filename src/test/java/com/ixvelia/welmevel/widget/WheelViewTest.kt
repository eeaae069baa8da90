package com.ixvelia.welmevel.widget

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.ixvelia.welmevel.widget.wheelview.WheelView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import wheel.WheelListAdapter

/** The wheel picker: a drag settles on the nearest row and reports it; the ends hold without cyclic, wrap with it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WheelViewTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun wheel(loop: Boolean, picked: MutableList<Int>) = WheelView(app).apply {
        cyclic = loop
        itemsVisibleCount = 5
        adapter = WheelListAdapter().also { a -> a.items.addAll((0 until 10).map { "item $it" }) }
        currentItem = 3
        setOnItemSelectedListener { picked.add(it) }
        measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    }

    /** Drags by [rows] rows upwards (negative: downwards). */
    private fun drag(view: WheelView, rows: Float) {
        val dy = view.measuredHeight / 5f * rows
        val t = SystemClock.uptimeMillis()
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150f, 250f, 0))
        view.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 150f, 250f - dy, 0))
        view.onTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 150f, 250f - dy, 0))
    }

    @Test
    fun dragSettlesOnNearestRowAndReportsIt() {
        val picked = mutableListOf<Int>()
        val view = wheel(loop = false, picked)
        drag(view, 2.4f)
        assertEquals(5, view.currentItem)
        assertEquals(listOf(5), picked)
    }

    @Test
    fun endsHoldWithoutCyclicAndWrapWithIt() {
        val picked = mutableListOf<Int>()
        val flat = wheel(loop = false, picked)
        drag(flat, -6f)
        assertEquals(0, flat.currentItem)
        val round = wheel(loop = true, picked)
        drag(round, -5f)
        assertEquals(8, round.currentItem)
    }
}
