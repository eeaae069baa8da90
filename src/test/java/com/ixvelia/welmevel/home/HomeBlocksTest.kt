package com.ixvelia.welmevel.home

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.home.block.NavGridCallback
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.home.controller.HomeBannerController
import com.ixvelia.welmevel.home.controller.HomeBlockCreditController
import com.ixvelia.welmevel.home.controller.HomeBlockGcoinsController
import com.ixvelia.welmevel.home.controller.HomeBlockGreatDealController
import com.ixvelia.welmevel.home.controller.HomeBlockNewHeaderController
import com.ixvelia.welmevel.home.controller.HomeBlockRecHotelController
import com.ixvelia.welmevel.home.dialog.CreditBottomDialog
import com.ixvelia.welmevel.home.entity.HomeEntranceEntity
import com.ixvelia.welmevel.home.view.SimpleEntranceView
import com.ixvelia.welmevel.web.WebActivity
import com.youth.banner.Banner
import com.ixvelia.welmevel.home.view.EntranceView
import com.ixvelia.welmevel.home.view.pro.HomeBlockBannerProView
import com.ixvelia.welmevel.home.view.pro.HomeBlockNavGridProView
import com.ixvelia.welmevel.home.view.pro.HomeBlockNewHeaderProView
import com.ixvelia.welmevel.home.view.pro.HomeBlockCreditProView
import com.ixvelia.welmevel.home.view.pro.HomeBlockGcoinsProView
import com.ixvelia.welmevel.home.view.pro.HomeBlockGreatDealProView
import com.ixvelia.welmevel.home.view.pro.HomeBlockRecHotelProView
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
import org.robolectric.shadows.ShadowDialog

/**
 * Home feed blocks against the backend stand-in (site HK): the banner (its request body is a
 * JSON list), the recommended hotels (their card in the one colour the server gives), the credit partners block and its list, the great-deals row and the coins products with their city tabs; a tapped card opens its
 * link. The nav grid (built from its module key) shows the entrances, and a business with a notice
 * asks before it opens, while a lone entrance without a corner mark opens on a tap; the member header shows a guest the coins row, whose tap asks to log in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeBlocksTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var screen: HomeBlockScreen
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        screen = HomeBlockScreen(app)
        activity = screen.activity
    }

    @After
    fun tearDown() = screen.close()

    @Test
    fun creditBlockShowsThePartnersAndATapListsThem() {
        val view = HomeBlockCreditProView(activity, null)
        activity.setContentView(view)
        view.bind(HomeBlockCreditController(activity))
        TestApp.waitFor("credit block") { view.visibility == View.VISIBLE }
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
        TestApp.waitFor("great deals") { view.visibility == View.VISIBLE && view.findViewById<RecyclerView>(R.id.rv_content_list).childCount > 0 }
        val list = view.findViewById<RecyclerView>(R.id.rv_content_list)
        // the biggest saving first; the Taiwan-only deal is not offered on this site
        assertEquals(listOf("Peak tram + Sky terrace", "Harbour View Hotel, 2 nights", "Hong Kong - Taipei return"), view.adapter.items.map { it.name })
        assertEquals("Peak tram + Sky terrace", list.getChildAt(0).findViewById<TextView>(R.id.name_text).text.toString())
        list.getChildAt(0).performClick()
        // a web link: the router hands it to the web container
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)
        assertTrue(started.getStringExtra("url")!!, started.getStringExtra("url")!!.contains("pbase/deal/G2"))
    }

    @Test
    fun coinsBlockShowsTheSiteCityFirstAndATabSwitchesTheProducts() {
        val view = HomeBlockGcoinsProView(activity, null)
        activity.setContentView(view)
        view.bind(HomeBlockGcoinsController(activity))
        TestApp.waitFor("coins products") { view.visibility == View.VISIBLE && view.findViewById<RecyclerView>(R.id.product_list).childCount > 0 }
        val selected = view.tabId
        val body = view.body!!
        assertEquals(true, body.itemList.first { it.tabId == selected }.selected)
        val other = body.itemList.indexOfFirst { it.tabId != selected }
        view.findViewById<RecyclerView>(R.id.tab_list).findViewHolderForAdapterPosition(other)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(body.itemList[other].tabId, view.tabId)
        assertEquals(body.itemList[other].productList.map { it.productId }, view.adapter.items.map { it.productId })
    }

    @Test
    fun bannerShowsTheSiteBannersAndATapOpensItsPage() {
        val view = HomeBlockBannerProView(activity, null)
        activity.setContentView(view)
        val controller = HomeBannerController(activity)
        view.bind(controller)
        controller.onCreate()
        TestApp.waitFor("banner") { view.visibility == View.VISIBLE }
        // highest priority first; B3 is offered on HK
        assertEquals(listOf("B1", "B2", "B3"), controller.bannerData.value!!.map { it.configId })
        val banner = view.findViewById<Banner<*, *>>(R.id.banner)
        shadowOf(Looper.getMainLooper()).idle()
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        pages.findViewHolderForAdapterPosition(banner.currentItem)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)
        assertEquals("https://app.travel.example/pbase/activity/summer", started.getStringExtra("url"))
    }

    @Test
    fun recommendedHotelsShowTheSiteCityFirstAndATapOpensTheHotel() {
        val view = HomeBlockRecHotelProView(activity, null)
        activity.setContentView(view)
        view.bind(HomeBlockRecHotelController(activity))
        val hotels = view.findViewById<RecyclerView>(R.id.rv_content_list)
        TestApp.waitFor("recommended hotels") { view.visibility == View.VISIBLE && hotels.childCount > 0 }
        assertEquals("Recommended hotels", view.findViewById<TextView>(R.id.tv_title).text.toString())
        // the selected tab is the site's city (HK), and its hotels fill the list
        val tabs = view.findViewById<RecyclerView>(R.id.rv_tab_list).adapter as com.ixvelia.welmevel.home.adapter.HomeHotelRecTabAdapter
        assertEquals(true, tabs.items.first { it.cityId == tabs.selectedCityId }.selected)
        val first = (hotels.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters.first() as com.ixvelia.welmevel.home.adapter.HomeHotelRecAdapter
        assertEquals(tabs.items.first { it.cityId == tabs.selectedCityId }.productList.map { it.productId }, first.items.map { it.productId })
        hotels.getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)
        assertTrue(started.getStringExtra("url")!!, started.getStringExtra("url")!!.contains("hotel/detail?hotelId=" + first.items[0].productId))
    }

    @Test
    fun recommendedHotelsCardOfOneColourIsDrawnInThatColour() {
        val view = HomeBlockRecHotelProView(activity, null)
        activity.setContentView(view)
        val controller = HomeBlockRecHotelController(activity)
        view.bind(controller)
        TestApp.waitFor("recommended hotels") { view.visibility == View.VISIBLE }
        // the server's block comes with a card colour of one colour, not a pair
        controller.hotelList.value = controller.hotelList.value!!.copy(backgroundColor = "#EDE5FF")
        val card = view.binding.root
        card.draw(Canvas(Bitmap.createBitmap(720, 400, Bitmap.Config.ARGB_8888)))
        val colour = Color.parseColor("#EDE5FF")
        assertEquals(listOf(colour, colour), (card.background as GradientDrawable).colors!!.toList())
    }

    @Test
    fun navGridShowsTheFirstFiveEntrancesAndABusinessWithANoticeAsksBeforeItOpens() {
        val (view, component) = screen.legoBlock<HomeBlockNavGridProView>("HomeBlockNavGrid")
        view.bind(component.onCreateController(activity))
        TestApp.waitFor("nav grid") { view.visibility == View.VISIBLE && !view.items.isNullOrEmpty() }
        val grid = view.findViewById<ViewGroup>(R.id.layout_dynamic)
        // six entrances on HK: the grid shows the first five
        assertEquals(listOf("hotel", "flight", "train", "activity", "bus"), (0 until grid.childCount).map { (grid.getChildAt(it) as EntranceView).entrance!!.businessType })
        // the hotel has no notice on HK: the tap opens its page
        (grid.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.contains("hotelentrance"))
        // the train has one (RailWay): the tap asks first, and its button opens the page
        TestApp.clearClickGuards()
        (grid.getChildAt(2) as ViewGroup).getChildAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        dialog.findViewById<View>(com.ixvelia.welmevel.widget.R.id.affirm_btn)!!.performClick()
        assertTrue(!dialog.isShowing)
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.contains("trainentrance"))
    }

    @Test
    fun memberHeaderShowsTheCoinsRowToAGuestAndItsTapAsksToLogIn() {
        val view = HomeBlockNewHeaderProView(activity, null)
        activity.setContentView(view)
        view.bind(HomeBlockNewHeaderController(activity))
        TestApp.waitFor("coins row") { view.binding.coin.text.isNotEmpty() }
        assertEquals(View.VISIBLE, view.binding.coinLayout.visibility)
        assertEquals("Log in to earn coins", view.binding.coin.text.toString())
        // no member row for a guest
        assertEquals(View.GONE, view.binding.memberLayout.visibility)
        view.binding.coinLayout.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertTrue(started.component!!.className, started.component!!.className.contains("login", ignoreCase = true))
    }

    @Test
    fun aSingleNavGridEntranceWithoutACornerMarkOpensOnATap() {
        val (view, _) = screen.legoBlock<HomeBlockNavGridProView>("HomeBlockNavGrid")
        // the grid's entrances arrive: just the hotels, which carry no corner mark on HK
        NavGridCallback(view, 0).invoke(HomeEntranceEntity.BodyEntity(listOf(HomeEntranceEntity.EntranceEntity(
            name = "Hotels", iconUrl = "https://static.example/icon/hotel.png", linkUrl = "welmevel://hotel/page", businessType = "hotel"))))
        val tile = view.findViewById<ViewGroup>(R.id.layout_dynamic).getChildAt(0) as SimpleEntranceView
        tile.getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertTrue(started != null && started.component!!.className.contains("hotelentrance"))
    }
}
