package com.ixvelia.welmevel.flutter

import android.app.Application
import android.os.Bundle
import com.idlefish.flutterboost.FlutterBoost
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.nativeability.pay.PayUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The env notice of FlutterEnvNotifier (risk answer -> "channel") and the WeChat pay request check
 * of the native abilities.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlutterEnvNotifierTest {
    private val received = mutableListOf<MethodCall>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        TestApp.openStores(app)
        FlutterBoost.instance().setup(app, boost.RouteDelegate(), null)
        MethodChannel(FlutterBoost.instance().engine.dartExecutor.binaryMessenger, "channel")
            .setMethodCallHandler { call, result ->
                received.add(call)
                result.success(null)
            }
    }

    @Test
    fun riskAnswerReachesTheChannelWithItsData() {
        NotifyEnvChangedCallback("stage", "zh-HK", "u-1", "init").invoke("""{"code":0,"data":"{\"ip\":\"127.0.0.1\"}"}""")
        // an answer without data sends an empty risk
        NotifyEnvChangedCallback("product", "en-HK", "u-2", "init").invoke("""{"code":0}""")

        assertEquals(listOf("init", "init"), received.map { it.method })
        assertEquals(
            mapOf("env" to "stage", "local" to "zh-HK", "uuid" to "u-1", "risk" to """{"ip":"127.0.0.1"}"""),
            received[0].arguments
        )
        assertEquals("", (received[1].arguments as Map<*, *>)["risk"])
    }

    @Test
    fun wechatPayNeedsEveryOrderField() {
        val order = Bundle().apply {
            for (key in listOf("appId", "partnerId", "prepayId", "packageValue", "nonceStr", "timeStamp")) {
                putString(key, "v-$key")
            }
        }
        var answer: String? = null
        // "sign" is missing: the request is refused before any payment service is looked up
        PayUtils.wechatPay(order) { answer = it }

        val json = JSONObject(answer!!)
        assertEquals(1, json.getInt("errorCode"))
        assertEquals("invalid params", json.getString("errorMessage"))
    }
}
