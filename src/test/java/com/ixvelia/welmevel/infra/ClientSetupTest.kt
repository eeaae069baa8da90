package com.ixvelia.welmevel.infra

import android.app.Application
import android.os.Process
import app.header.RequestHeaders
import app.request2.RequestRegistry
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.Post
import com.ixvelia.storage.StorageManager
import com.ixvelia.welmevel.dns.SmartOkHttpDns
import com.ixvelia.welmevel.network.converter.NetErrorHandler
import com.ixvelia.welmevel.network.converter.SerializationConverter
import com.ixvelia.welmevel.site.SiteHelper
import com.tencent.mmkv.MMKV
import app.home.block.EntranceActionHandler
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import com.ixvelia.welmevel.TestApp
import com.ixvelia.network.tag.`NetTag$DownloadListeners` as DownloadListeners
import okhttp3.Dns
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import v3.ProgressListener
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.StubBackend
import kotlin.jvm.internal.Ref

/**
 * The app's client setup (EntranceActionHandler kind 2, applied by NetworkConfig.initialize at start): a
 * request goes through the real chain to the backend stand-in carrying the common headers, and
 * its answer is logged for the debug panel; the DNS strategy picks the resolver.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClientSetupTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend
    private val saved = Triple(NetworkConfig.converter, NetworkConfig.errorHandler, NetworkConfig.baseUrl)
    private val savedInterceptors = ArrayList(NetworkConfig.requestInterceptorList)

    @Before
    fun setUp() {
        if (!StorageManager.initialized) {
            StorageManager.appContext = app
            if (Process.is64Bit()) MMKV.initialize(app, null)
            StorageManager.initialized = true
        }
        backend = StubBackend.startPlain(0)
        NetworkConfig.requestInterceptorList.clear()
    }

    @After
    fun tearDown() {
        backend.stop()
        NetworkConfig.converter = saved.first
        NetworkConfig.errorHandler = saved.second
        NetworkConfig.baseUrl = saved.third
        NetworkConfig.requestInterceptorList.clear()
        NetworkConfig.requestInterceptorList.addAll(savedInterceptors)
    }

    private fun start(dnsStrategy: String?) {
        val strategy = Ref.ObjectRef<String?>().apply { element = dnsStrategy }
        NetworkConfig.initialize(backend.baseUrl(), app, false, false, EntranceActionHandler(2, strategy, "A"))
    }

    @Test
    fun requestCarriesTheCommonHeadersAndItsAnswerIsLogged() {
        start(null)
        assertTrue(NetworkConfig.converter is SerializationConverter)
        assertTrue(NetworkConfig.errorHandler is NetErrorHandler)
        assertEquals(1, NetworkConfig.requestInterceptorList.count { it is RequestHeaders })

        val answer = runBlocking { Post<String>("sea_shell/sea_turtle_api/site/matchSite").await() }

        // the stand-in read the device country from the WelmeVel-DeviceSite header
        val country = SiteHelper.getDeviceCountry(app)
        val body = JSONObject(answer).getJSONObject("body")
        assertEquals(country, body.getString("locationSite"))
        assertEquals("US", body.getString("site"))
        assertTrue(RequestRegistry.requests.values.any { it.extras["responseBody"] == answer })
    }

    @Test
    fun aReadBodyReportsItsProgressAndLeavesTheRunningCalls() {
        start(null)
        val seen = ArrayList<Pair<Long, Long>>()
        val listeners = DownloadListeners().apply { add(ProgressListener { bytes, length -> seen.add(bytes to length) }) }
        val request = Request.Builder().url(backend.baseUrl() + "sea_shell/sea_turtle_api/site/matchSite")
            .post("{}".toRequestBody()).tag(DownloadListeners::class.java, listeners).build()
        val call = NetworkConfig.okHttpClient.newCall(request)
        val response = call.execute()

        val text = response.body!!.string()
        assertTrue(text.contains("locationSite"))
        // the last report has every byte of the body; the finished read took the call off the list
        assertEquals(text.toByteArray().size.toLong(), seen.last().first)
        assertTrue(NetworkConfig.runningCalls.none { it.get() === call })
    }

    @Test
    fun aFailedCallIsReportedAndACancelledOneIsNotBothLeaveTheRunningCalls() {
        start(null)
        val reported = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
        NetworkConfig.errorHandler = object : com.ixvelia.network.NetErrorHandler {
            override fun onError(e: Throwable) { reported.add(e) }
        }
        NetworkConfig.runningCalls.clear()
        val live = { NetworkConfig.runningCalls.mapNotNull { it.get() } }
        // a server that takes the request and never answers
        val held = java.util.concurrent.CopyOnWriteArrayList<java.net.Socket>()
        val silent = java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress())
        val url = "http://127.0.0.1:${silent.localPort}/slow"
        silent.use {
            Thread { runCatching { while (true) held.add(silent.accept()) } }.apply { isDaemon = true }.start()
            // the caller's scope ends while the call waits: the call is cancelled and nothing is reported
            val scope = CoroutineScope(Dispatchers.IO)
            scope.Post<String>(url)
            TestApp.waitFor("the call running") { live().isNotEmpty() && held.isNotEmpty() }
            val call = live().single()
            scope.cancel()
            TestApp.waitFor("the cancelled call gone") { call.isCanceled() && live().isEmpty() }
            assertTrue(reported.toString(), reported.isEmpty())
            held.forEach { it.close() }
        }
        // a call that cannot connect (the server is gone) is reported once
        val failed = CoroutineScope(Dispatchers.IO).Post<String>(url)
        TestApp.waitFor("the failure reported") { failed.isCompleted && live().isEmpty() && reported.isNotEmpty() }
        assertEquals(1, reported.size)
    }

    @Test
    fun onlyDnsStrategyAUsesTheSmartResolver() {
        start("B")
        assertEquals(Dns.SYSTEM, NetworkConfig.okHttpClient.dns)
        start("a")
        assertTrue(NetworkConfig.okHttpClient.dns is SmartOkHttpDns)
    }
}
