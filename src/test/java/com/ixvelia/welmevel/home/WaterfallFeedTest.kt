package com.ixvelia.welmevel.home

import android.app.Application
import android.os.Looper
import android.os.Process
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ixvelia.network.NetworkConfig
import com.ixvelia.storage.StorageManager
import com.ixvelia.welmevel.home.controller.HomeBannerController
import com.ixvelia.welmevel.home.controller.HomeBlockWaterFallProController
import com.ixvelia.welmevel.home.view.pro.HomeBlockBannerProView
import com.ixvelia.welmevel.home.controller.LoadResult
import com.ixvelia.welmevel.network.converter.SerializationConverter
import com.tencent.mmkv.MMKV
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
 * Home feed blocks against the backend stand-in: the waterfall's first page fills the grid, each
 * content type gets its own row, pages are asked for once and a failed answer says so; the banner
 * block shows the caller's banners.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WaterfallFeedTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        if (!StorageManager.initialized) {
            StorageManager.appContext = app
            if (Process.is64Bit()) MMKV.initialize(app, null)
            StorageManager.initialized = true
        }
        backend = StubBackend.startPlain(0)
        NetworkConfig.initialize(backend.baseUrl(), app, false, false) { it }
        NetworkConfig.converter = SerializationConverter()
        NetworkConfig.requestInterceptorList.clear()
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
        waitFor("first page") { result != null }
        assertTrue(result!!.success)
        val items = controller.adapter.items
        assertTrue(items.isNotEmpty())
        // every item carries the page it came on
        assertTrue(items.all { it.pageNo == 1 })
        // content types map to their rows: banner 1 -> 1, hot goods 2 -> 3
        assertEquals(1, controller.adapter.getItemViewType(items.indexOfFirst { it.type == 1 }))
        assertEquals(3, controller.adapter.getItemViewType(items.indexOfFirst { it.type == 2 }))
        // a page already asked for is not asked for again
        assertFalse(controller.loadPage(1) { })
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

    @Test
    fun bannerBlockShowsTheBannersInPriorityOrder() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = HomeBlockBannerProView(activity, null)
        val controller = HomeBannerController(activity)
        view.bind(controller)
        controller.refresh()
        waitFor("banners") { controller.bannerData.value != null }
        // no site is sent here, so every banner comes, the highest priority first
        assertEquals(listOf("B1", "B2", "B3"), controller.bannerData.value!!.map { it.configId })
        assertEquals(View.VISIBLE, view.visibility)
    }
}
