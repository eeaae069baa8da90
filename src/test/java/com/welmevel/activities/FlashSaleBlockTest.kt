package com.welmevel.activities

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixvelia.storage.StorageManager
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.home.HomeBlockScreen
import com.ixvelia.welmevel.lego.ComponentLoader
import com.ixvelia.welmevel.lego.LegoRegistry
import com.ixvelia.welmevel.web.WebActivity
import com.welmevel.activities.controller.HomeSecKillHomeController
import com.welmevel.activities.seckill.pro.HomeSecKillHomeProView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home feed's flash-sale block (module HomeBlockHotSale) against the backend stand-in (site
 * HK): registered for the feed, its goods two to a page, a tapped good and "More" open their pages,
 * and a new block shows the last list from the cache before the network answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlashSaleBlockTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var screen: HomeBlockScreen
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        screen = HomeBlockScreen(app)
        StorageManager.getStorage("seckill_storage").clear()
        activity = screen.activity
    }

    @After
    fun tearDown() = screen.close()

    /** The block as the feed builds it: the registered component's view bound to its controller. */
    private fun block(): Pair<HomeSecKillHomeProView, HomeSecKillHomeController> {
        ComponentLoader.registerComponents(app)
        val component = LegoRegistry.entries["HomeBlockHotSale"] as HomeBlockHotSaleComponent
        val view = component.createOriginalComponent(activity) as HomeSecKillHomeProView
        val controller = component.onCreateController(activity) as HomeSecKillHomeController
        activity.setContentView(view)
        view.bind(controller)
        return view to controller
    }

    @Test
    fun blockShowsTodaysGoodsTwoAPageAndTapsOpenTheirPages() {
        val (view, controller) = block()
        assertEquals(View.GONE, view.visibility)
        controller.onResume()
        TestApp.waitFor("flash sale goods") { view.visibility == View.VISIBLE && view.adapter.items.isNotEmpty() }
        assertEquals("Today's flash sale", view.findViewById<TextView>(R.id.tv_title).text.toString())
        // three goods on this site (the HK-only cruise among them): two pages, the last one single
        assertEquals(listOf(listOf("S1", "S2"), listOf("S3")), view.adapter.items.map { page -> page.map { it.spuId } })
        val pager = view.findViewById<ViewPager2>(R.id.vp_sec_kill)
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        pager.layout(0, 0, 1080, 1920)
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Harbour cruise", page.findViewById<View>(R.id.ll_one).findViewById<TextView>(R.id.tv_title).text.toString())
        page.findViewById<View>(R.id.ll_two).performClick()
        val goods = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, goods.component!!.className)
        assertTrue(goods.getStringExtra("url")!!, goods.getStringExtra("url")!!.contains("spuId=S2"))
        view.findViewById<View>(R.id.tv_more).performClick()
        assertTrue(shadowOf(activity).nextStartedActivity.getStringExtra("url")!!.contains("pbase/flashsale"))
    }

    @Test
    fun aNewBlockShowsTheCachedListBeforeTheNetworkAnswers() {
        val (first, controller) = block()
        controller.onResume()
        TestApp.waitFor("first list") { first.adapter.items.isNotEmpty() }
        // the answer was kept per language; a new block reads it without asking the network
        TestApp.waitFor("list cached") { StorageManager.getStorage("seckill_storage").allKeys().isNotEmpty() }
        val (second, _) = block()
        TestApp.waitFor("cached list") { second.visibility == View.VISIBLE }
        assertEquals(3, second.adapter.items.flatten().size)
    }
}
