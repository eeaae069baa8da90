package com.ixvelia.welmevel.pay

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.appcompat.widget.AppCompatTextView
import app.link.DeepLink
import app.link.UriLink
import app.router.core.Router
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.pay.activity.GooglePayTestActivity
import com.ixvelia.welmevel.pay.vm.CheckoutViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Google Pay job: the google.pay link opens the Google Pay test screen, which asks the wallet
 * whether it can pay; the wallet stand-in answers no, so the screen says Google Pay is not
 * supported and its pay button starts nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GooglePayRouteTest {

    @Test
    fun googlePayLinkOpensTheTestScreenWhichReportsUnavailable() {
        TestApp.openStores(RuntimeEnvironment.getApplication())
        DeepLink.registeredSchemes.add("welmevel")
        DeepLink.defaultScheme = "welmevel"
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Router(UriLink("welmevel://google/pay"), 1).routeFromContext(from)
        val started = shadowOf(from).nextStartedActivity
        assertEquals(GooglePayTestActivity::class.java.name, started.component!!.className)

        val screen = Robolectric.buildActivity(GooglePayTestActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val status = screen.findViewById<AppCompatTextView>(R.id.tv_is_can_use)
        assertEquals("不支持Google Pay", status.text.toString())

        // the pay button with Google Pay unsupported starts no payment sheet
        screen.findViewById<android.view.View>(R.id.tv_google_pay).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun checkoutAsksTheWalletAndPaymentDataFails() {
        val vm = CheckoutViewModel(RuntimeEnvironment.getApplication())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, vm.liveResult.value)
        val task = vm.loadPaymentData("20", "USD", "Sample Store Test", null, listOf("VISA"), false, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(task.isSuccessful)
    }
}
