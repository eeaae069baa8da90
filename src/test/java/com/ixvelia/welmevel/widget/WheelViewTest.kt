package com.ixvelia.welmevel.widget

import android.app.Activity
import android.app.Application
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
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
        // Attached, as in a dialog: the selection report is posted to the view's queue.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(this)
    }

    /** Drags by [rows] rows upwards (negative: downwards) and waits until the wheel rests and reports. */
    private fun drag(view: WheelView, rows: Float, picked: MutableList<Int>) {
        val reports = picked.size
        val dy = view.measuredHeight / 5f * rows
        val t = SystemClock.uptimeMillis()
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150f, 250f, 0))
        // A finger moves in small steps; the wheel undoes a step that pulls it too far past an end.
        for (i in 1..10) view.onTouchEvent(MotionEvent.obtain(t, t + 10L * i, MotionEvent.ACTION_MOVE, 150f, 250f - dy * i / 10, 0))
        // Held still before the release, so the gesture is a drag and not a fling.
        view.onTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, 150f, 250f - dy, 0))
        view.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 150f, 250f - dy, 0))
        TestApp.waitFor("the wheel comes to rest") {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            picked.size > reports
        }
    }

    @Test
    fun dragSettlesOnNearestRowAndReportsIt() {
        val picked = mutableListOf<Int>()
        val view = wheel(loop = false, picked)
        drag(view, 2.4f, picked)
        assertEquals(5, view.currentItem)
        assertEquals(listOf(5), picked)
    }

    @Test
    fun endsHoldWithoutCyclicAndWrapWithIt() {
        val picked = mutableListOf<Int>()
        val flat = wheel(loop = false, picked)
        drag(flat, -6f, picked)
        assertEquals(0, flat.currentItem)
        val round = wheel(loop = true, picked)
        drag(round, -5f, picked)
        assertEquals(8, round.currentItem)
    }
}
