package com.ixvelia.welmevel.pay

import android.app.Activity
import android.app.Application
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.link.DeepLink
import app.link.UriLink
import app.login.clearLoginInfo
import app.login.setUserToken
import app.router.core.Router
import app.state.AppGlobals
import com.ixvelia.network.NetworkConfig
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.pay.activity.PaymentActivity
import com.ixvelia.welmevel.pay.dialog.OrderDetailsDialog
import com.ixvelia.welmevel.pay.dialog.SecurityCodeDescDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.StubBackend

/**
 * The cashier job: the payment.cashier link with an order opens PaymentActivity, which opens a
 * cashier at the backend stand-in, shows the order amount and the pay ways, and pays with a saved
 * card and its security code. A refused new card shows the pay-failed dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CashierScreenTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend
    private lateinit var user: Map<String, Any?>

    @Before
    fun setUp() {
        backend = TestApp.startBackend(app, signedIn = true)
        AppGlobals.appContext = app
        user = backend.store().userByLogin("51234567")
        setUserToken(backend.store().openSession(user))
        DeepLink.registeredSchemes.add("welmevel")
        DeepLink.defaultScheme = "welmevel"
        // the phone is online: its active network reaches the internet
        TestApp.goOnline(app)
    }

    @After
    fun tearDown() {
        NetworkConfig.runningCalls.forEach { it.get()?.cancel() }
        NetworkConfig.runningCalls.clear()
        clearLoginInfo()
        backend.stop()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(what, done())
    }

    /** Opens the cashier through its route link for the order, as the order list's pay button does. */
    private fun openCashier(orderId: String): PaymentActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val params = Uri.encode("{\"orderId\":\"$orderId\"}")
        Router(UriLink("welmevel://payment/cashier?params=$params"), 1).routeFromContext(from)
        val started = shadowOf(from).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(PaymentActivity::class.java, started).setup().get()
        waitFor("cashier info shown") { screen.binding.payBtn.isEnabled }
        return screen
    }

    private fun tradeStatus(screen: PaymentActivity): String =
        backend.store().trades()["cashier:" + screen.createCashierEntity!!.key].let { (it as Map<*, *>)["tradeStatus"] as String }

    @Test
    fun cashierLinkShowsOrderAndPaysWithSavedCard() {
        val screen = openCashier("FL24002")
        val price = screen.findViewById<AppCompatTextView>(R.id.tv_price).text.toString()
        assertTrue(price, price.endsWith(String.format("%.2f", screen.cashierInfo.totalAmt)))
        assertTrue(screen.otherPayAdapter.items.isNotEmpty())
        // the first saved card is shown; paying without its security code marks the field
        waitFor("saved card shown") { screen.binding.lastBankCardInfo.root.visibility == View.VISIBLE }
        screen.binding.payBtn.performClick()
        assertEquals("UNPAID", tradeStatus(screen))

        screen.binding.lastBankCardInfo.otherCodeInput.setText("123")
        screen.binding.payBtn.performClick()
        waitFor("card paid") { screen.paymentViewModel.authPayResult.value != null }
        assertEquals("SUCCESS", screen.paymentViewModel.authPayResult.value!!.status)
        assertEquals("SUCCESS", tradeStatus(screen))
        assertTrue(!screen.loadingDialog.isShowing)
        // the trade-status page opens in the web container
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(screen).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals("https://app.travel.example/pbase/pay/status?orderId=FL24002", page?.getStringExtra("url"))
    }

    @Test
    fun refusedNewCardShowsPayFailedDialogAndStaysUnpaid() {
        // a signed-in user without saved cards gets the new-card inputs
        @Suppress("UNCHECKED_CAST")
        (user["cards"] as MutableList<Any?>).clear()
        val screen = openCashier("FL24002")
        waitFor("new card inputs shown") { screen.binding.addBankCardInfo.root.visibility == View.VISIBLE }
        val card = screen.binding.addBankCardInfo
        // empty fields show the app's hints and pay nothing
        screen.binding.payBtn.performClick()
        assertEquals(View.VISIBLE, card.tvNumberHint.visibility)
        assertEquals(View.VISIBLE, card.tvSecurityHint.visibility)

        card.etCardNumber.setText("4111111111111112") // fails the check digit
        card.etName.setText("AMY CHAN")
        card.etValidityPeriod.setText("1230")
        assertEquals("12/30", card.etValidityPeriod.text.toString())
        card.etSecurityCode.setText("123")
        screen.binding.payBtn.performClick()
        // the save-card question comes first; either answer pays
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = ShadowDialog.getLatestDialog()
        prompt.findViewById<View>(com.ixvelia.welmevel.widget.R.id.affirm_btn).performClick()
        var title: AppCompatTextView? = null
        waitFor("pay failed dialog shown") {
            title = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.again_btn) != null }
                ?.findViewById(R.id.tv_title)
            title != null
        }
        assertEquals(View.VISIBLE, title!!.visibility)
        assertEquals("UNPAID", tradeStatus(screen))
    }

    @Test
    fun newCardPaysAndOpensTheStatusPageForTheCaller() {
        @Suppress("UNCHECKED_CAST")
        (user["cards"] as MutableList<Any?>).clear()
        val screen = openCashier("FL24002")
        waitFor("new card inputs shown") { screen.binding.addBankCardInfo.root.visibility == View.VISIBLE }
        val card = screen.binding.addBankCardInfo
        card.etCardNumber.setText("4111111111111111")
        card.etName.setText("AMY CHAN")
        card.etValidityPeriod.setText("1230")
        card.etSecurityCode.setText("123")
        screen.binding.payBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(com.ixvelia.welmevel.widget.R.id.affirm_btn).performClick()
        waitFor("new card paid") { tradeStatus(screen) == "SUCCESS" }
        waitFor("status page opened") { screen.paymentViewModel.tradeStatusResult.value != null || screen.paymentViewModel.authPayResult.value != null }
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(screen).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals("https://app.travel.example/pbase/pay/status?orderId=FL24002", page?.getStringExtra("url"))
    }

    @Test
    fun cashierShowsItsDialogs() {
        val screen = openCashier("FL24002")
        waitFor("saved card shown") { screen.binding.lastBankCardInfo.root.visibility == View.VISIBLE }
        screen.findViewById<View>(R.id.iv_other_hint_icon)?.performClick() ?: screen.findViewById<View>(R.id.iv_hint_icon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog() is SecurityCodeDescDialog)
        ShadowDialog.getLatestDialog().dismiss()
        screen.findViewById<View>(R.id.tv_other_card).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.popupWindow!!.isAdded)
        screen.popupWindow!!.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        if (screen.cashierInfo.orderDetail != null) {
            screen.closeActivity()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(ShadowDialog.getLatestDialog() is OrderDetailsDialog)
        }
    }
}
