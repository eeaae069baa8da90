package com.ixvelia.welmevel

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.Process
import com.ixvelia.network.NetworkConfig
import com.ixvelia.storage.StorageManager
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.welmevel.network.converter.SerializationConverter
import com.tencent.mmkv.MMKV
import converter.ResponseConverter
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.StubBackend

/**
 * Setup the tests share: the stores opened and the network module pointed at the backend
 * stand-in, as the Application's initializers do it for the app.
 */
object TestApp {
    /** The phone is online: its active network reaches the internet (Robolectric's has no capabilities). */
    @JvmStatic
    fun goOnline(app: Application) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Opens the key-value stores once per sandbox (MMKV's native part loads on 64-bit hosts). */
    @JvmStatic
    fun openStores(app: Application) {
        if (!StorageManager.initialized) {
            StorageManager.appContext = app
            if (Process.is64Bit()) MMKV.initialize(app, null)
            StorageManager.initialized = true
        }
    }

    /**
     * Starts the backend stand-in (plain JSON) and points the network module at it; with
     * [signedIn] each request carries the signed-in user's token header, as app/header sends it.
     */
    fun startBackend(app: Application, signedIn: Boolean = false): StubBackend {
        openStores(app)
        val backend = StubBackend.startPlain(0)
        NetworkConfig.initialize(backend.baseUrl(), app, false, false) {
            if (!signedIn) it else it.addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("WelmeVel-Token", LoginInterfaceImpl().getUserToken()).build())
            }
        }
        NetworkConfig.converter = SerializationConverter()
        NetworkConfig.requestInterceptorList.clear()
        return backend
    }

    /** Lets running calls end (2 s at most), cancels the rest, stops [backend] and puts the default converter back. */
    fun stopBackend(backend: StubBackend) {
        awaitCalls()
        NetworkConfig.runningCalls.forEach { it.get()?.cancel() }
        NetworkConfig.runningCalls.clear()
        NetworkConfig.converter = ResponseConverter.Default
        backend.stop()
    }

    /**
     * Runs the main looper until no call of the network module has been live for [quiet] checks in a
     * row, 20 ms apart (2 s at most): the answers of the calls that ended have then landed.
     */
    fun awaitCalls(quiet: Int = 1) {
        var idle = 0
        for (i in 0 until 100) {
            idle = if (NetworkConfig.runningCalls.any { it.get() != null }) 0 else idle + 1
            if (idle >= quiet) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Runs the main looper while the backend stand-in answers, until [done] holds (10 s at most). */
    fun waitFor(what: String, done: () -> Boolean) {
        for (i in 0 until 500) {
            if (done()) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(what, done())
    }

    /**
     * Forgets what a start of the app (TEOApplication, LaunchActivity) leaves in the process after its
     * test: the reporters' trackers (app.globalinit) and the language packs multi.update downloaded.
     */
    fun forgetAppStart() {
        app.bridge2.AppHelper.getEventReporter().tracker = null
        com.ixvelia.welmevel.indicator.IndicatorsHelper.instance.tracker = null
        listOf("en-hk", "zh-hk").forEach { com.ixvelia.welmevel.multilanguage.utils.MultiLanguageHelper.getLanguageStore(it).clear() }
    }

    /** Forgets the last click the app's fast-click guards saw (they read the wall clock, not the looper's). */
    fun clearClickGuards() = listOf<Any>(com.ixvelia.utils.ClickUtils, com.ixvelia.utils.AndroidUtils).forEach {
        it.javaClass.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(it, 0L)
    }
}
