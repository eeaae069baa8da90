package com.ixvelia.welmevel.pay

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.ixvelia.welmevel.flutter.DartSide
import googlepay.GooglePayPlugin
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.PluginRegistry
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
 * here, so the availability check answers an error, and a payment is refused: nobody can listen for
 * its outcome.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GooglePayPluginTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val dart = DartExecutor()

    private fun call(channel: String, method: String, args: Any?, answers: MutableList<Any?>) {
        DartSide.send(dart, channel, method, args, answers)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun googlePayIsUnavailableAndPaysNothing() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PluginRegistry(app, dart).apply { add(GooglePayPlugin()); attachToActivity(host) }
        val pay = "plugins.flutter.cashier/google_pay"
        val args = mapOf("price" to "20.00", "countryCode" to "HK", "currencyCode" to "HKD", "merchantName" to "Sample Store",
            "gatewayInfo" to mapOf("gateway" to "example"), "cardNetworks" to listOf("VISA"), "shippingAddressRequired" to false,
            "allowedCountryCodes" to listOf("HK"))

        val answers = mutableListOf<Any?>()
        call(pay, "isCanUseGooglePay", emptyMap<String, Any>(), answers)
        assertTrue("${answers.single()}", answers.single() == "error -1" || answers.single() == false)
        // nobody listens for the payment's outcome (the plugin's event channel is not registered): refused
        call(pay, "googlePay", args, answers)
        assertEquals(false, answers.last())
    }
}
