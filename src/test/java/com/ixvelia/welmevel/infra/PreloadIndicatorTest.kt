package com.ixvelia.welmevel.infra

import android.app.Application
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.indicator.IndicatorUploader
import com.ixvelia.welmevel.indicator.IndicatorsHelper
import com.ixvelia.welmevel.preloaddispatcher.DispatcherManager
import com.ixvelia.welmevel.preloaddispatcher.PreloadDispatcher
import com.ixvelia.welmevel.web.preload.WebViewPreLoader
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.StubBackend

/**
 * The home screen's preload loop (PreloadDispatcher.dispatch, as AppActivityCallbacks starts it) pulls
 * the route config from the stand-in and warms its preload page; the indicator uploader sends its tap records as one batch to the
 * behaviour-log path once ten are stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreloadIndicatorTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = TestApp.startBackend(app)
        DispatcherManager.preloadList.clear()
        DispatcherManager.interval.minTime = 1L
        PreloadDispatcher.lastPreloadTime = 0L
        MMKV.mmkvWithID("storage_indicator").clearAll()
    }

    @After
    fun tearDown() {
        PreloadDispatcher.loopFlag = false
        PreloadDispatcher.handler.removeCallbacksAndMessages(null)
        IndicatorsHelper.instance.tracker = null
        WebViewPreLoader.getInstance().destroyAll()
        WebViewPreLoader.getInstance().preloadUrlModel.clear()
        WebViewPreLoader.getInstance().mUsedPreload.clear()
        TestApp.stopBackend(backend)
    }

    @Test
    fun homeStartPullsTheRouteConfigIntoThePreloadList() {
        PreloadDispatcher.dispatch(app)
        TestApp.waitFor("route config applied") { DispatcherManager.preloadList.any { it.key == "flight/entrance" } }
        // the stand-in's config gives the intervals in seconds
        assertEquals(300_000L, DispatcherManager.interval.minTime)
        assertEquals(1_800_000L, DispatcherManager.interval.maxTime)
        // then web.preload warms the page its preload entry names
        TestApp.waitFor("flight page preloaded") { WebViewPreLoader.getInstance().preloadUrlModel.isNotEmpty() }
        val url = WebViewPreLoader.getInstance().preloadUrlModel.keys.single()
        assertTrue(url, url.startsWith("https://app.travel.example/itlflight/welmevel/") && url.endsWith("/home?webpreload=1"))
        assertEquals(url, shadowOf(WebViewPreLoader.getInstance().getWebViewKit(url)).lastLoadedUrl)
        // within minTime of the last pull, another preload is skipped
        val last = PreloadDispatcher.lastPreloadTime
        PreloadDispatcher.preload(app)
        assertEquals(last, PreloadDispatcher.lastPreloadTime)
    }

    @Test
    fun tenTapRecordsGoAsOneBatchToTheBehaviourLogPath() {
        val store = MMKV.mmkvWithID("storage_indicator")
        val helper = IndicatorsHelper.instance
        helper.tracker = IndicatorUploader(app, null)
        for (i in 0 until 9) {
            helper.sendActionEvent(10L, "button$i", "1,2")
            TestApp.waitFor("record $i stored") { (store.allKeys()?.size ?: 0) == i + 1 }
        }
        assertTrue(backend.store().received("report").isEmpty())
        helper.sendActionEvent(10L, "button9", "1,2")
        TestApp.waitFor("batch sent and removed") { backend.store().received("report").isNotEmpty() && store.allKeys().isNullOrEmpty() }
        val sent = backend.store().received("report").single()
        assertEquals("monitorApi/useBehaviorLog/appPostData", sent["path"].toString().trimStart('/'))
        @Suppress("UNCHECKED_CAST")
        val records = (sent["body"] as Map<String, Any?>)["data"] as List<Map<String, Any?>>
        assertEquals(10, records.size)
        assertTrue(records.all { it["action"] == "tap" && it["module"] == "ev" })
    }
}
