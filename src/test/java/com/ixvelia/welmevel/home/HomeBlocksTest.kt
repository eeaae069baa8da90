package com.ixvelia.welmevel.home

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.network.NetworkConfig
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.home.controller.HomeBlockCreditController
import com.ixvelia.welmevel.home.controller.HomeBlockGcoinsController
import com.ixvelia.welmevel.home.controller.HomeBlockGreatDealController
import com.ixvelia.welmevel.home.dialog.CreditBottomDialog
import com.ixvelia.welmevel.home.view.pro.HomeBlockCreditProView
import com.ixvelia.welmevel.home.view.pro.HomeBlockGcoinsProView
import com.ixvelia.welmevel.home.view.pro.HomeBlockGreatDealProView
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
 * Home feed blocks against the backend stand-in (site HK): the credit partners block and its
 * list, the great-deals row and the coins products with their city tabs; a tapped card opens its
 * link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeBlocksTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        backend = TestApp.startBackend(app)
        NetworkConfig.requestInterceptorList.add { it.setHeader("WelmeVel-Site", "HK") }
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        backend.stop()
        NetworkConfig.requestInterceptorList.clear()
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            Thread.sleep(20)
        }
    }

    @Test
    fun creditBlockShowsThePartnersAndATapListsThem() {
        val view = HomeBlockCreditProView(activity, null)
        activity.setContentView(view)
        view.bind(HomeBlockCreditController(activity))
        waitFor("credit block") { view.visibility == View.VISIBLE }
        assertEquals("Card offers", view.findViewById<TextView>(R.id.tv_title).text.toString())
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as CreditBottomDialog
        assertEquals("Card offers", dialog.binding.titleView.text.toString())
        assertTrue(dialog.binding.recyclerView.adapter!!.itemCount >= 2)
    }

    @Test
    fun greatDealsRowShowsTheCheapestFirstAndATapOpensTheDeal() {
        val view = HomeBlockGreatDealProView(activity, null)
        activity.setContentView(view)
        view.bind(HomeBlockGreatDealController(activity))
        waitFor("great deals") { view.visibility == View.VISIBLE && view.findViewById<RecyclerView>(R.id.rv_content_list).childCount > 0 }
        val list = view.findViewById<RecyclerView>(R.id.rv_content_list)
        // the biggest saving first; the Taiwan-only deal is not offered on this site
        assertEquals(listOf("Peak tram + Sky terrace", "Harbour View Hotel, 2 nights", "Hong Kong - Taipei return"), view.adapter.items.map { it.name })
        assertEquals("Peak tram + Sky terrace", list.getChildAt(0).findViewById<TextView>(R.id.name_text).text.toString())
        list.getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertTrue(started.toUri(0), started.toUri(0).contains("pbase/deal/"))
    }

    @Test
    fun coinsBlockShowsTheSiteCityFirstAndATabSwitchesTheProducts() {
        val view = HomeBlockGcoinsProView(activity, null)
        activity.setContentView(view)
        view.bind(HomeBlockGcoinsController(activity))
        waitFor("coins products") { view.visibility == View.VISIBLE && view.findViewById<RecyclerView>(R.id.product_list).childCount > 0 }
        val selected = view.tabId
        val body = view.body!!
        assertEquals(true, body.itemList.first { it.tabId == selected }.selected)
        val other = body.itemList.indexOfFirst { it.tabId != selected }
        view.findViewById<RecyclerView>(R.id.tab_list).findViewHolderForAdapterPosition(other)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(body.itemList[other].tabId, view.tabId)
        assertEquals(body.itemList[other].productList.map { it.productId }, view.adapter.items.map { it.productId })
    }
}
