package com.ixvelia.welmevel.pay

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import googlepay.GooglePayPlugin
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.PluginRegistry
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Flutter cashier's Google Pay plugin through the Flutter stand-in: Google Pay is not available
 * here, so the availability check answers an error, a payment nobody listens for is refused, and a
 * payment with a listener reaches the wallet and reports its failure on the event stream.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GooglePayPluginTest {
    /** A Flutter host activity: hands its results to the engine's plugins. */
    class Host : Activity() {
        lateinit var plugins: PluginRegistry
        @Deprecated("as the Flutter host does")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            plugins.onActivityResult(requestCode, resultCode, data)
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val dart = DartExecutor()

    private fun call(channel: String, method: String, args: Any?, answers: MutableList<String>) {
        dart.invokeMethod(channel, MethodCall(method, args), object : MethodChannel.Result {
            override fun success(result: Any?) { answers.add("$result") }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answers.add("error $errorCode") }
            override fun notImplemented() { answers.add("notImplemented") }
        })
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun googlePayIsUnavailableAndPaysNothing() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.plugins = PluginRegistry(app, dart).apply { add(GooglePayPlugin()); attachToActivity(host) }
        val pay = "plugins.flutter.cashier/google_pay"
        val args = mapOf("price" to "20.00", "countryCode" to "HK", "currencyCode" to "HKD", "merchantName" to "Sample Store",
            "gatewayInfo" to mapOf("gateway" to "example"), "cardNetworks" to listOf("VISA"), "shippingAddressRequired" to false,
            "allowedCountryCodes" to listOf("HK"))

        val answers = mutableListOf<String>()
        call(pay, "isCanUseGooglePay", emptyMap<String, Any>(), answers)
        assertTrue(answers.single(), answers.single() == "error -1" || answers.single() == "false")
        // nobody listens for the payment's outcome: refused
        call(pay, "googlePay", args, answers)
        assertEquals("false", answers.last())

        val events = mutableListOf<String>()
        call("plugins.flutter.cashier/google_pay_event", "listen", null, events)
        call(pay, "googlePay", args, answers)
        assertEquals("true", answers.last())
        // the wallet stand-in fails the payment (API_NOT_CONNECTED); the listener hears it
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("error 17"), events)
    }
}
