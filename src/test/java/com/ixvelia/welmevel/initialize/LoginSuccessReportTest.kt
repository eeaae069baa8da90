package com.ixvelia.welmevel.initialize

import android.app.Application
import app.link.DeepLink
import com.google.firebase.FirebaseApp
import com.ixvelia.welmevel.TestApp
import java.util.ServiceLoader
import kotlin.reflect.full.a_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import service.ConfigService
import stubs.backend.StubBackend

/**
 * The loginsuccess.action route (LoginSuccessAction): after a log-in it reports the stored
 * attribution (ref id and the click ids) to the distribution path of the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginSuccessReportTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        // Firebase is up, as the app's start leaves it: the route asks its analytics for the instance id
        FirebaseApp.initializeApp(app)
        backend = TestApp.startBackend(app)
        // the app's scheme, as TEOApplication sets it for the routes
        DeepLink.registeredSchemes.add("welmevel")
        DeepLink.defaultScheme = "welmevel"
    }

    @After
    fun tearDown() {
        TestApp.stopBackend(backend)
    }

    @Test
    fun theRouteReportsTheStoredRefIdAndClickIds() {
        val config = ServiceLoader.load(ConfigService::class.java).first()
        config.put("refid", "ref-42")
        config.put("impactId", "imp-7")
        a_2.T("loginsuccess", "action").start(app)
        TestApp.waitFor("refid report") {
            backend.store().received("device").any { (it["path"] as String).endsWith("distribution/app/refid") }
        }
        @Suppress("UNCHECKED_CAST")
        val body = backend.store().received("device").last()["body"] as Map<String, Any?>
        assertEquals("ref-42", body["refId"])
        @Suppress("UNCHECKED_CAST")
        val fields = (body["field"] as List<Map<String, Any?>>).associate { it["name"] to it["value"] }
        // the stored impact id goes out under the click-id name; a value never stored goes out empty
        assertEquals("imp-7", fields["adj_impactradius_click_id"])
        assertEquals("", fields["aid"])
    }

    @Test
    fun theDeviceUploadRouteSendsTheFingerprint() {
        a_2.T("device", "upload").start(app)
        TestApp.waitFor("fingerprint upload") {
            backend.store().received("device").any { (it["path"] as String).endsWith("device/fingerprintUpload") }
        }
    }
}
