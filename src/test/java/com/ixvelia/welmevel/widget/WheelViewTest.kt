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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import wheel.WheelListAdapter
import java.time.Duration

/** The wheel picker: a drag snaps to the nearest row, the ends hold without loop, the pick is reported. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WheelViewTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun wheel(loop: Boolean, picked: MutableList<Int>) = WheelView(Robolectric.buildActivity(Activity::class.java).setup().get()).apply {
        // attached to a window, as in a dialog: the pick is posted on the view
        (context as Activity).setContentView(this)
        cyclic = loop
        itemsVisibleCount = 5
        adapter = WheelListAdapter().also { a -> a.items.addAll((0 until 10).map { "item $it" }) }
        currentItem = 3
        setOnItemSelectedListener { picked.add(it) }
        measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        layout(0, 0, 300, 500)
    }

    private fun drag(view: WheelView, dy: Float) {
        val t = SystemClock.uptimeMillis()
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150f, 250f, 0))
        // slow moves, so the release is no fling
        for (i in 1..4) view.onTouchEvent(MotionEvent.obtain(t, t + 400L * i, MotionEvent.ACTION_MOVE, 150f, 250f - dy * i / 4, 0))
        view.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 150f, 250f - dy, 0))
    }

    private fun settle(view: WheelView, picked: List<Int>) {
        TestApp.waitFor("the wheel snaps") { view.future == null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
    }

    @Test
    fun dragSnapsToNearestRowAndReportsIt() {
        val picked = mutableListOf<Int>()
        val view = wheel(loop = false, picked)
        assertEquals(3, view.currentItem)
        // 2.4 rows up: the rest (0.4 row) goes back, two rows on
        drag(view, view.itemHeight * 2.4f)
        settle(view, picked)
        assertEquals(5, view.currentItem)
        assertEquals(listOf(5), picked)
    }

    @Test
    fun endsHoldWithoutLoopAndWrapWithLoop() {
        val picked = mutableListOf<Int>()
        val flat = wheel(loop = false, picked)
        drag(flat, -flat.itemHeight * 6)
        settle(flat, picked)
        assertEquals(0, flat.currentItem)

        val round = wheel(loop = true, picked)
        drag(round, -round.itemHeight * 5)
        settle(round, picked)
        assertEquals(8, round.currentItem)
    }
}
