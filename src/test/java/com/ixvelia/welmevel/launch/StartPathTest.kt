package com.ixvelia.welmevel.launch

import android.provider.Settings
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.ixvelia.logger.LogcatLogger
import com.ixvelia.welmevel.TestApp
import com.ixvelia.network.NetworkConfig
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.base.TEOApplication
import com.ixvelia.welmevel.preloaddispatcher.DispatcherManager
import java.util.concurrent.TimeUnit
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
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import stubs.backend.AppPointer
import stubs.backend.StubBackend

/**
 * The start as the launcher runs it: the manifest's Application initialises against the backend
 * stand-in (pointed at through the cached optimal domain), then the launcher activity shows its
 * splash, routes to home.page and closes itself.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartPathTest {
    private val trustProps = listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType")
    private val saved = HashMap<String, String?>()
    private lateinit var backend: StubBackend

    @Before
    fun start() {
        // A cold start is a new process: Robolectric keeps the logger's static state from an earlier
        // test's Application in this sandbox, so clear the flag the app's one-time config check reads
        LogcatLogger.enabled = false
        trustProps.forEach { saved[it] = System.getProperty(it) }
        backend = StubBackend.start(0)
        val files = RuntimeEnvironment.getTempDirectory()
            .createIfNotExists("com.ixvelia.welmevel-dataDir").resolve("files").toFile()
        AppPointer.pointAppAt(backend, files)
        // A phone always has an Android id; the app's device id is built from it
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3a9c1e7b2d4a60")
    }

    @After
    fun stop() {
        backend.stop()
        // the start's reporters and downloaded language packs end with its process
        TestApp.forgetAppStart()
        trustProps.forEach { p -> saved[p]?.let { System.setProperty(p, it) } ?: System.clearProperty(p) }
    }

    @Test
    fun coldStartInitialisesTheAppAndLeavesTheSplashForHome() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is TEOApplication)
        // Every API call goes to the stand-in: the cached optimal domain replaced the built-in host
        assertEquals(backend.baseUrl(), NetworkConfig.baseUrl)
        // A first start stores a supported language (en-HK or zh-HK on this device)
        assertTrue(LocaleProvider.getLanguage() in listOf("en-HK", "zh-HK"))
        // The config-driven routes come from assets/route_config.json (read off the main thread)
        val deadline = System.currentTimeMillis() + 5000
        while (DispatcherManager.routeList.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(DispatcherManager.routeList.any { it.key == "hotel/list" })

        // A new process has no animation cached by Lottie yet
        LottieCompositionFactory.clearCache(app)
        val launch = Robolectric.buildActivity(
            LaunchActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)
        ).setup()
        assertFalse(launch.get().isFinishing)
        // Lottie reads the splash animation on its own thread; the 2.9 s start when it plays to its end
        val splash = launch.get().findViewById<LottieAnimationView>(R.id.iv_loading)
        TestApp.waitFor("splash animation loaded") { splash.composition != null }
        // Robolectric does not pass the shown window on to an animation read before it showed (HomeShellTest.launch)
        splash.onVisibilityAggregated(splash.isShown)
        // The splash runs 2.9 s on a first start, then home.page is opened and the splash closes
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertTrue(launch.get().isFinishing)
    }
}
