package com.ixvelia.welmevel.launch

import android.app.Activity
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.bridge2.AppHelper
import com.ixvelia.welmevel.abtesting.ABCacheStore
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import android.content.ClipboardManager
import app.login.clearLoginInfo
import app.login.setUserToken
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.ixvelia.welmevel.home.R
import com.ixvelia.logger.LogcatLogger
import com.ixvelia.storage.StorageManager
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.home.activity.HomePageActivity
import com.ixvelia.welmevel.home.repository.HomeModulesRepository
import com.ixvelia.welmevel.order.fragment.OrderFragment
import com.ixvelia.welmevel.order.travel.dialog.TravelBusVoucherDialog
import com.ixvelia.welmevel.order.travel.dialog.TravelHotelContactDialog
import com.ixvelia.welmevel.order.travel.entity.TravelCardType
import com.ixvelia.welmevel.order.travel.fragment.TravelFragment
import com.ixvelia.welmevel.setting.ui.SettingActivity
import com.welmevel.activities.WelmeVelActivityManager
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.backend.AppPointer
import stubs.backend.StubBackend

/**
 * From the launcher to the home screen: LaunchActivity opens home.page, HomePageActivity shows its
 * four tabs (home feed, orders or itinerary, messages, me) with the feed's blocks filled from the
 * stand-in; a tapped link (setting/page, home/message|account|order, home/page?businessType=...)
 * goes through LaunchActivity and the home screen to its screen or tab.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeShellTest {
    private val trustProps = listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType")
    private val saved = HashMap<String, String?>()
    private lateinit var backend: StubBackend
    private val controllers = ArrayList<ActivityController<out Activity>>()
    private val itineraryAb = "20260309_welmevel_itinerary"

    @Before
    fun start() {
        // TEOApplication configures the logger once per process; each test builds it again
        LogcatLogger.enabled = false
        // The home module list is process state too (an object's LiveData): a new process has none
        HomeModulesRepository.moduleListLiveData.value = null
        trustProps.forEach { saved[it] = System.getProperty(it) }
        backend = StubBackend.start(0)
        val files = RuntimeEnvironment.getTempDirectory()
            .createIfNotExists("com.ixvelia.welmevel-dataDir").resolve("files").toFile()
        AppPointer.pointAppAt(backend, files)
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3a9c1e7b2d4a60")
        // The campaign query flag is process state too
        WelmeVelActivityManager.initialized = false
    }

    @After
    fun stop() {
        // The activities end with the test, so no later test meets their observers
        controllers.asReversed().forEach { it.pause().stop().destroy() }
        controllers.clear()
        // The A/B variant that picks the second tab is process state too
        ABCacheStore.cache.remove(itineraryAb)
        // Calls still running end (or are cancelled) now, and their error toasts show while this app is up:
        // a toast posted for a dead app would fail the next test's start
        TestApp.stopBackend(backend)
        ShadowLooper.idleMainLooper()
        trustProps.forEach { p -> saved[p]?.let { System.setProperty(p, it) } ?: System.clearProperty(p) }
    }

    /**
     * Starts the launcher with intent and every activity the app starts after it, as the system
     * would: an intent for the open home screen (singleTask) reaches it as a new intent.
     */
    private fun launch(link: String?): List<Activity> {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        if (link != null) intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(intent!!.component)
        val started = ArrayList<Activity>()
        // Lottie's static cache of read animations outlives an Application here: each start reads afresh
        LottieCompositionFactory.clearCache(app)
        var home: ActivityController<HomePageActivity>? = null
        while (intent != null && started.size < 5) {
            // the system's permission prompt is no activity of the app
            if (intent.component == null) break
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = if (cls == HomePageActivity::class.java && home != null) {
                home.newIntent(intent).get()
            } else if (cls == HomePageActivity::class.java) {
                Robolectric.buildActivity(HomePageActivity::class.java, intent).also { home = it; controllers.add(it) }.setup().get()
            } else {
                Robolectric.buildActivity(cls, intent).also { controllers.add(it) }.setup().get()
            }
            started.add(activity)
            // Lottie reads the splash animation on its own thread; the splash clock starts when it plays
            if (activity is LaunchActivity) {
                val splash = activity.findViewById<LottieAnimationView>(com.ixvelia.welmevel.launch.R.id.iv_loading)
                TestApp.waitFor("splash animation loaded") { splash.composition != null }
                // An animation read before the window showed waits for its drawable to become visible;
                // Robolectric does not pass the shown window on to it as a device does: pass it on
                splash.onVisibilityAggregated(splash.isShown)
            }
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
            intent = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
        }
        return started
    }

    @Test
    fun launcherOpensTheHomeScreenWithFourTabs() {
        val home = launch(null).last()
        assertTrue(home is HomePageActivity)
        val pager = home.findViewById<ViewPager2>(R.id.view_pager)
        assertEquals(4, pager.adapter!!.itemCount)
        for (id in listOf(R.id.btn_home_view, R.id.btn_order_view, R.id.btn_message_view, R.id.btn_mine_view)) {
            assertEquals(View.VISIBLE, home.findViewById<View>(id).visibility)
        }
        // The bottom bar drives the pager: "me" is the fourth page
        home.findViewById<View>(R.id.btn_mine_view).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(3, pager.currentItem)
    }

    @Test
    fun launcherShowsTheHomeFeedBlocksFromTheStandIn() {
        val home = launch(null).last()
        val feed = home.findViewById<RecyclerView>(R.id.recycler_view)
        // the module list and each block's data come from the stand-in: great deals, coins products, recommended hotels,
        // seen while the list scrolls down through its blocks
        TestApp.waitFor("feed blocks") {
            val seen = HashSet<String>()
            for (i in 0 until (feed.adapter?.itemCount ?: 0)) {
                feed.scrollToPosition(i)
                ShadowLooper.idleMainLooper()
                seen.addAll(texts(feed))
            }
            seen.containsAll(listOf("Peak tram + Sky terrace", "Pay with coins", "Recommended hotels"))
        }
        // the member header (above the list) offers a guest the coins row; the nav grid and discount blocks show
        assertTrue(views(home.window.decorView).filterIsInstance<com.ixvelia.welmevel.home.view.pro.HomeBlockNewHeaderProView>().single().let { texts(it) }.contains("Log in to earn coins"))
        val blocks = feedBlocks(home, "HomeBlockNavGridProView", "HomeDiscountProView")
        assertTrue(texts(blocks.getValue("HomeDiscountProView")).contains("New member coupons"))
    }

    @Test
    fun aBannerTapInTheLaunchedFeedOpensItsPage() {
        val home = launch(null).last()
        val banner = feedBlocks(home, "HomeBlockBannerProView").getValue("HomeBlockBannerProView")
            .findViewById<com.youth.banner.Banner<*, *>>(R.id.banner)
        ShadowLooper.idleMainLooper()
        // the page showing now (the banner turns on its own)
        val page = (banner.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(banner.currentItem)!!.itemView
        val tapped = page.getTag(com.youth.banner.R.id.banner_data_key) as com.ixvelia.welmevel.home.entity.BannerBodyEntity.HomeBannerEntity
        page.performClick()
        ShadowLooper.idleMainLooper()
        val web = shadowOf(home).nextStartedActivity
        assertEquals(com.ixvelia.welmevel.web.WebActivity::class.java.name, web.component!!.className)
        // the web container opens the tapped banner's page
        val url = web.getStringExtra("url")!!
        assertTrue(url, url.startsWith("https://app.travel.example/pbase/activity/") && tapped.jumpUrl!!.endsWith(url.substringAfterLast('/')))
    }

    @Test
    fun signedInTheHeaderShowsTheMembersLevelAndTheFeedTheUpcomingTrip() {
        setUserToken(backend.store().openSession(backend.store().userByLogin("51234567")))
        // the module list an earlier (guest) start kept on this phone would show first
        app.events2.ViewUtils2.storageFor("MODULE_LIST_KEY").remove("MODULE_LIST_DATA_KEY")
        try {
            val home = launch(null).last()
            val trip = feedBlocks(home, "HomeBlockTripOrderProView").getValue("HomeBlockTripOrderProView")
            assertTrue(texts(trip).toString(), texts(trip).contains("Upcoming trips"))
            val header = views(home.window.decorView).filterIsInstance<com.ixvelia.welmevel.home.view.pro.HomeBlockNewHeaderProView>().single()
            assertTrue(texts(header).toString(), texts(header).contains("Silver"))
        } finally {
            clearLoginInfo()
        }
    }

    @Test
    fun backOnTheHomeScreenTheAppAsksForNotifications() {
        val home = launch(null).last() as HomePageActivity
        val controller = controllers.first { it.get() === home }
        // the first session only reports the permission's state; the user leaves and comes back
        controller.pause().stop()
        ShadowLooper.idleMainLooper()
        controller.restart().resume()
        ShadowLooper.idleMainLooper()
        // the system's permission prompt, asked for notifications (and images) through XXPermissions
        val asked = generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.action == "android.content.pm.action.REQUEST_PERMISSIONS" }
        assertNotNull(asked)
        assertTrue(asked!!.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!.contains("android.permission.POST_NOTIFICATIONS"))
    }

    @Test
    fun signedInTheHotelPageShowsTheMembersRightsAndATapOpensOne() {
        setUserToken(backend.store().openSession(backend.store().userByLogin("51234567")))
        try {
            val page = launch("welmevel://hotel/page").last()
            val rights = page.findViewById<com.ixvelia.welmevel.member.view.MemberRightsView>(com.ixvelia.welmevel.hotelentrance.R.id.view_member)
            TestApp.waitFor("member rights") { rights.visibility == View.VISIBLE }
            val list = rights.findViewById<RecyclerView>(com.ixvelia.welmevel.member.R.id.rv_rights)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 400)
            TestApp.clearClickGuards()
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            ShadowLooper.idleMainLooper()
            val web = shadowOf(page).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertTrue(web!!.getStringExtra("url")!!, web.getStringExtra("url")!!.contains("pbase/member/"))
        } finally {
            clearLoginInfo()
        }
    }

    @Test
    fun settingLinkOpensTheSettingsScreenThroughTheLauncher() {
        val started = launch("welmevel://setting/page").map { it.javaClass }
        assertEquals(LaunchActivity::class.java, started.first())
        assertTrue(started.any { it == HomePageActivity::class.java })
        assertEquals(SettingActivity::class.java, started.last())
    }

    @Test
    fun homeLinksOpenTheirTabOnTheOpenHomeScreen() {
        for ((link, tab) in listOf("welmevel://home/message" to 2, "welmevel://home/account" to 3, "welmevel://home/order" to 1, "welmevel://home/itinerary" to 1)) {
            val home = launch(link).last()
            assertTrue(link, home is HomePageActivity)
            assertEquals(link, tab, home.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        }
    }

    @Test
    fun aBusinessTypeOnTheHomeLinkForwardsToThatSearchEntrance() {
        // flight's entrance is the flight web page (route_config.json)
        val started = launch("welmevel://home/page?businessType=flight")
        assertTrue(started.any { it is HomePageActivity })
        val last = started.last()
        assertTrue(last.javaClass.name, last !is HomePageActivity && last.intent.toUri(0).contains("itlflight"))
    }

    @Test
    fun tabPageViewsReachTheStandInsBehaviourLogAfterStart() {
        val home = launch(null).last()
        // app.globalinit gave the shared reporter its tracker and BaseFragment its page observer
        assertNotNull(AppHelper.getEventReporter().tracker)
        val behaviourLogs = { backend.store().received("report").filter { it["path"].toString().endsWith("useBehaviorLog/appPostData") } }
        // Each tab switch reports the pages that disappear and appear; the 15th cached event sends the batch
        val tabs = listOf(R.id.btn_mine_view, R.id.btn_order_view, R.id.btn_message_view, R.id.btn_home_view)
        for (round in 0 until 6) {
            if (behaviourLogs().isNotEmpty()) break
            tabs.forEach { home.findViewById<View>(it).performClick(); ShadowLooper.idleMainLooper() }
        }
        TestApp.waitFor("a batch of page views posted") { behaviourLogs().isNotEmpty() }
        // The tracker has its app identity, so the batch goes out encrypted as to the real server
        assertFalse(behaviourLogs().first()["readable"] as Boolean)
    }

    @Test
    fun aTapOnTheHomeSearchBoxIsReportedAsAClick() {
        val home = launch(null).last()
        var box: View? = null
        // the search block (in the feed, or in its sticky container once scrolled)
        TestApp.waitFor("search block") {
            box = views(home.window.decorView).firstOrNull { it.javaClass.simpleName.startsWith("HomeBlockSearch") }?.findViewById(R.id.search_layout)
            box != null
        }
        // the reporter's cached batch, emptied so the tap's event is the first of the next batch
        val batch = StorageManager.getStorage("welmevel_storage_indicator")
        batch.clear()
        box!!.performClick()
        // the search block's click listener hands the tap to IndicatorAspect, which reports it with its position
        TestApp.waitFor("click cached") { batch.allValues().any { it.contains("\"action\":\"click\"") && it.contains("HomeBlockSearch") } }
    }

    @Test
    fun aLoginBroadcastAfterStartQueriesTheCampaignCoinsOnce() {
        val home = launch(null).last()
        val login = Intent("login").putExtra("login_result", true)
        LocalBroadcastManager.getInstance(home).sendBroadcast(login)
        ShadowLooper.idleMainLooper()
        // the campaign receiver registered at start took the query; the flag holds until its answer is shown
        assertTrue(WelmeVelActivityManager.initialized)
        // a login that only failed starts nothing
        WelmeVelActivityManager.initialized = false
        LocalBroadcastManager.getInstance(home).sendBroadcast(Intent("login").putExtra("login_result", false))
        ShadowLooper.idleMainLooper()
        assertFalse(WelmeVelActivityManager.initialized)
    }

    @Test
    fun signedOutTheOrderLinkOpensTheOrdersTabAskingForLogin() {
        // signed out, the A/B value picks the order list for the second tab
        RuntimeEnvironment.getApplication()
        ABCacheStore.cache[itineraryAb] = "B"
        val home = launch("welmevel://home/order").last() as HomePageActivity
        val orders = home.supportFragmentManager.fragments.filterIsInstance<OrderFragment>().single()
        val button = orders.requireView().findViewById<TextView>(com.ixvelia.welmevel.order.R.id.btn_empty)
        TestApp.waitFor("the login button") { button.isShown }
        assertEquals(home.getString(com.ixvelia.welmevel.order.R.string.app_70001_order_logout_btn), button.text.toString())
    }

    @Test
    fun signedInTheItineraryLinkShowsTheTripsAndTheirCardActionsWork() {
        val app = RuntimeEnvironment.getApplication()
        setUserToken(backend.store().openSession(backend.store().userByLogin("51234567")))
        // an earlier run put this phone in the itinerary variant (A) of the second tab's A/B test
        ABCacheStore.cache[itineraryAb] = "A"
        try {
            val home = launch("welmevel://home/itinerary").last() as HomePageActivity
            assertEquals(1, home.findViewById<ViewPager2>(R.id.view_pager).currentItem)
            val travel = home.supportFragmentManager.fragments.filterIsInstance<TravelFragment>().single()
            val cards = { travel.timelineAdapter.items.filter { it.card != null } }
            TestApp.waitFor("journey cards") { cards().size >= 5 }
            val list = travel.binding.rvTravelList
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 20000)
            fun cardView(type: TravelCardType) = list.findViewHolderForAdapterPosition(
                travel.timelineAdapter.items.indexOfFirst { it.card?.cardType == type })!!.itemView

            // the bus card's button opens the ride voucher
            views(cardView(TravelCardType.BUS)).first { it is TextView && it.text.toString() == "Ride voucher" }.performClick()
            ShadowLooper.idleMainLooper()
            // (a campaign popup of the home screen may show meanwhile)
            val voucher = ShadowDialog.getShownDialogs().filterIsInstance<TravelBusVoucherDialog>().last()
            assertEquals("Scan to board", voucher.binding.tvTabScan.text.toString())
            voucher.dismiss()

            // the hotel card's copy icon puts the address on the clipboard
            cardView(TravelCardType.HOTEL).findViewById<View>(com.ixvelia.welmevel.order.R.id.iv_copy_container).performClick()
            val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
            assertEquals("8 Harbour Road, Wan Chai", clip.getItemAt(0).text.toString())

            // its contact button opens the hotel's contact sheet
            views(cardView(TravelCardType.HOTEL)).first { it is TextView && it.text.toString() == "Contact hotel" }.performClick()
            ShadowLooper.idleMainLooper()
            ShadowDialog.getShownDialogs().filterIsInstance<TravelHotelContactDialog>().last().dismiss()

            // a tap on the bus card opens its order's page in the web container
            cardView(TravelCardType.BUS).findViewById<View>(com.ixvelia.welmevel.order.R.id.layout_card_body).performClick()
            ShadowLooper.idleMainLooper()
            val page = shadowOf(home).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            assertTrue(page.getStringExtra("url")!!, page.getStringExtra("url")!!.contains("pbase/order/detail?orderId=BU24006"))
        } finally {
            clearLoginInfo()
        }
    }

    /**
     * The feed's blocks by view class, gathered while the list scrolls through them, once each of
     * [wanted] has shown (10 s at most).
     */
    private fun feedBlocks(home: Activity, vararg wanted: String): Map<String, View> {
        val feed = home.findViewById<RecyclerView>(R.id.recycler_view)
        val blocks = LinkedHashMap<String, View>()
        val shown = { wanted.all { blocks[it]?.visibility == View.VISIBLE } }
        for (round in 0 until 50) {
            for (i in 0 until (feed.adapter?.itemCount ?: 0)) {
                feed.scrollToPosition(i)
                ShadowLooper.idleMainLooper()
                views(feed).filterIsInstance<com.ixvelia.welmevel.lego.view.CommentViewWrapperPro>()
                    .mapNotNull { it.getChildAt(0) }.forEach { blocks[it.javaClass.simpleName] = it }
            }
            if (shown()) break
            Thread.sleep(200)
        }
        assertTrue(blocks.map { it.key + ":" + it.value.visibility }.toString(), shown())
        return blocks
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
