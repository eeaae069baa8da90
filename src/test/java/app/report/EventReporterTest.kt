package app.report

import android.app.Application
import app.bridge2.AppHelper
import com.ixvelia.network.NetworkConfig
import com.ixvelia.storage.StorageManager
import com.ixvelia.welmevel.TestApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.StubBackend

/**
 * Page events through the app's shared reporter are cached, and the 15th cached event flushes the
 * batch to the stand-in's behaviour-log path.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventReporterTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        TestApp.openStores(app)
        // Trackers set by earlier tests' starts (app.globalinit) may have left cached events
        StorageManager.getStorage("welmevel_storage_indicator").clear()
        backend = StubBackend.startPlain(0)
        NetworkConfig.initialize(backend.baseUrl(), app, false, false) { it }
        NetworkConfig.requestInterceptorList.clear()
    }

    @After
    fun tearDown() {
        AppHelper.getEventReporter().tracker = null
        backend.stop()
    }

    @Test
    fun pageEventsAreCachedThenFlushedToTheStandIn() {
        val reporter = AppHelper.getEventReporter()
        reporter.tracker = EventReporter2(app, null)
        reporter.sendPageLoadEvent("HomeActivity", "load")
        val cache = StorageManager.getStorage("welmevel_storage_indicator")
        waitFor { (cache.allKeys()?.size ?: 0) >= 1 || backend.store().received("report").isNotEmpty() }
        // Below 15 cached events nothing is posted.
        assertTrue(backend.store().received("report").isEmpty())
        repeat(14) { AppHelper.getDefaultInstance().sendPagePathEvent("page$it") }
        waitFor { backend.store().received("report").size >= 15 }
        val body = backend.store().received("report").first()["body"].toString()
        assertTrue(body, body.contains("module=os") && body.contains("target=HomeActivity"))
        waitFor { (cache.allKeys()?.size ?: 0) == 0 }
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(done())
    }
}
