package app.events

import android.app.Application
import app.config.TrackerConfig
import com.ixvelia.welmevel.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import stubs.backend.StubBackend

/**
 * The fraud SDK from its start (SdkInitializer.initialize, as the manifest's AppStartContentProvider
 * calls it): the remote configuration comes from its host's stand-in, the SDK turns active and its
 * start trace reaches the API's data path that configuration names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
// The platform TLS (not Conscrypt's) reads the JVM trust store the stand-in's certificate is put in.
@ConscryptMode(ConscryptMode.Mode.OFF)
class SdkStartTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val trustProps = listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType")
    private val saved = HashMap<String, String?>()
    private val configHost = TrackerConfig.configHost
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        trustProps.forEach { saved[it] = System.getProperty(it) }
        backend = StubBackend.start(0)
        backend.trustInThisJvm()
        TrackerConfig.configHost = "cdn.tracker-sdk.example:${backend.port()}"
    }

    @After
    fun tearDown() {
        TrackerConfig.configHost = configHost
        backend.stop()
        trustProps.forEach { p -> saved[p]?.let { System.setProperty(p, it) } ?: System.clearProperty(p) }
    }

    @Test
    fun startFetchesTheConfigurationAndTheStartTraceReachesTheDataPath() {
        SdkInitializer.initialize(app, TrackerConfig.create("site-1", "install-1"))

        // The attestation is off (no eventAuth feature), so its error report goes to v1/error first.
        TestApp.waitFor("start trace sent") { backend.store().received("sdk").any { it["path"] == "v1/data" } }
        val trace = backend.store().received("sdk").first { it["path"] == "v1/data" }
        val body = trace["body"] as Map<*, *>
        assertEquals("TRACK", body["type"])
        assertEquals("install-1", body["mobileUID"])
        assertTrue(SdkController.isReady())
    }
}
