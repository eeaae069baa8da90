package com.ixvelia.welmevel.infra

import app.imageload.ImageViewLoader
import app.state.AppGlobals
import app.imageload.Size as LoadSize
import android.app.Application
import android.os.Looper
import android.util.Log
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.ixvelia.welmevel.TestApp
import org.robolectric.RuntimeEnvironment
import app.network.interceptor.CacheInterceptor
import app.network.interceptor.EncryptionInterceptor
import app.svg.SvgDecoderFactory
import app.util.net.AppUtils
import cache.CacheStrategy
import coil3.ImageLoader
import coil3.decode.DataSource
import coil3.decode.ImageSource
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import coil3.size.Size
import com.google.gson.Gson
import com.ixvelia.location.LocationCache
import com.ixvelia.location.LocationInfo
import com.ixvelia.logger.LogConfig
import com.ixvelia.logger.LogcatLogger
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.cache.CacheMode
import com.ixvelia.network.exception.HttpFailureException
import com.ixvelia.network.exception.NoCacheException
import com.ixvelia.network.exception.SecureException
import com.ixvelia.simplenet.HttpMethod
import com.ixvelia.simplenet.HttpRequestBuilder
import com.ixvelia.simplenet.HttpResult
import com.ixvelia.simplenet.ResponseCallback
import com.ixvelia.simplenet.SimpleNetClient
import com.ixvelia.storage.DataStoreStorage
import com.ixvelia.storage.StorageManager
import com.ixvelia.welmevel.dns.IPHealthScore
import com.ixvelia.welmevel.dns.IPSelector
import com.ixvelia.welmevel.dns.MsdkDnsResolver
import com.ixvelia.welmevel.vallanor.domain.OptimalDomain
import com.ixvelia.welmevel.vallanor.domain.launchTimerLoop
import android.os.Handler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.asCoroutineDispatcher
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.FileSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Rules the infrastructure carries for the jobs: stored values and their expiry, the optimal
 * domain's TTL and its check each minute, the IP choice by health, HTTP answers mapped to the callers' success or failure, the request cache modes,
 * body encryption and response signing, the log printer, the location cache slots and SVG
 * decoding.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfraRulesTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestApp.openStores(app)
        NetworkConfig.app = app
    }

    @Test
    fun dataStoreValuesAndExpiry() {
        val store = DataStoreStorage(app, "infra_test")
        store.putValue(intPreferencesKey("count"), 3)
        assertEquals(3, store.getValue(intPreferencesKey("count"), 0))
        assertEquals("none", store.getString("missing", "none"))
        // an entry whose time ran out reads as the default and is gone afterwards
        store.putValueExpires(stringPreferencesKey("token"), "t1", -1)
        assertEquals("none", store.getValue(stringPreferencesKey("token"), "none"))
        store.putValueExpires(stringPreferencesKey("token"), "t2", 60)
        assertEquals("t2", store.getValue(stringPreferencesKey("token"), "none"))
    }

    @Test
    fun optimalDomainTtl() {
        val store = StorageManager.getStorage("domain_speed")
        val fresh = OptimalDomain("https://a.travel.example/", 120)
        store.putString("optimal_domain", Gson().toJson(fresh))
        AppUtils.checkSpeedCacheTtl(app)
        assertTrue(store.getString("optimal_domain")!!.contains("a.travel.example"))
        // saved eleven minutes ago: past the ten-minute TTL
        val old = Gson().toJsonTree(fresh).asJsonObject.apply {
            addProperty("timestamp", System.currentTimeMillis() - 11 * 60 * 1000L)
        }
        store.putString("optimal_domain", old.toString())
        AppUtils.checkSpeedCacheTtl(app)
        assertTrue(store.getString("optimal_domain").isNullOrEmpty())
    }

    @Test
    fun domainTimerChecksTheTtlEachMinute() {
        val store = StorageManager.getStorage("domain_speed")
        // saved eleven minutes ago: past the ten-minute TTL
        val stale = Gson().toJsonTree(OptimalDomain("https://a.travel.example/", 120)).asJsonObject.apply {
            addProperty("timestamp", System.currentTimeMillis() - 11 * 60 * 1000L)
        }.toString()
        store.putString("optimal_domain", stale)
        val looper = shadowOf(Looper.getMainLooper())
        val timer = CoroutineScope(Handler(Looper.getMainLooper()).asCoroutineDispatcher()).launchTimerLoop(app)
        try {
            // the first check comes a minute after the start, then one each minute
            looper.idleFor(59, TimeUnit.SECONDS)
            assertEquals(stale, store.getString("optimal_domain"))
            looper.idleFor(2, TimeUnit.SECONDS)
            assertTrue(store.getString("optimal_domain").isNullOrEmpty())
            store.putString("optimal_domain", stale)
            looper.idleFor(60, TimeUnit.SECONDS)
            assertTrue(store.getString("optimal_domain").isNullOrEmpty())
        } finally {
            timer.cancel()
        }
    }

    @Test
    fun ipChoiceByHealth() {
        val health = IPSelector.dnsCache.ipHealthMap
        val enabled = MsdkDnsResolver.cacheEnabled
        MsdkDnsResolver.cacheEnabled = true
        fun score(ip: String, s: Int, failures: Int = 0, first: Boolean = false) {
            health[ip] = IPHealthScore(ip, s, failures, first)
        }
        try {
            // an IP failing 5 times in a row drops out; a healthy first IP (80+) keeps the resolver's order
            score("10.0.0.1", 85); score("10.0.0.2", 100, failures = 5); score("10.0.0.3", 100)
            assertEquals(listOf("10.0.0.1", "10.0.0.3"), IPSelector.sortByHealth(arrayListOf("10.0.0.1", "10.0.0.2", "10.0.0.3")))
            // else by score, then the first resolution's IPs, then fewer failures; an IP without health data goes last
            score("10.0.0.1", 60); score("10.0.0.2", 90, failures = 1); score("10.0.0.3", 90, first = true)
            assertEquals(listOf("10.0.0.3", "10.0.0.2", "10.0.0.1", "10.0.0.4"),
                IPSelector.sortByHealth(arrayListOf("10.0.0.1", "10.0.0.2", "10.0.0.3", "10.0.0.4")))
            // when every IP keeps failing, all are still tried
            score("10.0.0.1", 90, failures = 6); score("10.0.0.2", 90, failures = 5)
            assertEquals(listOf("10.0.0.2", "10.0.0.1"), IPSelector.sortByHealth(arrayListOf("10.0.0.2", "10.0.0.1")))
        } finally {
            health.clear()
            MsdkDnsResolver.cacheEnabled = enabled
        }
    }

    @Test
    fun simpleNetMapsHttpAnswersToCallback() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            val (code, text) = if (exchange.requestURI.path == "/ok") 200 to "got $body" else 500 to "down"
            exchange.sendResponseHeaders(code, text.length.toLong())
            exchange.responseBody.use { it.write(text.toByteArray()) }
        }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}"
            val ok = send(HttpRequestBuilder(SimpleNetClient(), "$base/ok").apply {
                method = HttpMethod.POST
                body = "{\"q\":1}"
            })
            assertEquals(true to HttpResult(200, "got {\"q\":1}", "OK"), ok)
            val failed = send(HttpRequestBuilder(SimpleNetClient(), "$base/down"))
            assertEquals(false, failed.first)
            assertEquals(500, failed.second.code)
        } finally {
            server.stop(0)
        }
        // nothing listens there: no answer at all
        val port = java.net.ServerSocket(0).use { it.localPort }
        val refused = send(HttpRequestBuilder(SimpleNetClient(), "http://127.0.0.1:$port/x"))
        assertEquals(false, refused.first)
        assertEquals(-1, refused.second.code)
    }

    private fun send(builder: HttpRequestBuilder): Pair<Boolean, HttpResult> {
        val latch = CountDownLatch(1)
        var answer: Pair<Boolean, HttpResult>? = null
        builder.send(object : ResponseCallback {
            override fun onSuccess(result: HttpResult) {
                answer = true to result
                latch.countDown()
            }

            override fun onFail(result: HttpResult) {
                answer = false to result
                latch.countDown()
            }
        })
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        return answer!!
    }

    @Test
    fun cacheInterceptorModes() {
        // calls of earlier tests in this sandbox may still be listed
        NetworkConfig.runningCalls.clear()
        var served = 0
        val server = Interceptor { chain ->
            served++
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("answer $served".toResponseBody("text/plain".toMediaType())).build()
        }
        val stored = HashMap<String, String>()
        val cache = object : CacheStrategy {
            override fun get(request: Request): Response? = stored[request.url.toString()]?.let {
                Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("cached")
                    .body(it.toResponseBody("text/plain".toMediaType())).build()
            }

            override fun put(response: Response): Response {
                val text = response.body!!.string()
                stored[response.request.url.toString()] = text
                return response.newBuilder().body(text.toResponseBody("text/plain".toMediaType())).build()
            }
        }
        val client = OkHttpClient.Builder().addInterceptor(CacheInterceptor).addInterceptor(server).build()
        fun get(mode: CacheMode) = client.newCall(
            Request.Builder().url("https://app.travel.example/sea_shell/home")
                .tag(CacheStrategy::class.java, cache).tag(CacheMode::class.java, mode).build()
        ).execute().use { it.body!!.string() }

        try {
            get(CacheMode.READ)
            fail("READ with nothing stored has no answer")
        } catch (e: HttpFailureException) {
            assertTrue(e.cause is NoCacheException)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("answer 1", get(CacheMode.READ_THEN_REQUEST))
        assertEquals("answer 1", get(CacheMode.READ_THEN_REQUEST))
        assertEquals(1, served)
        assertEquals("answer 2", get(CacheMode.WRITE))
        assertEquals("answer 2", get(CacheMode.READ))
        // every call has left the running list once its body was read
        assertEquals(0, NetworkConfig.runningCalls.count { it.get() != null })
    }

    @Test
    fun encryptionOfPostBodiesAndResponseSign() {
        val seen = mutableListOf<Request>()
        var answer = "{\"status\":\"200\"}"
        var sign: String? = null
        val server = Interceptor { chain ->
            seen += chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .apply { sign?.let { header("sign", it) } }
                .body(answer.toResponseBody("application/json".toMediaType())).build()
        }
        val client = OkHttpClient.Builder().addInterceptor(EncryptionInterceptor(true)).addInterceptor(server).build()
        fun post(url: String) = client.newCall(
            Request.Builder().url(url).post("{\"q\":\"hotel\"}".toRequestBody("application/json".toMediaType())).build()
        ).execute().use { it.body!!.string() }

        post("https://app.travel.example/sea_shell/search")
        val sent = seen.last()
        val sentBody = Buffer().also { sent.body!!.writeTo(it) }.readUtf8()
        assertTrue(!sent.header("WelmeVel-EncryptKey").isNullOrEmpty())
        assertNotEquals("{\"q\":\"hotel\"}", sentBody)
        assertEquals(0, android.util.Base64.decode(sentBody, android.util.Base64.DEFAULT).size % 16)

        post("https://platform.example/api")
        assertEquals("{\"q\":\"hotel\"}", Buffer().also { seen.last().body!!.writeTo(it) }.readUtf8())

        // a signed answer must carry the MD5 of its body
        sign = MessageDigest.getInstance("MD5").digest(answer.toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals(answer, post("https://app.travel.example/sea_shell/search"))
        sign = "0000"
        try {
            post("https://app.travel.example/sea_shell/search")
            fail("a wrong sign must be refused")
        } catch (e: SecureException) {
        }
    }

    @Test
    fun loggerPrintsBoxedJsonAndSplitsLongText() {
        ShadowLog.clear()
        LogcatLogger.config = LogConfig().apply {
            tag = "Infra"
            handlers = listOf(logging.Logger(true))
        }
        LogcatLogger.enabled = true
        LogcatLogger.instance = null
        LogcatLogger.error("Infra", "{\"city\":\"HKG\"}")
        val printed = ShadowLog.getLogsForTag("Infra").joinToString("\n") { it.msg }
        assertTrue(printed.contains("\"city\": \"HKG\""))
        assertTrue(printed.contains("┌") && printed.contains("└"))
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("Infra").first().type)

        ShadowLog.clear()
        LogcatLogger.error("Infra", "x".repeat(7000))
        // the first 3 KB piece carries the tag, the rest follow untagged
        assertEquals(1, ShadowLog.getLogsForTag("Infra").size)
        assertTrue(ShadowLog.getLogsForTag("").size >= 2)
    }

    @Test
    fun locationCacheGeocodedResultAlsoFillsPlainSlot() {
        val info = LocationInfo("22.3", "114.1", "5.0", "1", true, "WGS84").apply { city = "Hong Kong" }
        LocationCache.saveLocationInfo(info, true)
        assertEquals(info, LocationCache.getLocationInfo(false))
        // read back from storage once memory is empty
        LocationCache.locationInfoCache.clear()
        assertEquals("Hong Kong", LocationCache.getLocationInfo(true)!!.city)
        // a plain result leaves the geocoded slot as it was
        LocationCache.saveLocationString("geo", true)
        LocationCache.saveLocationString("plain", false)
        assertEquals("plain", LocationCache.getLocationString(false))
        assertEquals("geo", LocationCache.getLocationString(true))
    }

    @Test
    fun svgIsSniffedAndDrawnAtRequestedSize() {
        fun result(text: String, mime: String?) =
            SourceFetchResult(ImageSource(Buffer().writeUtf8(text), FileSystem.SYSTEM), mime, DataSource.MEMORY)
        val options = Options(app, size = Size(40, 20))
        val factory = SvgDecoderFactory()
        val loader = ImageLoader(app)
        assertNull(factory.create(result("<html><body/></html>", "text/html"), options, loader))
        assertNull(factory.create(result("plain text", null), options, loader))
        val svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"10\" height=\"5\"><rect width=\"10\" height=\"5\" fill=\"#ff0000\"/></svg>"
        val decoder = factory.create(result(svg, null), options, loader)!!
        val image = runBlocking { decoder.decode() }!!.image
        assertEquals(40, image.width)
        assertEquals(20, image.height)
    }

    @Test
    fun aPictureTheServerLacksShowsTheErrorImage() {
        val held = AppGlobals.appContext
        if (held == null) AppGlobals.appContext = app
        val backend = stubs.backend.StubBackend.startPlain(0)
        try {
            // Coil starts a view's load once the view is on a window
            val screen = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
            val view = android.widget.ImageView(screen).also { screen.setContentView(it) }
            val placeholder = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_medium_img
            var failed = false
            ImageViewLoader.loadImage(view, backend.baseUrl() + "stub/missing.webp") {
                errorImg = placeholder
                this.placeholder = placeholder
                size = LoadSize(10, 10)
                listener = object : coil3.request.ImageRequest.Listener {
                    override fun onError(request: coil3.request.ImageRequest, result: coil3.request.ErrorResult) { failed = true }
                }
                this
            }
            TestApp.waitFor("the load failed") { failed }
            assertEquals(placeholder, org.robolectric.Shadows.shadowOf(view.drawable).createdFromResId)
        } finally {
            backend.stop()
            AppGlobals.appContext = held
        }
    }
}
