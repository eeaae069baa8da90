package com.ixvelia.welmevel.remoteconfig

import android.app.Application
import app.link.DeepLink
import android.os.Looper
import com.ixvelia.network.NetworkConfig
import com.ixvelia.storage.StorageManager
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.initialize.config.RemoteConfigImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import stubs.backend.StubBackend
import java.util.ServiceLoader

/**
 * Remote config against the backend stand-in: appConfig/all fetched, merged over the defaults,
 * saved and read back by the readers the screens load (RemoteConfigReader, RemoteConfigAccessor).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend
    private val savedConverter = NetworkConfig.converter
    private val savedBaseUrl = NetworkConfig.baseUrl
    private val savedInterceptors = ArrayList(NetworkConfig.requestInterceptorList)

    @Before
    fun setUp() {
        backend = TestApp.startBackend(app)
        RemoteConfigManager.remoteConfigs.clear()
        RemoteConfigManager.defaultConfigs.clear()
        RemoteConfigManager.fetchCount = 0
        StorageManager.getStorage("welmevel_remote_config").clear()
    }

    @After
    fun tearDown() {
        backend.stop()
        // the network setup is shared by the test classes of this JVM: put it back
        NetworkConfig.converter = savedConverter
        NetworkConfig.baseUrl = savedBaseUrl
        NetworkConfig.requestInterceptorList.clear()
        NetworkConfig.requestInterceptorList.addAll(savedInterceptors)
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun fetchedValuesOverrideDefaultsAndAreSavedForTheNextRun() {
        val reader = ServiceLoader.load(RemoteConfigReader::class.java).first()
        RemoteConfigManager.setDefaultConfig(mapOf("translateSwitch" to 1, "onlyDefault" to "d"))
        assertEquals(1, reader.getConfig("translateSwitch"))
        RemoteConfigManager.fetchConfig(RemoteConfigSettings(), null)
        val saved = StorageManager.getStorage("welmevel_remote_config")
        waitFor("saved config") { !saved.getString("remote_config_storage").isNullOrEmpty() }
        assertEquals(0, reader.getConfig("translateSwitch"))
        assertEquals("d", reader.getConfig("onlyDefault"))
        assertEquals(null, reader.getConfig("missing"))

        // the next run starts from the saved values
        RemoteConfigManager.remoteConfigs.clear()
        setDefaultConfigAndFetch()
        assertEquals("1", reader.getConfig("useLocalI18n"))
    }

    @Test
    fun failedFetchCountsAttemptsAndStopsAtThree() {
        backend.stop()
        // each attempt fails before the next one starts
        repeat(3) { n ->
            RemoteConfigManager.fetchConfig(RemoteConfigSettings(), null)
            waitFor("attempt ${n + 1}") { RemoteConfigManager.fetchCount >= n + 1 }
        }
        RemoteConfigManager.fetchConfig(RemoteConfigSettings(), null)
        Thread.sleep(300)
        assertEquals(3, RemoteConfigManager.fetchCount)
        backend = StubBackend.startPlain(0)
    }

    @Test
    fun launchInitFetchesTheConfigIntoBothStores() {
        WelmeVelRemoteConfig.configCache.clear()
        DeepLink.registeredSchemes.add("welmevel")
        DeepLink.defaultScheme = "welmevel"
        // the start opens launchinit.action (TEOApplication.onCreate)
        kotlin.reflect.full.a_2.T("launchinit", "action").start(app)
        waitFor("fetched config") {
            RemoteConfigManager.remoteConfigs.containsKey("useLocalI18n") &&
                WelmeVelRemoteConfig.configCache.containsKey("useLocalI18n")
        }
        assertEquals("1", ServiceLoader.load(RemoteConfigReader::class.java).first().getConfig("useLocalI18n"))
        assertEquals("1", ServiceLoader.load(RemoteConfigAccessor::class.java).first().getConfig("useLocalI18n"))
    }

    @Test
    fun appConfigSwitchesTheLocalLanguageTexts() {
        Router.useLocalI18n = true
        WelmeVelRemoteConfig.fetchConfig(RemoteConfigSettings(), RemoteConfigImpl())
        // "useLocalI18n" is "1" on the stand-in: the app then uses the downloaded language texts
        waitFor("applied config") { !Router.useLocalI18n }
        val accessor = ServiceLoader.load(RemoteConfigAccessor::class.java).first()
        assertEquals("1", accessor.getConfig("useLocalI18n"))
        assertFalse(Router.useLocalI18n)
        assertTrue(WelmeVelRemoteConfig.configCache.containsKey("immersiveH5ScriptAddr"))
    }
}
