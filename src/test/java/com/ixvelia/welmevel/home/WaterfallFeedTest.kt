package com.ixvelia.welmevel.home

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.home.controller.HomeBlockWaterFallProController
import com.ixvelia.welmevel.home.controller.LoadResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.StubBackend

/**
 * The home feed's waterfall block against the backend stand-in: the first page fills the grid,
 * each content type gets its own row, a page in flight is not asked for twice, and a failed answer
 * says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WaterfallFeedTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = TestApp.startBackend(app)
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            Thread.sleep(20)
        }
    }

    @Test
    fun firstPageFillsTheGridAndEachContentTypeGetsItsRow() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val controller = HomeBlockWaterFallProController(activity, activity)
        var result: LoadResult? = null
        assertTrue(controller.refresh { result = it })
        // while page 1 is on its way it is not asked for again
        assertFalse(controller.loadPage(1) { })
        waitFor("first page") { result != null }
        assertTrue(result!!.success)
        val items = controller.adapter.items
        assertTrue(items.isNotEmpty())
        // every item carries the page it came on
        assertTrue(items.all { it.pageNo == 1 })
        // content types map to their rows: banner 1 -> 1, hot goods 2 -> 3
        assertEquals(1, controller.adapter.getItemViewType(items.indexOfFirst { it.type == 1 }))
        assertEquals(3, controller.adapter.getItemViewType(items.indexOfFirst { it.type == 2 }))
    }

    @Test
    fun withoutAnAnswerTheLoadReportsFailure() {
        backend.stop()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val controller = HomeBlockWaterFallProController(activity, activity)
        var result: LoadResult? = null
        controller.refresh { result = it }
        waitFor("answer") { result != null }
        assertFalse(result!!.success)
    }

}
