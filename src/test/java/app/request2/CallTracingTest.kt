package app.request2

import android.app.Application
import app.bridge2.AppHelper
import app.report.EventReporter2
import com.ixvelia.network.NetworkConfig
import com.ixvelia.storage.StorageManager
import com.ixvelia.welmevel.TestApp
import app.home.block.EntranceActionHandler
import kotlin.jvm.internal.Ref
import okhttp3.Request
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
 * The app's client (EntranceActionHandler kind 2) times each call; the call's "req" event is cached by the
 * reporter and, with the batch full, posted to the stand-in's behaviour-log path.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallTracingTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        TestApp.openStores(app)
        // trackers set by earlier tests' starts (app.globalinit) may have left cached events, which would fill the batch early
        StorageManager.getStorage("welmevel_storage_indicator").clear()
        backend = StubBackend.startPlain(0)
        NetworkConfig.initialize(backend.baseUrl(), app, false, false, EntranceActionHandler(2, Ref.ObjectRef<String?>(), null))
        AppHelper.getEventReporter().tracker = EventReporter2(app, null)
    }

    @After
    fun tearDown() {
        AppHelper.getEventReporter().tracker = null
        NetworkConfig.requestInterceptorList.clear()
        TestApp.stopBackend(backend)
    }

    @Test
    fun eachCallIsReportedAsAReqEvent() {
        val url = backend.baseUrl() + "stub/uploads/none"
        repeat(15) { NetworkConfig.okHttpClient.newCall(Request.Builder().url(url).build()).execute().close() }
        TestApp.waitFor("15 req events posted") { backend.store().received("report").size >= 15 }
        val body = backend.store().received("report").first()["body"].toString()
        assertTrue(body, body.contains("action=req") && body.contains("target=$url") && body.contains("module=os"))
    }
}
