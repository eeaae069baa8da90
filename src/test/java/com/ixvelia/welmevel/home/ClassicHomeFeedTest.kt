package com.ixvelia.welmevel.home

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.home.fragment.GlobalHomeFeedListener
import com.ixvelia.welmevel.home.fragment.GlobalHomeFragment
import com.ixvelia.welmevel.home.fragment.HomeLocationListener
import com.ixvelia.location.LocationInfo
import com.ixvelia.welmevel.web.WebActivity
import listener.HomeInteractionListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The classic home tab (GlobalHomeFragment) against the backend stand-in: the business entrances
 * and the waterfall fill, a tapped waterfall card opens its link, the located city (or the default
 * text) is the search hint, and a pull-down refresh that gets no answer
 * ends so that the next one can run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClassicHomeFeedTest {
    /** The home screen's part the fragment needs: it follows the feed's scrolling. */
    class Host : AppCompatActivity(), HomeInteractionListener {
        override fun refreshHomeTabStyle(scrollY: Int) {}
        override fun switchHomeTopTabStyle() {}
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var screen: HomeBlockScreen
    private lateinit var fragment: GlobalHomeFragment

    @Before
    fun setUp() {
        screen = HomeBlockScreen(app, Host::class.java)
        TestApp.goOnline(app)
        fragment = GlobalHomeFragment()
        screen.activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).commitNow()
    }

    @After
    fun tearDown() {
        // calls still running end while the fragment is up: what their answers post runs on its views
        screen.close()
        shadowOf(Looper.getMainLooper()).idle()
        // the fragment's receivers and pending location request end with it
        screen.activity.supportFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
        screen.activity.finish()
    }

    /** The screen the host started last, past the location permission request of the first resume. */
    private fun openedScreen(): Intent = shadowOf(screen.activity).let { host ->
        generateSequence { host.nextStartedActivityForResult?.intent }.firstOrNull { it.component != null }
            ?: generateSequence { host.nextStartedActivity }.first { it.component != null }
    }

    @Test
    fun feedFillsFromTheStandInAndATappedCardOpensItsLink() {
        TestApp.waitFor("entrances and waterfall") {
            fragment.binding!!.clBusinessDynamic.childCount > 0 && fragment.staggeredAdapter.itemCount > 0
        }
        // five or more entrances show five, two to four show two, one shows itself
        val offered = fragment.viewModel.homeEntrance.value!!.homeList!!.size
        val shown = if (offered >= 5) 5 else if (offered >= 2) 2 else 1
        assertEquals(shown, fragment.binding!!.clBusinessDynamic.childCount)
        val items = fragment.staggeredAdapter.items
        val hotGoods = items.indexOfFirst { it.type == 2 && it.hotGoodsData?.jumpUrl != null }
        assertTrue(hotGoods >= 0)
        GlobalHomeFeedListener(fragment).onClick(fragment.staggeredAdapter, fragment.binding!!.rvStaggered, hotGoods)
        val started = openedScreen()
        assertEquals(WebActivity::class.java.name, started.component!!.className)
        assertEquals(items[hotGoods].hotGoodsData!!.jumpUrl, started.getStringExtra("url"))
    }

    @Test
    fun aPullDownWithoutAnAnswerEndsSoTheNextCanRun() {
        TestApp.waitFor("first page") { fragment.staggeredAdapter.itemCount > 0 }
        screen.close()
        GlobalHomeFeedListener(fragment).onRefresh(fragment.binding!!.refreshLayout)
        assertTrue(fragment.isRefreshing)
        assertEquals("down", fragment.refreshTrigger)
        TestApp.waitFor("failed answer") { !fragment.isRefreshing }
        assertFalse(fragment.loading)
        shadowOf(Looper.getMainLooper()).idle()
        // the cached first page stays on screen
        assertTrue(fragment.staggeredAdapter.itemCount > 0)
    }

    @Test
    fun theLocatedCityIsTheSearchHint() {
        val location = HomeLocationListener(fragment)
        location.onLocationFailed(-1, "permission denied")
        assertEquals(app.getString(R.string.app_70001_home_search_default), fragment.searchHint)
        location.onLocationSuccessNew(LocationInfo(city = "Hong Kong", intlCountryFlag = false), "")
        assertEquals("Hong Kong", fragment.locationCity)
        assertEquals(1, fragment.binding!!.searchContext.childCount)
    }
}
