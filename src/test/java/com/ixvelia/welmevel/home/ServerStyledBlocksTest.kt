package com.ixvelia.welmevel.home

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.home.block.NavGridCallback
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.home.entity.HomeEntranceEntity
import com.ixvelia.welmevel.home.entity.HomeHotelBody
import com.ixvelia.welmevel.home.view.HomeBlockRecHotelView
import com.ixvelia.welmevel.home.view.SimpleEntranceView
import com.ixvelia.welmevel.home.view.pro.HomeBlockNavGridProView
import com.ixvelia.welmevel.mine.MineFragment
import com.ixvelia.welmevel.mine.PartTestSupport
import com.ixvelia.welmevel.mine.adapter.MineMenuAdapter
import com.ixvelia.welmevel.mine.entity.MenuResponse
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
 * What the server styles or hands over as it likes, against the backend stand-in (site HK): the
 * recommended hotels' card in one colour, a nav grid of a single entrance without a corner mark,
 * and a Me tab menu tag whose gradient is written with a space after the comma.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerStyledBlocksTest {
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

    @Test
    fun meTabMenuTagWithASpaceInItsGradientShowsBothColours() {
        PartTestSupport.start(app)
        PartTestSupport.backend()
        val fragment = MineFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        TestApp.waitFor("menu rows") { fragment.menuAdapter.menuList.any { it.indexKey == "order" } }
        // the server tags the orders row, its gradient written "#FF7A45, #FF4D4F"
        val index = fragment.menuAdapter.menuList.indexOfFirst { it.indexKey == "order" }
        fragment.menuAdapter.menuList[index].extend = MenuResponse.Extend(rightTag = MenuResponse.RightTag(
            name = "New", color = "#FFFFFF", gradientColor = "#FF7A45, #FF4D4F"))
        fragment.menuAdapter.notifyItemChanged(index)
        val list = fragment.requireView().findViewById<RecyclerView>(com.ixvelia.welmevel.mine.R.id.mine_fragment_rv)
        val exactly = View.MeasureSpec.EXACTLY
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly))
        list.layout(0, 0, 1080, 1920)
        val tag = (list.findViewHolderForAdapterPosition(index) as MineMenuAdapter.MenuViewHolder).binding.tvItemExpand
        assertEquals(View.VISIBLE, tag.visibility)
        assertEquals(listOf(Color.parseColor("#FF7A45"), Color.parseColor("#FF4D4F")), (tag.background as GradientDrawable).colors!!.toList())
    }
}
