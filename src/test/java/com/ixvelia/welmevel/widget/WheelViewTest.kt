package com.ixvelia.welmevel.widget

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.widget.wheelview.WheelView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import wheel.WheelListAdapter

/**
 * The wheel picker: a drag settles on the nearest row (the wheel's timer tasks snap it) and 200 ms
 * later reports it; the ends hold without cyclic, wrap with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WheelViewTest {

    private val screen = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun wheel(loop: Boolean, picked: MutableList<Int>) = WheelView(screen).apply {
        cyclic = loop
        itemsVisibleCount = 5
        adapter = WheelListAdapter().also { a -> a.items.addAll((0 until 10).map { "item $it" }) }
        currentItem = 3
        setOnItemSelectedListener { picked.add(it) }
        measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // on screen, as in the age dialog (the report is posted through the window)
        screen.setContentView(this)
    }

    /** Drags by [rows] rows upwards (negative: downwards), holds still, lets go; waits for the [picks]th report. */
    private fun drag(view: WheelView, rows: Float, picked: List<Int>, picks: Int) {
        val dy = view.measuredHeight / 5f * rows
        val t = SystemClock.uptimeMillis()
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150f, 250f, 0))
        view.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 150f, 250f - dy, 0))
        view.onTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_MOVE, 150f, 250f - dy, 0))
        view.onTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 150f, 250f - dy, 0))
        TestApp.waitFor("the wheel settles and reports") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            picked.size >= picks
        }
    }

    @Test
    fun dragSettlesOnNearestRowAndReportsIt() {
        val picked = mutableListOf<Int>()
        val view = wheel(loop = false, picked)
        drag(view, 2.4f, picked, 1)
        assertEquals(5, view.currentItem)
        assertEquals(listOf(5), picked)
    }

    @Test
    fun endsHoldWithoutCyclicAndWrapWithIt() {
        val picked = mutableListOf<Int>()
        val flat = wheel(loop = false, picked)
        drag(flat, -6f, picked, 1)
        assertEquals(0, flat.currentItem)
        val round = wheel(loop = true, picked)
        drag(round, -5f, picked, 2)
        assertEquals(8, round.currentItem)
        assertEquals(listOf(0, 8), picked)
    }
}
