package com.ixvelia.welmevel.pay

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.login.clearLoginInfo
import app.login.setUserToken
import com.ixvelia.network.NetworkConfig
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.pay.entity.AuthPayReqBody
import com.ixvelia.welmevel.pay.entity.CardBinReqBody
import com.ixvelia.welmevel.pay.entity.CashierPayReqBody
import com.ixvelia.welmevel.pay.entity.CreateCashierEntity
import com.ixvelia.welmevel.pay.vm.PaymentViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * The native cashier's requests through PaymentViewModel against the backend stand-in, signed in
 * as a demo account: a cashier is opened for an unpaid order, its pay ways and bound cards load,
 * a card number gets its brand, a refused new card answers the "pay again" code, a good new card
 * pays and the trade status turns SUCCESS. The client sends plain JSON here (encryption off), so
 * the stand-in can read the bodies.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CashierFlowTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = TestApp.startBackend(app, signedIn = true)
        setUserToken(backend.store().openSession(backend.store().userByLogin("51234567")))
    }

    @After
    fun tearDown() {
        clearLoginInfo()
        backend.stop()
    }

    private fun <T> LiveData<T>.answerOf(request: () -> Unit): T {
        val answers = mutableListOf<T>()
        val observer = androidx.lifecycle.Observer<T> { answers += it }
        observeForever(observer)
        shadowOf(Looper.getMainLooper()).idle()
        answers.clear()
        request()
        val end = System.currentTimeMillis() + 10_000
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        removeObserver(observer)
        return answers.firstOrNull() ?: throw AssertionError("no answer posted")
    }

    private fun PaymentViewModel.openCashier(): CreateCashierEntity.BodyInfo =
        createCashierResult.answerOf { createCashier("{\"orderId\":\"FL24002\"}") }

    private fun authBody(c: CreateCashierEntity.BodyInfo, sign: String?, cardNo: String, cvv: String) = AuthPayReqBody(
        projectCode = c.projectCode, signKey = c.signKey, key = c.key, sign = c.sign,
        payWayCode = "ForeignCard", payWaySign = sign, cardNo = cardNo, cardHolder = "AMY CHAN",
        cvv = cvv, expireTime = "1230", cardOrganization = "VISA", payCurrency = c.payCurrency
    )

    @Test
    fun cashierLoadsPayWaysAndNewCardPays() {
        val vm = PaymentViewModel()
        val c = vm.openCashier()
        assertTrue(c.key!!.isNotEmpty())

        val info = vm.cashierInfoResult.answerOf {
            vm.getCashierInfo(c.projectCode, c.signKey, c.key, c.sign, c.payCurrency, c.version)
        }
        assertEquals("FL24002", info.orderId)
        val ways = info.payWayList!!.map { it.payWayCode }
        assertTrue(ways.containsAll(listOf("ForeignCard", "GooglePay")))
        val card = info.payWayList!!.first { it.payWayCode == "ForeignCard" }

        val cards = vm.cardBindList.answerOf { vm.getBindCardList(c.projectCode, c.signKey) }
        assertEquals(listOf("C1", "C2"), cards.map { it?.bindCardId })

        val bin = vm.cardBinResult.answerOf {
            vm.getCardBin(CardBinReqBody(c.projectCode, c.signKey, c.key, c.sign).apply { cardNo = "4111111111111111" })
        }
        assertEquals("VISA", bin?.body?.cardOrganization)

        // a number failing the check digit is refused; the converter turns the business failure
        // into an exception, so the view model reports -1 with the server's message
        val refused = vm.authPayError.answerOf { vm.authPay(authBody(c, card.payWaySign, "4111111111111112", "123")) }
        assertEquals(-1, refused?.code)
        assertTrue(refused?.message!!.contains("card number"))

        val paid = vm.authPayResult.answerOf { vm.authPay(authBody(c, card.payWaySign, "4111 1111 1111 1111", "123")) }
        assertEquals("SUCCESS", paid?.status)
        assertNull(paid?.nextVerifyType)

        val status = vm.tradeStatusResult.answerOf { vm.cashierTradeStatus(c.projectCode, c.signKey, c.key, c.sign) }
        assertEquals("SUCCESS", status?.body?.tradeStatus)
        assertEquals(0, status?.body?.unpaidAmt)
    }

    @Test
    fun googlePayAndUnsignedWaysAreRefused() {
        val vm = PaymentViewModel()
        val c = vm.openCashier()
        val info = vm.cashierInfoResult.answerOf {
            vm.getCashierInfo(c.projectCode, c.signKey, c.key, c.sign, c.payCurrency, c.version)
        }
        val gpay = info.payWayList!!.first { it.payWayCode == "GooglePay" }
        fun payWith(code: String?, waySign: String?) = CashierPayReqBody().apply {
            projectCode = c.projectCode; signKey = c.signKey; key = c.key; sign = c.sign
            payWayList = listOf(CashierPayReqBody.PayWayInfo(payWayCode = code, payWaySign = waySign))
        }
        val gpayFail = vm.cashierPayError.answerOf { vm.cashierPay(payWith("GooglePay", gpay.payWaySign)) }
        assertTrue(gpayFail?.message!!.contains("Google Pay is not available"))
        // a way the cashier did not sign is not payable
        val forged = vm.cashierPayError.answerOf { vm.cashierPay(payWith("AlipayHk", "forged")) }
        assertTrue(forged?.message!!.contains("not offered"))
        val status = vm.tradeStatusResult.answerOf { vm.cashierTradeStatus(c.projectCode, c.signKey, c.key, c.sign) }
        assertEquals("UNPAID", status?.body?.tradeStatus)
    }

    @Test
    fun boundCardNeedsItsSecurityCodeThenPays() {
        val vm = PaymentViewModel()
        val c = vm.openCashier()
        fun bound(cvv: String) = authBody(c, null, "", cvv).apply { bindCardId = "C1"; cardNo = null; cardHolder = null; expireTime = null }
        assertTrue(vm.authPayError.answerOf { vm.authPay(bound("12")) }?.message!!.contains("security code"))
        assertEquals("SUCCESS", vm.authPayResult.answerOf { vm.authPay(bound("123")) }?.status)
        // a paid cashier takes no second payment
        assertTrue(vm.authPayError.answerOf { vm.authPay(bound("123")) }?.message!!.contains("Already paid"))
    }
}
