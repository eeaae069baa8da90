package com.ixvelia.welmevel.flutter

import android.app.Activity
import android.Manifest
import android.app.Application
import android.os.Build
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.flutter.plugin.AccountPlugin
import com.ixvelia.welmevel.flutter.plugin.BizPlugin
import com.ixvelia.welmevel.flutter.plugin.DataPlugin
import com.ixvelia.welmevel.flutter.plugin.NetworkPlugin
import com.ixvelia.welmevel.flutter.plugin.PermissionPlugin
import com.ixvelia.welmevel.flutter.plugin.ReportPlugin
import com.ixvelia.welmevel.flutter.plugin.RouterPlugin
import com.ixvelia.welmevel.flutter.plugin.StoragePlugin
import com.ixvelia.welmevel.flutter.plugin.base.AppInfoPlugin
import org.json.JSONObject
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
import stubs.backend.StubBackend

/**
 * The native channels answer Flutter's method calls: each call goes through the engine's
 * messenger to the plugin the engine was given, as Dart's calls do.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlutterChannelsTest {
    private lateinit var dart: DartSide
    private var backend: StubBackend? = null

    @Before
    fun setUp() {
        TestApp.openStores(RuntimeEnvironment.getApplication())
        dart = DartSide(StoragePlugin(), AccountPlugin(), NetworkPlugin(), BizPlugin(), DataPlugin(),
            ReportPlugin(), RouterPlugin(), AppInfoPlugin(), PermissionPlugin())
    }

    @After
    fun tearDown() {
        backend?.stop()
    }

    /** Calls method on com.ixvelia.welmevel/[channel]; the answer, or "none" when none came in time. */
    private fun call(channel: String, method: String, args: Any?, waitMs: Long = 0): Any? =
        dart.call("com.ixvelia.welmevel/$channel", method, args, waitMs)

    @Test
    fun storageKeepsWhatFlutterPuts() {
        val put = call("storage", "putString", mapOf("moduleName" to "flutterTest", "key" to "city", "data" to "Hong Kong"))
        assertEquals(0, JSONObject(put as String).getInt("errorCode"))

        val got = JSONObject(call("storage", "getString", mapOf("moduleName" to "flutterTest", "key" to "city")) as String)
        assertEquals("Hong Kong", got.getString("data"))
    }

    @Test
    fun accountInfoSaysSignedOut() {
        val answer = JSONObject(call("account", "getInfo", mapOf("cache" to false)) as String)
        assertFalse(answer.getJSONObject("data").getBoolean("loginStatus"))
    }

    @Test
    fun networkFetchGoesThroughTheAppsStackToTheBackend() {
        backend = TestApp.startBackend(RuntimeEnvironment.getApplication())
        val answer = call(
            "network", "fetch",
            mapOf("path" to "sea_shell/sea_turtle_api/currency/all", "basicUrl" to "", "method" to "GET"),
            waitMs = 10_000,
        )
        assertTrue("answer: $answer", (answer as String).startsWith("{"))
        val data = JSONObject(answer).getJSONObject("data")
        assertEquals(200, data.getInt("status"))
        assertTrue(data.getString("body").contains("currencyCode"))
    }

    @Test
    fun fetchWithAnUnknownHttpMethodIsRefused() {
        val answer = call("network", "fetch", mapOf("path" to "x", "basicUrl" to "", "method" to "PUT")) as String
        assertEquals("answer: $answer", 1, JSONObject(answer).getInt("errorCode"))
    }

    @Test
    fun dunTokenIsEmptyWithoutTheAntiFraudSdk() {
        val answer = JSONObject(call("biz", "getDunToken", null, waitMs = 5_000) as String)
        assertEquals(0, answer.getInt("errorCode"))
        assertFalse(answer.getJSONObject("data").has("dunToken"))
    }

    @Test
    fun abTestWithoutKeyIsInvalid() {
        val answer = JSONObject(call("data", "abTest", mapOf<String, Any>()) as String)
        assertEquals("invalid params", answer.getString("errorMessage"))
    }

    @Test
    fun postMessageBecomesThePagesResult() {
        val answer = JSONObject(call("router", "postMessage", mapOf("orderId" to "42")) as String)
        assertEquals(0, answer.getInt("errorCode"))
        assertEquals(Activity.RESULT_OK, shadowOf(dart.activity).resultCode)
        assertEquals("42", JSONObject(shadowOf(dart.activity).resultIntent.getStringExtra("datas")!!).getString("orderId"))
    }

    @Test
    fun permissionQueryTellsEachScopesState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val data = JSONObject(call("permission", "query", null) as String).getJSONObject("data")
        assertTrue(data.getBoolean("camera"))
        assertFalse(data.getBoolean("location"))
    }

    @Test
    fun baseChannelTellsTheSystemVersion() {
        assertEquals(Build.VERSION.RELEASE, call("base", "getEnvInfo", null, waitMs = 5_000))
    }

    @Test
    fun unknownMethodGetsNoAnswer() {
        assertEquals("none", call("com.ixvelia.welmevel.flutter/plugin/Report", "sendSomething", null))
    }
}
