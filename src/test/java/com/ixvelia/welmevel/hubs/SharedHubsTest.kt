package com.ixvelia.welmevel.hubs

import android.app.Application
import android.os.Process
import androidx.test.core.app.ApplicationProvider
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.Post
import com.ixvelia.network.exception.RequestParamsException
import com.ixvelia.network.exception.ResponseException
import com.ixvelia.network.exception.ServerResponseException
import com.ixvelia.storage.StorageManager
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.network.converter.SerializationConverter
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Rules the shared hubs carry: the key-value store, the locale/currency answers, and a request
 * made with Post going out through the configured client and coming back parsed or as the
 * caller's error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedHubsTest {

    @Serializable
    data class Echo(val status: String, val body: EchoBody? = null)

    @Serializable
    data class EchoBody(val text: String)

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // what the application does first at start
        if (!StorageManager.initialized) {
            StorageManager.appContext = app
            if (Process.is64Bit()) MMKV.initialize(app, null)
            StorageManager.initialized = true
        }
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
    }

    @Test
    fun postBuildsRequestAndParsesResponseOrError() {
        val seen = mutableListOf<okhttp3.Request>()
        // the server side, answering from what the request carries
        val server = Interceptor { chain ->
            val request = chain.request()
            seen += request
            val sent = Buffer().also { request.body!!.writeTo(it) }.readUtf8()
            val (code, body) = when (request.url.encodedPath) {
                "/sea_shell/echo" -> 200 to """{"status":"200","body":{"text":"${JSONObject(sent).getString("q")}"}}"""
                "/sea_shell/soldout" -> 200 to """{"status":"500","message":"sold out"}"""
                "/sea_shell/missing" -> 404 to ""
                else -> 503 to ""
            }
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("m")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }
        NetworkConfig.initialize("https://app.travel.example/", app, false, false) { builder -> builder }
        NetworkConfig.okHttpClient = NetworkConfig.okHttpClient.newBuilder().addInterceptor(server).build()
        NetworkConfig.converter = SerializationConverter()
        NetworkConfig.requestInterceptorList.clear()
        NetworkConfig.requestInterceptorList.add { it.setHeader("WelmeVel-Currency", AppContextHolder.getCurrency()) }

        runBlocking {
            val echo = Post<Echo>("sea_shell/echo") { json(mapOf("q" to "hello")) }.await()
            assertEquals("hello", echo.body?.text)
            val sent = seen.last()
            assertEquals("https://app.travel.example/sea_shell/echo", sent.url.toString())
            assertEquals("POST", sent.method)
            assertEquals(AppContextHolder.getCurrency(), sent.header("WelmeVel-Currency"))

            try {
                Post<Echo>("sea_shell/soldout").await()
                fail("a failure status in the body must fail the call")
            } catch (e: ResponseException) {
                assertEquals("sold out", e.message)
                assertEquals("500", e.tag)
            }
            try {
                Post<Echo>("sea_shell/missing").await()
                fail("404 must fail the call")
            } catch (e: RequestParamsException) {
                assertEquals(404, e.response.code)
            }
            try {
                Post<Echo>("sea_shell/down").await()
                fail("503 must fail the call")
            } catch (e: ServerResponseException) {
                assertEquals(503, e.response.code)
            }
        }
    }
}
