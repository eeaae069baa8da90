package com.ixvelia.welmevel.flutter

import android.app.Application
import app.link.DeepLink
import com.idlefish.flutterboost.FlutterBoost
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.flutter.plugin.PluginRegistry
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlin.reflect.full.a_2
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * `flutter.init`, as AppInitializer opens it at start: FlutterBoost's engine is set up, every
 * plugin of PluginRegistry is registered on it, and Flutter is told the app's init info.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlutterInitTest {

    /** Calls [method] on [channel] through the engine's messenger; "none" when no answer came. */
    private fun call(channel: String, method: String, args: Any?): Any? =
        DartSide.call(FlutterBoost.instance().engine.dartExecutor.binaryMessenger, channel, method, args)

    @Test
    fun initRegistersEveryPluginAndSendsTheInitInfo() {
        // The app's link scheme, as the Application registers it at start.
        DeepLink.registeredSchemes.add("welmevel")
        DeepLink.defaultScheme = "welmevel"
        val app = RuntimeEnvironment.getApplication()
        TestApp.openStores(app)
        // Dart's end of the "channel" channel listens on the shared engine (no Dart runs here).
        FlutterBoost.instance().setup(app, boost.RouteDelegate(), null)
        val told = mutableListOf<MethodCall>()
        MethodChannel(FlutterBoost.instance().engine.dartExecutor.binaryMessenger, "channel")
            .setMethodCallHandler { call, result ->
                told += call
                result.success(null)
            }

        a_2.T("flutter", "init").routeFromContext(app)

        assertEquals(listOf("init"), told.map { it.method })
        val channels = PluginRegistry.plugins.value.map { it.channelName() }
        assertEquals(17, channels.toSet().size)
        // A registered plugin leaves a method it does not know unanswered; a channel nobody
        // registered answers notImplemented.
        for (channel in channels) {
            assertNotEquals(channel, "notImplemented", call(channel, "noSuchMethod", null))
        }
        assertEquals("notImplemented", call("com.ixvelia.welmevel/noSuchChannel", "get", null))

        val put = call("com.ixvelia.welmevel/storage", "putString",
            mapOf("moduleName" to "flutterInit", "key" to "page", "data" to "itinerary"))
        assertEquals(0, JSONObject(put as String).getInt("errorCode"))
        val got = call("com.ixvelia.welmevel/storage", "getString", mapOf("moduleName" to "flutterInit", "key" to "page"))
        assertEquals("itinerary", JSONObject(got as String).getString("data"))
    }
}
