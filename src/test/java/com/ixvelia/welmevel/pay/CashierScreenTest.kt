package com.ixvelia.welmevel.pay

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.billing.ActivityLifecycleDispatcher
import app.link.DeepLink
import app.link.UriLink
import app.login.clearLoginInfo
import app.login.setUserToken
import app.router.core.Router
import app.state.AppGlobals
import com.ixvelia.network.NetworkConfig
import com.ixvelia.bridge.DWebView
import com.ixvelia.utils.process.ActivityStack
import com.ixvelia.web.WebViewWrapper
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.welmevel.widget.ToastManager
import com.ixvelia.welmevel.pay.activity.PaymentActivity
import com.ixvelia.welmevel.pay.dialog.OrderDetailsDialog
import com.ixvelia.welmevel.pay.dialog.SecurityCodeDescDialog
import com.ixvelia.welmevel.web.WebActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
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
    private lateinit var controller: ActivityController<PaymentActivity>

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
        // a phone always has an ANDROID_ID (the cashier's risk info sends it); the sandbox starts without one
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c1e7b2d4a60")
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
    /** The cashier of order FL24002 for the signed-in user without saved cards: the new-card inputs show. */
    private fun newCardCashier(): PaymentActivity {
        @Suppress("UNCHECKED_CAST")
        (user["cards"] as MutableList<Any?>).clear()
        val screen = openCashier("FL24002")
        waitFor("new card inputs shown") { screen.binding.addBankCardInfo.root.visibility == View.VISIBLE }
        return screen
    }

    /** Fills in the new card [number] (AMY CHAN, 12/30, 123) and pays; the save-card question comes first, and either answer pays. */
    private fun payWithNewCard(screen: PaymentActivity, number: String) {
        val card = screen.binding.addBankCardInfo
        card.etCardNumber.setText(number)
        card.etName.setText("AMY CHAN")
        card.etValidityPeriod.setText("1230")
        card.etSecurityCode.setText("123")
        screen.binding.payBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(com.ixvelia.welmevel.widget.R.id.affirm_btn).performClick()
    }

    private fun openCashier(orderId: String): PaymentActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val params = Uri.encode("{\"orderId\":\"$orderId\"}")
        Router(UriLink("welmevel://payment/cashier?params=$params"), 1).routeFromContext(from)
        val started = shadowOf(from).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, started.component!!.className)
        controller = Robolectric.buildActivity(PaymentActivity::class.java, started).setup()
        val screen = controller.get()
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
        // the secure-payment dialog shows while the card is paid
        assertTrue(screen.loadingDialog.isShowing)
        assertEquals(screen.getString(R.string.app_70001_pay_during_the_payment), screen.loadingDialog.binding.tvDuringPayment.text.toString())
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
    fun anotherPayWayPaysAndOpensTheStatusPage() {
        val screen = openCashier("FL24002")
        // the wallet stand-in answers Google Pay unavailable: the cashier leaves out the stand-in's Google Pay way
        val ways = screen.otherPayAdapter.items.map { it.payWayCode }
        assertTrue(ways.toString(), "AlipayHk" in ways && "GooglePay" !in ways)
        val list = screen.binding.otherPayCardList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        TestApp.clearClickGuards()
        list.findViewHolderForAdapterPosition(ways.indexOf("AlipayHk"))!!.itemView.performClick()
        assertTrue(screen.otherPayAdapter.items.single { it.isSelect }.payWayCode == "AlipayHk")
        screen.binding.payBtn.performClick()
        waitFor("paid with the other way") { tradeStatus(screen) == "PAYING" && screen.paymentViewModel.cashierPayResult.value != null }
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(screen).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals("https://app.travel.example/pbase/pay/status?orderId=FL24002", page?.getStringExtra("url"))
    }

    @Test
    fun refusedNewCardShowsPayFailedDialogAndStaysUnpaid() {
        val screen = newCardCashier()
        val card = screen.binding.addBankCardInfo
        // empty fields show the app's hints and pay nothing
        screen.binding.payBtn.performClick()
        assertEquals(View.VISIBLE, card.tvNumberHint.visibility)
        assertEquals(View.VISIBLE, card.tvSecurityHint.visibility)

        payWithNewCard(screen, "4111111111111112") // fails the check digit
        assertEquals("12/30", card.etValidityPeriod.text.toString())
        // a fifth digit typed into the full date is dropped
        card.etValidityPeriod.append("5")
        assertEquals("12/30", card.etValidityPeriod.text.toString())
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
        val screen = newCardCashier()
        payWithNewCard(screen, "4111111111111111")
        waitFor("new card paid") { tradeStatus(screen) == "SUCCESS" }
        waitFor("status page opened") { screen.paymentViewModel.tradeStatusResult.value != null || screen.paymentViewModel.authPayResult.value != null }
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(screen).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals("https://app.travel.example/pbase/pay/status?orderId=FL24002", page?.getStringExtra("url"))
    }

    /**
     * Pays a new card whose issuer asks for 3-D Secure; once [meanwhile] has run, the challenge
     * page tells the app (through the bridge) that it is over, and [test] gets the cashier and the
     * page. The app keeps its activity stack as the Application does.
     */
    private fun throughSecurePage(meanwhile: () -> Unit = {}, test: (screen: PaymentActivity, page: WebActivity) -> Unit) {
        val stack = ActivityLifecycleDispatcher(2)
        app.registerActivityLifecycleCallbacks(stack)
        try {
            val screen = newCardCashier()
            test(screen, run {
                payWithNewCard(screen, "5200828282828210") // its issuer asks for 3-D Secure
                var secure: Intent? = null
                waitFor("3-D Secure page opened") { secure = secure ?: nextWebPage(screen); secure != null }
                val tradeNo = (backend.store().trades()["cashier:" + screen.createCashierEntity!!.key] as Map<*, *>)["tradeNo"]
                assertEquals("https://app.travel.example/pbase/pay/3ds/$tradeNo?callbackUrl=https://app.travel.example/pbase/pay/3ds", secure!!.getStringExtra("url"))
                assertEquals("PAYING", tradeStatus(screen))
                val page = Robolectric.buildActivity(WebActivity::class.java, secure!!).setup().get()
                shadowOf(Looper.getMainLooper()).idle()
                meanwhile()
                val web = findWebView(page.window.decorView)!!
                (shadowOf(web).getJavascriptInterface("_dsbridge") as DWebView.InnerJavascriptInterface)
                    .call("web.postMessage", """{"data":{"status":"done"},"_dscbstub":"cb"}""")
                page
            })
        } finally {
            app.unregisterActivityLifecycleCallbacks(stack)
            ActivityStack.stack.activities.clear()
        }
    }

    @Test
    fun secureCardPageAnswersThenTheTradeStatusOpensTheStatusPage() = throughSecurePage { screen, page ->
        // the cashier asks the trade status; its answer closes the page and opens the status page
        waitFor("trade status answered") { screen.paymentViewModel.tradeStatusResult.value != null }
        assertEquals("PAYING", screen.paymentViewModel.tradeStatusResult.value!!.body!!.tradeStatus)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
        val status = nextWebPage(screen)
        assertEquals("https://app.travel.example/pbase/pay/status?orderId=FL24002", status?.getStringExtra("url"))
    }

    @Test
    // the phone's session ends while the challenge page is up
    fun aRefusedTradeStatusIsShownAndTheSecurePageStays() = throughSecurePage({ backend.store().closeSession(LoginInterfaceImpl().getUserToken()) }) { screen, page ->
        ToastManager.context = app
        waitFor("trade status refused") { screen.paymentViewModel.tradeStatusError.value != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(screen.paymentViewModel.tradeStatusError.value!!.message, ShadowToast.getTextOfLatestToast())
        assertTrue(!page.isFinishing)
        assertEquals(null, nextWebPage(screen))
    }

    /** The next web page the screen opened (the route starts it for a result), or null. */
    private fun nextWebPage(screen: Activity): Intent? {
        while (true) {
            val next = shadowOf(screen).nextStartedActivityForResult ?: return null
            if (next.intent.component?.className == WebActivity::class.java.name) return next.intent
        }
    }

    private fun findWebView(view: View): WebViewWrapper? {
        if (view is WebViewWrapper) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) findWebView(view.getChildAt(i))?.let { return it }
        }
        return null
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
        // back with an order shows the order details (with the leave button) instead of leaving
        screen.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val details = ShadowDialog.getLatestDialog()
        assertTrue(details is OrderDetailsDialog)
        assertTrue(!screen.isFinishing)
        details.findViewById<View>(R.id.leave_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun keyboardWindowFollowsTheScreen() {
        val screen = openCashier("FL24002")
        // the zero-width keyboard window is up while the cashier is in front and tells it the keyboard height
        assertTrue(screen.provider.isShowing)
        assertTrue(screen.provider.tag === screen)
        screen.binding.lastBankCardInfo.otherCodeInput.requestFocus()
        screen.binding.bottomView.visibility = View.GONE
        // a layout pass with no keyboard shown: the pay bar comes back and the inputs lose focus
        screen.provider.popupView.viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(View.VISIBLE, screen.binding.bottomView.visibility)
        assertTrue(!screen.binding.lastBankCardInfo.otherCodeInput.hasFocus())
        controller.pause()
        assertEquals(null, screen.provider.tag)
        controller.stop().destroy()
        assertTrue(!screen.provider.isShowing)
    }
}
