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
import com.ixvelia.utils.AndroidUtils
import com.ixvelia.utils.process.ActivityStack
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.home.entity.HomeEntranceInfoEntity
import com.ixvelia.welmevel.home.entity.HomeHotelBody
import com.ixvelia.welmevel.home.view.CreditDetailActivity
import com.ixvelia.welmevel.home.view.HalfEntranceItemView
import com.ixvelia.welmevel.home.view.HomeBlockCreditView
import com.ixvelia.welmevel.home.view.HomeBlockGcoinsView
import com.ixvelia.welmevel.home.view.HomeBlockGreatDealView
import com.ixvelia.welmevel.home.view.HomeBlockRecHotelView
import com.ixvelia.welmevel.web.WebActivity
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
import org.robolectric.shadows.ShadowDialog

/**
 * The classic (non-lego-controller) home block views against the backend stand-in (site HK): an
 * entrance tile's tap, straight or through the default-language prompt; the recommended hotels'
 * "more" link, and their card in the one colour the server gives; the credit block's tap.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClassicHomeBlocksTest {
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

    private fun tile(defaultLanguage: Boolean?): HalfEntranceItemView {
        val view = HalfEntranceItemView(activity)
        activity.setContentView(view)
        view.setDataEntity(HomeEntranceInfoEntity.EntranceItemEntity(businessName = "Hotels",
            jumpUrl = "https://app.travel.example/pbase/hotel", jumpDefaultLanguage = defaultLanguage, businessTag = "hotel"))
        return view
    }

    @Test
    fun entranceTileOpensItsLinkAndAsksFirstWhenItNeedsTheDefaultLanguage() {
        tile(null).getChildAt(0).performClick()
        assertEquals(WebActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNull(ShadowDialog.getLatestDialog())

        tile(true).getChildAt(0).performClick()
        // nothing opens until the prompt's button is pressed
        assertNull(shadowOf(activity).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(com.ixvelia.welmevel.widget.R.id.affirm_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!dialog.isShowing)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("https://app.travel.example/pbase/hotel", started.getStringExtra("url"))
    }

    @Test
    fun classicRecommendedHotelsFillTheSiteCityAndMoreOpensItsList() {
        val view = HomeBlockRecHotelView(activity, null)
        activity.setContentView(view)
        TestApp.waitFor("classic recommended hotels") { view.visibility == View.VISIBLE && view.adapter.items.isNotEmpty() }
        val city = view.itemListData.value!!.first { it.selected == true }
        assertEquals(city.cityId, view.selectedTab)
        assertEquals(city.productList.map { it.productId }, view.adapter.items.map { it.productId })
        // the stand-in's list link is a config-driven route (not set up here): a web link stands in
        city.listLinkUrl = "https://app.travel.example/m/hotel/list?cityId=${city.cityId}"
        view.findViewById<TextView>(R.id.tv_more).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(city.listLinkUrl, started.getStringExtra("url"))
    }

    @Test
    fun classicCreditBlockShowsWhenActiveAndATapOpensTheDetailPage() {
        val view = HomeBlockCreditView(activity, null)
        activity.setContentView(view)
        view.onCreate()
        TestApp.waitFor("classic credit block") { view.visibility == View.VISIBLE }
        assertEquals(true, view.bodyLiveData.value!!.active)
        // the block ignores taps within a second of any earlier tap (a process-wide clock): forget earlier tests' taps
        AndroidUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // the page opens from the app's top activity: this screen (no earlier test's)
        ActivityStack.stack.activities.clear()
        ActivityStack.stack.activities.addFirst(activity)
        try {
            view.performClick()
        } finally {
            ActivityStack.stack.activities.clear()
        }
        assertEquals(CreditDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        (view.parent as ViewGroup).removeView(view)
    }

    @Test
    fun classicGreatDealsShowTheDealsAndATapOpensTheDeal() {
        val view = HomeBlockGreatDealView(activity, null)
        activity.setContentView(view)
        val list = view.findViewById<RecyclerView>(R.id.rv_content_list)
        TestApp.waitFor("classic great deals") { view.visibility == View.VISIBLE && list.childCount > 0 }
        list.getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)
        assertEquals(view.adapter.items[0].detailLinkUrl, started.getStringExtra("url"))
    }

    @Test
    fun classicCoinsBlockFillsTheSelectedTabAndATabSwitchesTheProducts() {
        val view = HomeBlockGcoinsView(activity, null)
        activity.setContentView(view)
        TestApp.waitFor("classic coins products") { view.visibility == View.VISIBLE && view.adapter.items.isNotEmpty() }
        val tabs = view.itemListLiveData.value!!
        assertEquals(tabs.last { it.selected == true }.tabId, view.selectedCity)
        val other = tabs.indexOfFirst { it.tabId != view.selectedCity }
        view.findViewById<RecyclerView>(R.id.tab_list).findViewHolderForAdapterPosition(other)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(tabs[other].tabId, view.selectedCity)
        assertEquals(tabs[other].productList.map { it.productId }, view.adapter.items.map { it.productId })
    }

    @Test
    fun recommendedHotelsCardOfOneColourIsDrawnInThatColour() {
        val view = HomeBlockRecHotelView(activity, null)
        activity.setContentView(view)
        TestApp.waitFor("classic recommended hotels") { view.visibility == View.VISIBLE && view.adapter.items.isNotEmpty() }
        // the block's data comes with a card colour of one colour, not a pair
        HomeBlockRecHotelView.bindBlock(view, HomeHotelBody.HomeHotelBodyEntity(title = "Recommended hotels",
            backgroundColor = "#EDE5FF", itemList = view.itemListData.value!!))
        val card = view.binding.root
        card.draw(Canvas(Bitmap.createBitmap(720, 400, Bitmap.Config.ARGB_8888)))
        val colour = Color.parseColor("#EDE5FF")
        assertEquals(listOf(colour, colour), (card.background as GradientDrawable).colors!!.toList())
    }
}
