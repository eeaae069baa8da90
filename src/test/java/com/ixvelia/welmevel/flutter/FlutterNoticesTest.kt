package com.ixvelia.welmevel.flutter

import android.app.Application
import android.os.Looper
import app.link.DeepLink
import com.idlefish.flutterboost.FlutterBoost
import com.ixvelia.welmevel.TestApp
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlin.reflect.full.a_2
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * `flutter.envchanged`, `flutter.currencyChanged`, `flutter.languageChanged`: the app's routes
 * tell Flutter through the engine's channels ("channel" and "localization").
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlutterNoticesTest {
    private val received = mutableListOf<Pair<String, MethodCall>>()

    @Before
    fun setUp() {
        DeepLink.registeredSchemes.add("welmevel")
        DeepLink.defaultScheme = "welmevel"
        val app = RuntimeEnvironment.getApplication()
        // the key-value stores know the app, as the Application's start sets them up first
        TestApp.openStores(app)
        FlutterBoost.instance().setup(app, boost.RouteDelegate(), null)
        val messenger = FlutterBoost.instance().engine.dartExecutor.binaryMessenger
        for (name in listOf("channel", "localization")) {
            MethodChannel(messenger, name).setMethodCallHandler { call, result ->
                received.add(name to call)
                result.success(null)
            }
        }
    }

    @Test
    fun languageAndCurrencyChangesReachTheLocalizationChannel() {
        val app = RuntimeEnvironment.getApplication()
        a_2.T("flutter", "languageChanged").routeFromContext(app)
        a_2.T("flutter", "currencyChanged").routeFromContext(app)
        // the notices are posted to the main thread
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("localization", "localization"), received.map { it.first })
        assertEquals("updateLocalization", received[0].second.method)
        assertEquals(mapOf("localization" to "languageChanged"), received[0].second.arguments)
        assertEquals(mapOf("localization" to "currencyChanged"), received[1].second.arguments)
    }

    @Test
    fun envChangeResendsTheInitInfo() {
        a_2.T("flutter", "envchanged").routeFromContext(RuntimeEnvironment.getApplication())

        val (name, call) = received.single()
        assertEquals("channel", name)
        assertEquals("init", call.method)
        val args = call.arguments as Map<*, *>
        // no account service says "stage" here, so Flutter runs against production
        assertEquals("product", args["env"])
        assertEquals(setOf("env", "local", "uuid"), args.keys)
    }
}
