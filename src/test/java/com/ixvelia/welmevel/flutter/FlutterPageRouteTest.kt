package com.ixvelia.welmevel.flutter

import android.app.Activity
import android.app.Application
import app.link.DeepLink
import com.ixvelia.welmevel.TestApp
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.b_2
import com.ixvelia.welmevel.flutter.route.HGBoostActivity
import com.ixvelia.welmevel.flutter.route.HGBoostTransparentActivity
import io.flutter.plugin.common.MethodChannel
import kotlin.reflect.full.a_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * `flutter.page`: a welmevel://flutter/page link goes through the router to FlutterPageRouteAction,
 * which opens the boost page container with the page name and the remaining params.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlutterPageRouteTest {
    private lateinit var opener: Activity

    @Before
    fun setUp() {
        // routes check the login state, which the stores keep
        TestApp.openStores(RuntimeEnvironment.getApplication())
        DeepLink.registeredSchemes.add("welmevel")
        DeepLink.defaultScheme = "welmevel"
        FlutterBoost.instance().setup(RuntimeEnvironment.getApplication(), boost.RouteDelegate(), null)
        opener = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun pageLinkOpensTheContainerForResult() {
        a_2.U("welmevel://flutter/page?pageName=itinerary&orderId=42&bridgeJumpCode=7").routeFromContext(opener)

        val started = shadowOf(opener).nextStartedActivityForResult
        assertEquals(HGBoostActivity::class.java.name, started.intent.component!!.className)
        assertEquals(7, started.requestCode)
        assertEquals("itinerary", started.intent.getStringExtra("url"))
        assertEquals("opaque", started.intent.getStringExtra("background_mode"))
        val params = started.intent.getSerializableExtra("url_param") as Map<*, *>
        assertEquals("42", params["orderId"])
        // routing keys are taken out; the jump code stays for Flutter
        assertFalse(params.containsKey("pageName"))
        assertEquals("7", params["bridgeJumpCode"])
    }

    @Test
    fun transparentPageUsesTheTransparentContainer() {
        a_2.U("welmevel://flutter/page?pageName=coupon&transparent=true&animated=true").routeFromContext(opener)

        val intent = shadowOf(opener).nextStartedActivity
        assertEquals(HGBoostTransparentActivity::class.java.name, intent.component!!.className)
        assertEquals("transparent", intent.getStringExtra("background_mode"))
    }

    @Test
    fun missingPageNameOpensNothing() {
        a_2.U("welmevel://flutter/page?orderId=42").routeFromContext(opener)
        assertNull(shadowOf(opener).nextStartedActivity)
    }

    @Test
    fun containerShowsThePageAndTellsFlutterTheImmersiveFlag() {
        a_2.U("welmevel://flutter/page?pageName=itinerary").routeFromContext(opener)
        val intent = shadowOf(opener).nextStartedActivity
        val told = mutableListOf<Any?>()
        MethodChannel(FlutterBoost.instance().engine.dartExecutor.binaryMessenger, "translation")
            .setMethodCallHandler { call, result -> told.add(call.method to call.arguments); result.success(null) }

        val page = Robolectric.buildActivity(HGBoostActivity::class.java, intent).setup().get()

        assertEquals("itinerary", b_2.a.q()!!.url)
        assertTrue(page === b_2.a.q())
        assertEquals(listOf("immersiveEnabled" to false), told)
        // a back press closes the container when no Flutter route is left
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }
}
