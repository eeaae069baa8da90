package com.ixvelia.welmevel.discount

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.login.clearLoginInfo
import app.login.setUserToken
import com.ixvelia.storage.StorageManager
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.home.HomeBlockScreen
import com.ixvelia.welmevel.infra.EventReportTest
import com.ixvelia.welmevel.discount.controller.HomeBlockCouponController
import com.ixvelia.welmevel.discount.controller.HomeDiscountController
import com.ixvelia.welmevel.discount.dialog.CouponBottomDialog
import com.ixvelia.welmevel.discount.dialog.CouponDetailDialog
import com.ixvelia.welmevel.discount.view.pro.HomeBlockCouponProView
import com.ixvelia.welmevel.discount.view.pro.HomeDiscountProView
import com.ixvelia.welmevel.lego.ComponentLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.StubBackend
import java.time.Duration

/**
 * The home feed's coupon block (module HomeBlockCoupon, found by ComponentLoader as the feed finds
 * it) against the backend stand-in: the block lists the home page's coupons, a tap opens the coupon
 * sheet, the sheet's button claims every open coupon for a signed-in member and asks a guest to
 * log in; a claimed coupon's detail shows its promotion code. The discount block (HomeBlockDiscount)
 * shows the same coupons under the position's title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscountCouponTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var screen: HomeBlockScreen
    private lateinit var backend: StubBackend
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        screen = HomeBlockScreen(app, signedIn = true)
        backend = screen.backend
        activity = screen.activity
        clearLoginInfo()
    }

    @After
    fun tearDown() {
        screen.close()
        clearLoginInfo()
    }

    private fun signIn(): String {
        val user = backend.store().userByLogin("51234567")
        setUserToken(backend.store().openSession(user))
        return user["memberId"] as String
    }

    /** The block as the feed builds it from its module key, bound to its controller and loaded. */
    private fun homeBlock(): HomeBlockCouponProView {
        val (block, component) = screen.legoBlock<HomeBlockCouponProView>("HomeBlockCoupon")
        val controller = component.onCreateController(activity) as HomeBlockCouponController
        block.bind(controller)
        controller.getOperationList()
        TestApp.waitFor("coupon block") { block.visibility == View.VISIBLE }
        return block
    }

    private fun tapFirstCoupon(block: HomeBlockCouponProView): CouponBottomDialog {
        val list = block.findViewById<RecyclerView>(R.id.rv_list)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as CouponBottomDialog
    }

    @Test
    fun signedInMemberClaimsEveryOpenCouponFromTheSheet() {
        val member = signIn()
        val block = homeBlock()
        assertEquals(3, block.findViewById<RecyclerView>(R.id.rv_list).adapter!!.itemCount)
        val sheet = tapFirstCoupon(block)
        assertTrue(sheet.isShowing)
        assertEquals("Claim all", sheet.binding.tvBtn.text.toString())
        sheet.binding.btnBottom.performClick()
        TestApp.waitFor("claimed") { backend.store().claimedBy(member).size == 3 }
        // the sheet reloads the list: every coupon now shows as claimed and the button only closes
        TestApp.waitFor("sheet reloaded") { sheet.offer.itemList.all { it.status == 1 } }
        assertEquals(setOf("CB-HOTEL-10", "CB-FLIGHT-15", "CB-ALL-5"), backend.store().claimedBy(member))
    }

    @Test
    fun aClaimTheServerRefusesShowsItsMessageInTheSheet() {
        val member = signIn()
        val sheet = tapFirstCoupon(homeBlock())
        // other members took the last of every batch while the sheet was open
        listOf("CB-HOTEL-10", "CB-FLIGHT-15", "CB-ALL-5").forEach { backend.store().counter("claims:$it").set(1_000_000) }
        sheet.binding.btnBottom.performClick()
        TestApp.waitFor("the refusal shows") {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowToast.getTextOfLatestToast() == "Nothing left to claim"
        }
        assertTrue(backend.store().claimedBy(member).isEmpty())
    }

    @Test
    fun claimedCouponDetailShowsItsCodeAndAnOpenOneHidesIt() {
        val member = signIn()
        backend.store().claimedBy(member).add("CB-FLIGHT-15")
        val sheet = tapFirstCoupon(homeBlock())
        val list = sheet.binding.rvList
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val titles = sheet.offer.itemList.map { it.batchNo }
        fun details(batch: String): CouponDetailDialog {
            val holder = list.findViewHolderForAdapterPosition(titles.indexOf(batch))!!
            holder.itemView.findViewById<View>(R.id.tv_details).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return ShadowDialog.getLatestDialog() as CouponDetailDialog
        }
        val claimed = details("CB-FLIGHT-15")
        assertEquals(View.VISIBLE, claimed.binding.llCode.visibility)
        assertEquals("Use", claimed.binding.btnBottom.text.toString())
        claimed.dismiss()
        val open = details("CB-HOTEL-10")
        assertEquals(View.GONE, open.binding.llCode.visibility)
        assertEquals("Claim", open.binding.btnBottom.text.toString())
    }

    @Test
    fun guestClaimAsksForLoginAndClaimsNothing() {
        val sheet = tapFirstCoupon(homeBlock())
        sheet.binding.btnBottom.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val started = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertNotNull("login page", started)
        assertTrue(started.component!!.className, started.component!!.className.contains("Login"))
        assertTrue(backend.store().requestLog().none { it.contains("exclusiveOffer/claim") })
    }

    @Test
    fun discountBlockShowsTheHomePageCouponsUnderTheirTitle() {
        val (block, component) = screen.legoBlock<HomeDiscountProView>("HomeBlockDiscount")
        val controller = component.onCreateController(activity) as HomeDiscountController
        block.bind(controller)
        controller.getOperationList()
        TestApp.waitFor("discount block") { block.visibility == View.VISIBLE }
        assertEquals(3, block.adapter.itemCount)
        assertEquals("New member coupons", block.binding.tvDiscountTitle.text.toString())
        assertEquals(controller, block.controller)
    }

    @Test
    fun aSoldOutCouponsDetailButtonClaimsNothing() {
        signIn()
        // other members took the last of this batch: its detail shows it as all claimed
        backend.store().counter("claims:CB-HOTEL-10").set(1_000_000)
        val sheet = tapFirstCoupon(homeBlock())
        val list = sheet.binding.rvList
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val holder = list.findViewHolderForAdapterPosition(sheet.offer.itemList.indexOfFirst { it.batchNo == "CB-HOTEL-10" })!!
        holder.itemView.findViewById<View>(R.id.tv_details).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val detail = ShadowDialog.getLatestDialog() as CouponDetailDialog
        assertEquals("All claimed", detail.binding.btnBottom.text.toString())
        detail.binding.btnBottom.performClick()
        TestApp.awaitCalls(quiet = 10)
        assertTrue(backend.store().requestLog().none { it.contains("exclusiveOffer/claim") })
    }

    @Test
    fun theBlockReportsItsShownCouponsOnce() {
        EventReportTest.startReporter(app)
        val stored = StorageManager.getStorage("report_event")
        stored.clear()
        homeBlock()
        val shown = { stored.allKeys().count { stored.getString(it).orEmpty().contains("\"eventid\":\"12037\"") } }
        TestApp.waitFor("the coupons' view reported") { shown() >= 1 }
        Thread.sleep(300)
        assertEquals(1, shown())
        stored.clear()
    }
}
