package com.ixvelia.welmevel.hubs

import android.app.Application
import android.os.Looper
import app.serial.ApiCallback
import com.ixvelia.welmevel.TestApp
import org.robolectric.RuntimeEnvironment
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.Post
import com.ixvelia.network.NetErrorHandler
import com.ixvelia.network.exception.RequestParamsException
import com.ixvelia.network.exception.HttpFailureException
import com.ixvelia.network.request.BodyRequest
import com.ixvelia.network.request.setKType
import com.ixvelia.storage.StorageManager
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException
import java.util.Collections
import kotlin.reflect.typeOf

/**
 * Rules the shared hubs carry: the key-value store, the locale/currency answers, a request made
 * with Post going out through the configured client (common headers, the app's interceptors) and
 * coming back converted or as the caller's error, and an enqueued callback getting the converted
 * body or the error code on the main thread.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedHubsTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val savedErrorHandler = NetworkConfig.errorHandler

    @Before
    fun setUp() {
        // what the application does first at start
        TestApp.openStores(app)
    }

    @After
    fun tearDown() {
        // the network module's error handler is process state: later tests get the one this test found
        NetworkConfig.errorHandler = savedErrorHandler
    }

    @Test
    fun storageRoundTrip() {
        val store = StorageManager.getStorage("hubs_test")
        assertSame(store, StorageManager.of("hubs_test"))
        store.putString("city", "HKG")
        store.put("seen", true)
        store.putInt(3, "count")
        assertEquals("HKG", store.getString("city"))
        assertEquals(true, store.get("seen", false))
        assertTrue(store.allValues().contains("HKG"))
        store.remove("city")
        assertTrue(store.getString("city").isNullOrEmpty())
        assertEquals("fallback", store.get("city", "fallback"))
    }

    @Test
    fun localeAndCurrencyResolution() {
        listOf("storage_key_locale", "storage_key_currency", "storage_key_site").forEach { LocaleProvider.storage.remove(it) }
        assertEquals(null, LocaleProvider.getLocale())
        assertEquals("USD", AppContextHolder.getCurrency())

        LocaleProvider.saveLocale("zh-HK")
        LocaleProvider.storage.putString("storage_key_site", "HK")
        assertEquals("zh-HK", LocaleProvider.getLanguage())
        assertEquals("zh", LocaleProvider.languageCode())
        assertEquals("HK", LocaleProvider.countryCode())
        val before = AppContextHolder.currentSetting()

        AppContextHolder.saveCurrencyCode("HKD")
        assertEquals("HKD", AppContextHolder.getCurrency())
        assertEquals("HKHKD", AppContextHolder.getSetting())
        assertTrue(before != AppContextHolder.currentSetting())
        // no later test starts in the language, site and currency chosen here
        listOf("storage_key_locale", "storage_key_currency", "storage_key_site").forEach { LocaleProvider.storage.remove(it) }
    }

    @Test
    fun postBuildsRequestAndParsesResponseOrError() {
        val seen = mutableListOf<okhttp3.Request>()
        // the server side, answering from what the request carries
        val server = Interceptor { chain ->
            val request = chain.request()
            seen += request
            if (request.url.encodedPath == "/sea_shell/offline") throw IOException("no route")
            val sent = Buffer().also { request.body!!.writeTo(it) }.readUtf8()
            val (code, body) = when (request.url.encodedPath) {
                "/sea_shell/echo" -> 200 to """{"status":"200","body":{"text":"${JSONObject(sent).getString("q")}"}}"""
                else -> 404 to ""
            }
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("m")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }
        val failures = Collections.synchronizedList(mutableListOf<Throwable>())
        NetworkConfig.initialize("https://app.travel.example/", app, false, false) { builder -> builder }
        NetworkConfig.converter = com.ixvelia.welmevel.network.converter.SerializationConverter()
        NetworkConfig.okHttpClient = NetworkConfig.okHttpClient.newBuilder().addInterceptor(server).build()
        NetworkConfig.errorHandler = object : NetErrorHandler {
            override fun onError(e: Throwable) {
                failures += e
            }
        }
        NetworkConfig.requestInterceptorList.clear()
        NetworkConfig.requestInterceptorList.add { it.setHeader("WelmeVel-Currency", AppContextHolder.getCurrency()) }

        runBlocking {
            val text = Post<String>("sea_shell/echo") { json(mapOf("q" to "hello")) }.await()
            assertEquals("hello", JSONObject(text).getJSONObject("body").getString("text"))
            val sent = seen.last()
            assertEquals("https://app.travel.example/sea_shell/echo", sent.url.toString())
            assertEquals("POST", sent.method)
            assertEquals(AppContextHolder.getCurrency(), sent.header("WelmeVel-Currency"))

            try {
                Post<String>("sea_shell/missing").await()
                fail("a 404 answer must fail the call")
            } catch (e: RequestParamsException) {
                assertEquals(404, e.response.code)
            }
            try {
                Post<String>("sea_shell/offline").await()
                fail("a call without an answer must fail")
            } catch (e: HttpFailureException) {
                assertEquals("no route", e.cause?.message)
            }
        }
        // only the call without an answer reaches the app's error handler
        assertEquals(1, failures.size)
        assertTrue(failures[0] is HttpFailureException)
    }

    @Test
    fun enqueuedCallbackGetsConvertedBodyOrErrorCode() {
        val server = Interceptor { chain ->
            val code = if (chain.request().url.encodedPath.endsWith("ok")) 200 else 404
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("m")
                .body("pong".toResponseBody("text/plain".toMediaType())).build()
        }
        NetworkConfig.initialize("https://app.travel.example/", app, false, false) { builder -> builder.addInterceptor(server) }
        val results = mutableListOf<String>()
        val callback = object : ApiCallback {
            override fun onSuccess(result: Any?) {
                results += "ok:$result"
            }

            override fun onFail(errorCode: Int?, errorMsg: String?) {
                results += "fail:$errorCode"
            }
        }
        for (path in listOf("sea_shell/ok", "sea_shell/nope")) {
            val built = BodyRequest().apply { setPath(path) }.buildRequest()
            built.setKType(typeOf<String>())
            val call = NetworkConfig.okHttpClient.newCall(built)
            callback.onResponse(call, call.execute())
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("ok:pong", "fail:404"), results)
    }
}
