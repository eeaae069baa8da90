package com.ixvelia.welmevel.launch

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil3.SingletonImageLoader
import coil3.transition.CrossfadeDrawable
import org.robolectric.annotation.GraphicsMode
import android.app.Dialog
import com.ixvelia.welmevel.glb.GlobalBehaviorProvider
import com.ixvelia.welmevel.widget.dialog.UpdateDialog
import com.ixvelia.welmevel.widget.dialog.CommonDialog
import com.ixvelia.welmevel.widget.dialog.GoldCoinsDialog
import android.content.ContentUris
import android.provider.MediaStore
import com.ixvelia.welmevel.glb.screenshot.ScreenshotManager
import com.ixvelia.welmevel.share.dialog.ShareDialog
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.webkit.WebView
import com.ixvelia.welmevel.message.fragment.MessageWebFragment
import com.ixvelia.welmevel.popup.PopupHelper
import com.ixvelia.welmevel.push.WelmeVelPushService
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.bridge2.AppHelper
import com.ixvelia.welmevel.abtesting.ABCacheStore
import com.ixvelia.welmevel.abtesting.ABStorage
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.lifecycle.lifecycleScope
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
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.home.activity.HomePageActivity
import com.ixvelia.welmevel.home.repository.HomeModulesRepository
import com.ixvelia.welmevel.order.adapter.OrderListAdapter
import com.ixvelia.welmevel.order.fragment.OrderFragment
import com.ixvelia.welmevel.order.travel.dialog.TravelBusVoucherDialog
import com.ixvelia.welmevel.order.travel.dialog.TravelHotelContactDialog
import com.ixvelia.welmevel.order.travel.entity.TravelCardType
import com.ixvelia.welmevel.order.travel.entity.TravelTimelineItem
import com.ixvelia.welmevel.order.travel.widget.TravelUnavailableNoticeView
import com.ixvelia.welmevel.order.travel.fragment.TravelFragment
import com.ixvelia.welmevel.pay.activity.PaymentActivity
import util.FilterOptions
import org.robolectric.shadows.ShadowToast
import com.ixvelia.welmevel.setting.ui.SettingActivity
import com.ixvelia.welmevel.setting.ui.SettingCurrencyActivity
import com.ixvelia.welmevel.mine.MineFragment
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.backend.AppPointer
import stubs.backend.HostTunnel
import com.ixvelia.bridge.DWebView
import stubs.backend.StubBackend
import stubs.backend.Store as StubStore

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
    /** The system's permission prompts the app asked for while launched. */
    private val prompts = ArrayList<Intent>()
    private val itineraryAb = "20260309_welmevel_itinerary"

    @Before
    fun start() {
        // TEOApplication configures the logger once per process; each test builds it again
        LogcatLogger.enabled = false
        // The home module list is process state too (an object's LiveData): a new process has none
        HomeModulesRepository.moduleListLiveData.value = null
        // The stores outlive a test as they outlive a process: a new phone keeps no module list of an
        // earlier start, and has not been activated nor asked for notifications yet
        if (StorageManager.initialized) {
            app.events2.ViewUtils2.storageFor("MODULE_LIST_KEY").remove("MODULE_LIST_DATA_KEY")
            StorageManager.get("default_id").removeAll(arrayOf("activeBefore", "request_notice_and_storage_count"))
            // nor a language, currency or site that an earlier test chose (the start stores the device's)
            listOf("storage_key_locale", "storage_key_currency", "storage_key_site").forEach { LocaleProvider.storage.remove(it) }
        }
        // So is the popup query's 500 ms guard: a home page of the test before may have asked just now
        PopupHelper::class.java.getDeclaredField("lastQueryTime").apply { isAccessible = true }.setLong(PopupHelper, 0L)
        trustProps.forEach { saved[it] = System.getProperty(it) }
        backend = StubBackend.start(0)
        val files = RuntimeEnvironment.getTempDirectory()
            .createIfNotExists("com.ixvelia.welmevel-dataDir").resolve("files").toFile()
        AppPointer.pointAppAt(backend, files)
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3a9c1e7b2d4a60")
        // The campaign query flag is process state too
        WelmeVelActivityManager.initialized = false
        // So is the screenshot watcher: each start's Application registers it again
        ScreenshotManager.isEnabled = false
    }

    @After
    fun stop() {
        // The screens go to the background (home blocks ask again when stopped); calls still running end (or
        // are cancelled) now, while the screens are up: their answers (a login's campaign coin answer, error
        // toasts) land on this app; one sent later fails on the stopped stand-in
        controllers.asReversed().forEach { it.pause().stop() }
        // (the requests the stopped blocks send go out before the stand-in stops)
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        TestApp.stopBackend(backend)
        // The activities end with the test, so no later test meets their observers
        controllers.asReversed().forEach { it.destroy() }
        controllers.clear()
        // The A/B variant that picks the second tab is process state too
        forgetItineraryAb()
        // the error toasts of calls the closing screens sent to the stopped stand-in land on this app
        TestApp.awaitCalls(quiet = 10)
        // the start's reporters and downloaded language packs are process state too: no later test meets them
        TestApp.forgetAppStart()
        trustProps.forEach { p -> saved[p]?.let { System.setProperty(p, it) } ?: System.clearProperty(p) }
    }

    /** Forgets the itinerary A/B value wherever the app keeps it (memory and its stored copy), as a new phone has none. */
    private fun forgetItineraryAb() {
        ABCacheStore.cache.remove(itineraryAb)
        ABStorage.cache.remove(itineraryAb)
        ABCacheStore.storage.remove(itineraryAb)
    }

    /**
     * Starts the launcher with intent and every activity the app starts after it, as the system
     * would: an intent for the open home screen (singleTask) reaches it as a new intent.
     */
    private fun launch(link: String?, tapped: Intent? = null): List<Activity> {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = tapped ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        if (link != null) intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(intent!!.component)
        val started = ArrayList<Activity>()
        // Lottie's static cache of read animations outlives an Application here: each start reads afresh
        LottieCompositionFactory.clearCache(app)
        var home: ActivityController<HomePageActivity>? = null
        while (intent != null && started.size < 5) {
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
            // the system's permission prompt (a start after the first asks for notifications) is no activity of the app
            intent = generateSequence { shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity }
                .onEach { if (it.component == null) prompts.add(it) }.firstOrNull { it.component != null }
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
        // a module list naming a block this app has not: the feed lays out the blocks it has
        HomeModulesRepository.moduleListLiveData.value = listOf(
            com.ixvelia.welmevel.home.entity.ModuleListEntity("HomeBlockNotInThisApp"), com.ixvelia.welmevel.home.entity.ModuleListEntity("HomeBlockBanner"))
        ShadowLooper.idleMainLooper()
        val laid = (feed.adapter as ConcatAdapter).adapters.filterIsInstance<com.ixvelia.welmevel.home.adapter.LegoSingleItemAdapter>()
        assertEquals(listOf("HomeBannerController"), laid.map { it.legoController.javaClass.simpleName })
    }


    @Test
    fun theLaunchedFeedFillsTheEntrancesFlashSaleAndWaterfallWhoseFeedbackDropsTheCard() {
        val app = RuntimeEnvironment.getApplication()
        val home = launch(null).last()
        val blocks = feedBlocks(home, "HomeBlockBusinessEntranceProView", "HomeBlockNavGridProView", "HomeSecKillHomeProView")
        val feed = home.findViewById<RecyclerView>(R.id.recycler_view)
        val parts = (feed.adapter as ConcatAdapter).adapters
        // the entrance block shows the stand-in's business entrances; the grid's hotel tile opens the hotel page
        val entrances = parts.filterIsInstance<com.ixvelia.welmevel.home.adapter.LegoSingleItemAdapter>()
            .map { it.legoController }.filterIsInstance<com.ixvelia.welmevel.home.controller.HomeBlockBusinessEntranceController>().single()
        TestApp.waitFor("the entrances") {
            backend.store().requestLog().contains("POST sea_shell/sea_turtle_api/homePageBusiness/entranceInfo -> 200") &&
                entrances.entrances.value?.businessDetailList?.firstOrNull()?.businessName == "Hotels"
        }
        val grid = blocks.getValue("HomeBlockNavGridProView").findViewById<ViewGroup>(R.id.layout_dynamic)
        TestApp.clearClickGuards()
        (grid.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue((shadowOf(home).nextStartedActivity ?: shadowOf(app).nextStartedActivity).component!!.className.contains("hotelentrance"))

        // the flash sale lists today's goods; a tap on the first opens its goods page
        val sale = blocks.getValue("HomeSecKillHomeProView") as com.welmevel.activities.seckill.pro.HomeSecKillHomeProView
        assertTrue(texts(sale).contains("Today's flash sale"))
        val page = (sale.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0) as com.welmevel.activities.adapter.ViewBindingPagerAdapter.ViewHolder
        TestApp.clearClickGuards()
        page.binding.oneItem.root.performClick()
        ShadowLooper.idleMainLooper()
        val goods = shadowOf(home).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertTrue(goods.getStringExtra("url")!!, goods.getStringExtra("url")!!.contains("/detail?spuId="))

        // the waterfall below the blocks holds the stand-in's feed: banners, goods, a travel mate's card, flash sale, hotels
        val waterfall = parts.filterIsInstance<com.ixvelia.welmevel.home.adapter.StaggeredGridAdapter>().single()
        TestApp.waitFor("the waterfall") { waterfall.items.any { it.type == 5 } }
        assertTrue(waterfall.items.map { it.type }.toString(), waterfall.items.map { it.type }.containsAll(listOf(1, 2, 3, 4, 5)))
        // a long press on the mate's card offers feedback; "not interested" sends it and drops the card
        val at = waterfall.items.indexOfFirst { it.goomateData?.id == "GM1" }
        val offset = parts.takeWhile { it !== waterfall }.sumOf { it.itemCount }
        feed.scrollToPosition(offset + at)
        ShadowLooper.idleMainLooper()
        val card = feed.findViewHolderForAdapterPosition(offset + at) as com.ixvelia.welmevel.home.adapter.StaggeredGridAdapter.GooMateVH
        card.itemView.performLongClick()
        assertEquals(View.VISIBLE, card.binding.viewMask.visibility)
        card.binding.viewMask.binding.unlikeLayout.performClick()
        assertTrue(waterfall.items.none { it.goomateData?.id == "GM1" })
        // the stand-in cannot read the item in the encrypted body: it refuses (4001), which the app does not wait for
        TestApp.waitFor("the feedback sent") { backend.store().requestLog().contains("POST sea_shell/sea_octopus_api/waterfallFlow/feedback -> 4001") }
    }

    /** The feed's coupon block, its first coupon tapped: the sheet listing the home page's coupons. */
    private fun couponSheet(home: Activity): com.ixvelia.welmevel.discount.dialog.CouponBottomDialog {
        val block = feedBlocks(home, "HomeBlockCouponProView").getValue("HomeBlockCouponProView")
        val list = block.findViewById<RecyclerView>(com.ixvelia.welmevel.discount.R.id.rv_list)
        assertEquals(3, list.adapter!!.itemCount)
        assertTrue(texts(list).contains("10% off hotels"))
        // laid out now: the rows' holders exist even if the feed's last layout came before the coupons
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        TestApp.clearClickGuards()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = ShadowDialog.getShownDialogs().filterIsInstance<com.ixvelia.welmevel.discount.dialog.CouponBottomDialog>().single()
        TestApp.waitFor("the sheet's coupons") { sheet.offer.itemList.size == 3 }
        return sheet
    }

    @Test
    fun signedOutTheLaunchedFeedsCouponsOpenTheirSheetWhoseClaimAsksForLogin() {
        val home = launch(null).last()
        // the discount block lists the same coupons under the position's title
        assertTrue(texts(feedBlocks(home, "HomeDiscountProView").getValue("HomeDiscountProView")).contains("New member coupons"))
        val sheet = couponSheet(home)
        TestApp.clearClickGuards()
        sheet.binding.btnBottom.performClick()
        ShadowLooper.idleMainLooper()
        val login = shadowOf(home).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(login.component!!.className, login.component!!.className.contains("Login"))
        assertTrue(backend.store().requestLog().none { it.contains("exclusiveOffer/claim") })
    }

    @Test
    fun signedInAClaimFromTheLaunchedFeedsCouponDetailShowsTheStandInsRefusal() {
        val member = backend.store().userByLogin("51234567")
        setUserToken(backend.store().openSession(member))
        try {
            val sheet = couponSheet(launch(null).last())
            val list = sheet.binding.rvList
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            TestApp.clearClickGuards()
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(com.ixvelia.welmevel.discount.R.id.tv_details).performClick()
            ShadowLooper.idleMainLooper()
            val detail = ShadowDialog.getShownDialogs().filterIsInstance<com.ixvelia.welmevel.discount.dialog.CouponDetailDialog>().single()
            assertEquals("Claim", detail.binding.btnBottom.text.toString())
            TestApp.clearClickGuards()
            detail.binding.btnBottom.performClick()
            // the coupon to claim goes in the encrypted body: the stand-in refuses (4001), and the app's
            // network error handler shows the answer's message; nothing is claimed
            TestApp.waitFor("the refusal shown") { ShadowToast.getTextOfLatestToast()?.toString()?.startsWith("Request body unreadable by the stand-in server (needs batchNo)") == true }
            assertTrue(backend.store().requestLog().contains("POST sea_shell/sea_octopus_api/home/exclusiveOffer/claim -> 4001"))
            assertTrue(backend.store().claimedBy(member["memberId"] as String).isEmpty())
        } finally {
            clearLoginInfo()
        }
    }

    @Test
    @Config(qualifiers = "en-rHK")
    fun onAHongKongPhoneTheLaunchedFeedShowsTheCardPartnersWhoseTapListsThem() {
        // a new phone in Hong Kong (no language, currency nor site chosen): its first start takes site HK,
        // whose module list has the credit block
        val chosen = listOf("storage_key_locale", "storage_key_currency", "storage_key_site")
        if (StorageManager.initialized) chosen.forEach { com.ixvelia.welmevel.base.LocaleProvider.storage.remove(it) }
        try {
            val home = launch(null).last()
            val credit = feedBlocks(home, "HomeBlockCreditProView").getValue("HomeBlockCreditProView")
            assertTrue(texts(credit).toString(), texts(credit).contains("Card offers"))
            TestApp.clearClickGuards()
            credit.performClick()
            ShadowLooper.idleMainLooper()
            val partners = ShadowDialog.getShownDialogs().filterIsInstance<com.ixvelia.welmevel.home.dialog.CreditBottomDialog>().single()
            assertEquals("Card offers", partners.binding.titleView.text.toString())
            assertEquals(2, partners.binding.recyclerView.adapter!!.itemCount)
        } finally {
            // the next test's phone is a new one too
            chosen.forEach { com.ixvelia.welmevel.base.LocaleProvider.storage.remove(it) }
        }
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLaunchedFeedsNavigationGridShowsThePicturesLoadedFromTheStandIn() {
        // Coil's one loader is process state: this start installs its own again, with this start's network client
        SingletonImageLoader.reset()
        HostTunnel.open(backend).use {
            val home = launch(null).last()
            val grid = feedBlocks(home, "HomeBlockNavGridProView").getValue("HomeBlockNavGridProView")
            // the app's image loader decodes the stand-in's 48x32 pictures into the grid's tiles
            fun picture(d: Drawable?) = ((d as? CrossfadeDrawable)?.end ?: d) as? BitmapDrawable
            TestApp.waitFor("the tiles' pictures") {
                ShadowLooper.idleMainLooper()
                views(grid).filterIsInstance<ImageView>().let { tiles ->
                    tiles.isNotEmpty() && tiles.all { picture(it.drawable)?.bitmap?.let { b -> b.width == 48 && b.height == 32 } == true }
                }
            }
        }
    }

    @Test
    fun aNetworkChangeOnTheHomeScreenIsLoggedWithItsTransport() {
        RuntimeEnvironment.getApplication()
        StorageManager.getStorage("report_event").clear()
        val home = launch(null).last()
        // the phone moves to Wi-Fi: the system tells the network callbacks the home screen registered
        val cm = home.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, wifi) }
        ShadowLooper.idleMainLooper()
        // its device log (event 11650) names the transport
        val stored = StorageManager.getStorage("report_event")
        TestApp.waitFor("the network log kept") {
            stored.allKeys().orEmpty().any { k -> stored.getString(k).orEmpty().let { it.contains("11650") && Regex("isWiFi\\W+true").containsMatchIn(it) } }
        }
    }

    @Test
    fun signedInTheFeedShowsTheMembersLevelUpcomingTripHotDealsAndCoinsZoneAndTheLevelRowOpensItsPage() {
        setUserToken(backend.store().openSession(backend.store().userByLogin("51234567")))
        try {
            val home = launch(null).last()
            val blocks = feedBlocks(home, "HomeBlockTripOrderProView", "HomeBlockHotDealsProView", "HomeBlockGCoinsZoneProView")
            assertTrue(texts(blocks.getValue("HomeBlockTripOrderProView")).contains("Upcoming trips"))
            assertTrue(texts(blocks.getValue("HomeBlockHotDealsProView")).contains("Popular deals"))
            assertTrue(texts(blocks.getValue("HomeBlockGCoinsZoneProView")).toString(), texts(blocks.getValue("HomeBlockGCoinsZoneProView")).contains("Coins mall"))
            val header = views(home.window.decorView).filterIsInstance<com.ixvelia.welmevel.home.view.pro.HomeBlockNewHeaderProView>().single()
            TestApp.waitFor("the member's level") { texts(header).contains("Silver") }
            // the level row opens the member's level page
            TestApp.clearClickGuards()
            header.binding.memberLayout.performClick()
            ShadowLooper.idleMainLooper()
            val page = shadowOf(home).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals("https://app.travel.example/points/en-HK/member", page.getStringExtra("url"))
        } finally {
            clearLoginInfo()
        }
    }

    @Test
    fun signedOutTheItineraryRecommendsHotCityHotelsWhoseTapOpensTheHotel() {
        RuntimeEnvironment.getApplication()
        ABCacheStore.cache[itineraryAb] = "A"
        val home = launch("welmevel://home/itinerary").last() as HomePageActivity
        val travel = home.supportFragmentManager.fragments.filterIsInstance<TravelFragment>().single()
        TestApp.waitFor("the hot-city hotels") { travel.childFragmentManager.fragments.any { it is com.ixvelia.welmevel.hothotel.fragment.HomeHotelFragment } && texts(travel.requireView()).contains("Central Park Inn") }
        val list = views(travel.requireView()).filterIsInstance<RecyclerView>().last { r -> (0 until r.childCount).any { texts(r.getChildAt(it)).contains("Central Park Inn") } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Central Park Inn") }.performClick()
        ShadowLooper.idleMainLooper()
        val web = shadowOf(home).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(web.getStringExtra("url")!!, web.getStringExtra("url")!!.contains("hotel/detail?hotelId="))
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
    fun aLaterStartAsksForNotificationsAtOnce() {
        // the first start only reports the permission's state
        launch(null)
        assertTrue(prompts.isEmpty())
        controllers.asReversed().forEach { it.pause().stop().destroy() }
        controllers.clear()
        // the next start has been activated before: it asks at once
        launch(null)
        assertTrue(prompts.single().getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!.contains("android.permission.POST_NOTIFICATIONS"))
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
    fun anAdjustTrackerOrAppLinkOpensTheAppsPageItCarries() {
        val app = RuntimeEnvironment.getApplication()
        // a tapped tracker or app link reaches the launcher, which opens welmevel://setting/page
        for (link in listOf("https://wpwv.adj.st/setting/page", "https://link.app.example/setting/page", "https://apps.go.example/setting/page")) {
            val tapped = app.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE), 0)
            assertEquals(link, LaunchActivity::class.java.name, tapped?.activityInfo?.name)
        }
        assertEquals(SettingActivity::class.java, launch("https://link.app.example/setting/page").last().javaClass)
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
    fun aTabTapAfterTheStartBatchReachesTheTrackPath() {
        // the report host is a literal of the app: reached through the tunnel, as the launcher does
        HostTunnel.open(backend).use {
            // events an earlier test left on the phone are gone: a new phone's queue is empty
            RuntimeEnvironment.getApplication()
            StorageManager.getStorage("report_event").clear()
            val home = launch(null).last()
            val tracks = { backend.store().received("report").count { it["path"].toString().endsWith("seaManatee/track") } }
            // the start's page views and device logs fill the first batch of ten
            TestApp.waitFor("the start's batch posted") { tracks() >= 1 }
            val stored = StorageManager.getStorage("report_event")
            val tap = { id: Int -> TestApp.clearClickGuards(); home.findViewById<View>(id).performClick(); ShadowLooper.idleMainLooper() }
            // a tap on the Me tab reports the Me page (event 12182), kept on the phone until the next ten go out
            val before = stored.allKeys()?.toSet().orEmpty()
            val sentBefore = tracks()
            tap(R.id.btn_mine_view)
            var tapped: String? = null
            // kept, or already gone out with the next ten when the queue was nearly full
            TestApp.waitFor("the tap's event kept or sent") {
                tapped = tapped ?: stored.allKeys()?.firstOrNull { it !in before && stored.getString(it)?.contains("12182") == true }
                tapped != null || tracks() > sentBefore
            }
            // more taps until the next ten go out; the stand-in takes the batch and the tap's event leaves the queue
            for (round in 0 until 15) {
                if (tapped == null || stored.getString(tapped!!) == null) break
                tap(R.id.btn_home_view)
                tap(R.id.btn_mine_view)
                Thread.sleep(100)
            }
            TestApp.waitFor("the tap's event sent") { tapped == null || stored.getString(tapped!!) == null }
            assertTrue(tracks() > 1)
        }
    }

    @Test
    fun aPagesRequestTimingsReachTheNetworkMonitorLog() {
        HostTunnel.open(backend).use {
            // flight's entrance is a web page (route_config.json); its page reports a request's timings
            val page = launch("welmevel://home/page?businessType=flight").last()
            val web = views(page.window.decorView).filterIsInstance<DWebView>().first()
            val bridge = shadowOf(web).getJavascriptInterface("_dsbridge") as DWebView.InnerJavascriptInterface
            bridge.call("network.performanceTrack", """{"data":{"host":"app.travel.example","url":"https://app.travel.example/itlflight/list",
                "status":"200","dnstime":"12","tcptime":"30","ssltime":"41","fptime":"95","rptime":"20","resptime":"180","ipaddr":"127.0.0.1"}}""")
            TestApp.waitFor("timings posted to the monitor log") {
                backend.store().received("report").any { it["path"].toString().endsWith("SDKSaveNetworkMonitor") }
            }
        }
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
    fun theStartTakesItsAbAndConfigValuesFromTheStandIn() {
        // the stand-in puts every phone in the order list variant (B) of the second tab's experiment
        backend.store().file("start.json").let { data ->
            StubStore.list(data, "experiments").map { StubStore.map(it) }.single { it["expNo"] == itineraryAb }["versions"] = listOf("B")
        }
        // a new process: no A/B value fetched yet, the built-in language texts on
        ABStorage.loaded = false
        ABCacheStore.cache.remove(itineraryAb)
        router.Router.useLocalI18n = true
        // TEOApplication.onCreate fetches the A/B values and (launchinit.action) appConfig/all
        RuntimeEnvironment.getApplication()
        TestApp.waitFor("the stand-in's A/B value") { ABCacheStore.cache[itineraryAb] == "B" }
        // the stand-in's useLocalI18n "1" turns the app to the downloaded language texts
        TestApp.waitFor("the stand-in's config applied") { !router.Router.useLocalI18n }
        // the home screen reads the value: its second tab is the order list, not the itinerary
        val home = launch(null).last() as HomePageActivity
        home.findViewById<View>(R.id.btn_order_view).performClick()
        ShadowLooper.idleMainLooper()
        val fragments = home.supportFragmentManager.fragments
        assertTrue(fragments.any { it is OrderFragment })
        assertFalse(fragments.any { it is TravelFragment })
        // the language switch is process state: a next start begins with the built-in texts
        router.Router.useLocalI18n = true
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
    fun anOlderAppIsOfferedTheUpdateWhoseButtonsOpenTheDownloadAndClose() {
        val app = RuntimeEnvironment.getApplication()
        val home = launch(null).last()
        // the home page's popup for any audience, while the app is older than the stand-in's latest version
        TestApp.waitFor("the update popup") { ShadowDialog.getShownDialogs().any { it is UpdateDialog } }
        val update = ShadowDialog.getShownDialogs().filterIsInstance<UpdateDialog>().single()
        update.findViewById<View>(com.ixvelia.welmevel.widget.R.id.btn_bottom)!!.performClick()
        val download = shadowOf(home).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals("https://app.travel.example/download", download.dataString)
        assertTrue("the update button leaves the popup up", update.isShowing)
        update.findViewById<View>(com.ixvelia.welmevel.widget.R.id.img_close)!!.performClick()
        assertFalse(update.isShowing)
    }

    @Test
    fun signedInALoginShowsTheInviteRewardWhoseButtonClosesIt() {
        setUserToken(backend.store().openSession(backend.store().userByLogin("51234567")))
        try {
            val home = launch(null).last()
            LocalBroadcastManager.getInstance(home).sendBroadcast(Intent("login").putExtra("login_result", true))
            // the campaign manager asks for the member's coin rewards 2 s after the login
            TestApp.waitFor("the invite reward shows") { ShadowDialog.getShownDialogs().any { it is CommonDialog } }
            val reward = ShadowDialog.getShownDialogs().filterIsInstance<CommonDialog>().single()
            assertTrue(reward.binding.content.text.toString(), reward.binding.content.text.contains("200"))
            reward.binding.button.performClick()
            assertFalse(reward.isShowing)
        } finally {
            clearLoginInfo()
        }
    }

    @Test
    fun signedInALoginShowsTheSignUpCoinsDialogWhichClosesItself() {
        setUserToken(backend.store().openSession(backend.store().userByLogin("0912345678")))
        // Robolectric's player decodes no file: it is told how long the sound plays (10 frames of 26 ms)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(261, 0) }
        try {
            val home = launch(null).last()
            LocalBroadcastManager.getInstance(home).sendBroadcast(Intent("login").putExtra("login_result", true))
            // the member's sign-up reward: the coins dialog plays its animation and sound from the app's assets
            TestApp.waitFor("the coins dialog shows") { ShadowDialog.getShownDialogs().any { it is GoldCoinsDialog && it.isShowing } }
            val coins = ShadowDialog.getShownDialogs().filterIsInstance<GoldCoinsDialog>().single()
            ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS)
            assertFalse(coins.isShowing)
        } finally {
            clearLoginInfo()
        }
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
    fun signedInTheOrderLinkListsTheOrdersByKindInTheTabTheStandInsAbValuePicks() {
        RuntimeEnvironment.getApplication()
        // a phone with no A/B value yet; the stand-in puts every device in the order list variant (B) of the second tab
        forgetItineraryAb()
        backend.store().file("start.json").let { data ->
            StubStore.list(data, "experiments").map { StubStore.map(it) }.single { it["expNo"] == itineraryAb }["versions"] = listOf("B")
        }
        setUserToken(backend.store().openSession(backend.store().userByLogin("51234567")))
        try {
            val home = launch("welmevel://home/order").last() as HomePageActivity
            TestApp.waitFor("the stand-in's A/B value") { ABCacheStore.cache[itineraryAb] == "B" }
            assertEquals(1, home.findViewById<ViewPager2>(R.id.view_pager).currentItem)
            val orders = home.supportFragmentManager.fragments.filterIsInstance<OrderFragment>().single()
            val list = orders.requireView().findViewById<RecyclerView>(com.ixvelia.welmevel.order.R.id.rv_list)
            val items = { (list.adapter as ConcatAdapter).adapters.filterIsInstance<OrderListAdapter>().single().items }
            TestApp.waitFor("the member's orders") { items().size == 7 && list.isShown }
            assertEquals(setOf("hotel", "flight", "train", "activity", "bus", "ship", "ticket"), items().map { it.projectTag }.toSet())
        } finally {
            clearLoginInfo()
        }
    }

    private fun orderRows(list: RecyclerView) = (list.adapter as ConcatAdapter).adapters.filterIsInstance<OrderListAdapter>().single().items

    /** Opens the orders tab (the A/B test's variant B) through its link, signed in as a member with orders of every kind. */
    private fun launchedOrdersTab(): Pair<OrderFragment, RecyclerView> {
        RuntimeEnvironment.getApplication()
        ABCacheStore.cache[itineraryAb] = "B"
        setUserToken(backend.store().openSession(backend.store().userByLogin("51234567")))
        val home = launch("welmevel://home/order").last() as HomePageActivity
        val orders = home.supportFragmentManager.fragments.filterIsInstance<OrderFragment>().single()
        val list = orders.requireView().findViewById<RecyclerView>(com.ixvelia.welmevel.order.R.id.rv_list)
        TestApp.waitFor("the member's orders") { orderRows(list).size == 7 && list.isShown }
        return orders to list
    }

    @Test
    fun theItinerarysAllOrdersEntryOpensTheOrderListPageWithTheMembersOrders() {
        try {
            val (home, travel) = openItinerary(backend.store().openSession(backend.store().userByLogin("51234567")))
            TestApp.clearClickGuards()
            travel.binding.cvAllOrders.performClick()
            ShadowLooper.idleMainLooper()
            // the route order.list (inner: reached from the app's own screens)
            val intent = shadowOf(home).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(com.ixvelia.welmevel.order.activity.AllOrderActivity::class.java.name, intent.component!!.className)
            val page = Robolectric.buildActivity(com.ixvelia.welmevel.order.activity.AllOrderActivity::class.java, intent).also { controllers.add(it) }.setup().get()
            val list = page.findViewById<RecyclerView>(com.ixvelia.welmevel.order.R.id.rv_list)
            TestApp.waitFor("the member's orders") { orderRows(list).size == 7 && list.isShown }
        } finally {
            clearLoginInfo()
        }
    }

    @Test
    fun theLaunchedOrdersTabsDeleteIsRefusedByTheStandInAndTheRowStays() {
        try {
            val (orders, list) = launchedOrdersTab()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 20000)
            list.findViewHolderForAdapterPosition(orderRows(list).indexOfFirst { it.orderSerialId == "TR24003" })!!.itemView.performLongClick()
            ShadowDialog.getLatestDialog().findViewById<View>(com.ixvelia.welmevel.widget.R.id.affirm_btn).performClick()
            // the loading dialog shows until the answer: the stand-in cannot read the order id in the encrypted body (4001)
            assertTrue(orders.loadingDialog.isShowing)
            TestApp.waitFor("the refusal") { !orders.loadingDialog.isShowing }
            assertEquals("POST sea_shell/sea_octopus_api/order/deleteOrder -> 4001", backend.store().requestLog().last { it.contains("deleteOrder") })
            assertTrue(orderRows(list).any { it.orderSerialId == "TR24003" })
            assertFalse(backend.store().isDeleted("TR24003"))
        } finally {
            clearLoginInfo()
        }
    }

    @Test
    fun theLaunchedOrdersTabsFilterReloadsTheListWithTheStandInsAnswer() {
        try {
            val (orders, list) = launchedOrdersTab()
            val root = orders.requireView()
            TestApp.waitFor("the saved filter options") { FilterOptions.loadFilterOptions(RuntimeEnvironment.getApplication()).filterOptions.isNotEmpty() }
            TestApp.clearClickGuards()
            root.findViewById<View>(com.ixvelia.welmevel.order.R.id.cv_filter).performClick()
            val sheet = ShadowDialog.getLatestDialog()
            val options = sheet.findViewById<RecyclerView>(com.ixvelia.welmevel.order.R.id.rv_list)
            options.measure(0, 0)
            options.layout(0, 0, 1080, 1920)
            views(options).first { it is TextView && it.text.toString() == "Completed" }.performClick()
            val asked = { backend.store().requestLog().count { it == "POST sea_shell/sea_octopus_api/order/orderList -> 200" } }
            val before = asked()
            sheet.findViewById<View>(com.ixvelia.welmevel.order.R.id.btn_save).performClick()
            TestApp.waitFor("the list asked again") { asked() > before && list.isShown }
            // saved as the status filter; the stand-in cannot read it in the encrypted body and answers every order
            assertEquals(mapOf("orderState" to 3), FilterOptions.cache.toMap())
            assertEquals(7, orderRows(list).size)
        } finally {
            FilterOptions.cache.clear()
            clearLoginInfo()
        }
    }

    @Test
    fun theCashierLinkThroughTheLauncherShowsTheStandInsRefusal() {
        setUserToken(backend.store().openSession(backend.store().userByLogin("51234567")))
        try {
            val screen = launch("welmevel://payment/cashier?params=" + Uri.encode("{\"orderId\":\"FL24002\"}")).last() as PaymentActivity
            // creating the cashier needs the order id in the encrypted body: refused (4001), the cashier says so and offers nothing to pay
            TestApp.waitFor("the refusal shown") { ShadowToast.getTextOfLatestToast() == "Request body unreadable by the stand-in server (needs orderId)" }
            assertFalse(screen.binding.payBtn.isEnabled)
            assertEquals(null, screen.createCashierEntity)
        } finally {
            clearLoginInfo()
        }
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

    /** Opens the itinerary tab (the A/B test's variant A) through its link, signed in with [token]. */
    private fun openItinerary(token: String): Pair<HomePageActivity, TravelFragment> {
        RuntimeEnvironment.getApplication()
        setUserToken(token)
        ABCacheStore.cache[itineraryAb] = "A"
        val home = launch("welmevel://home/itinerary").last() as HomePageActivity
        return home to home.supportFragmentManager.fragments.filterIsInstance<TravelFragment>().single()
    }

    @Test
    fun theItineraryTipOnUnpaidOrdersOpensTheirPage() {
        try {
            val (home, travel) = openItinerary(backend.store().openSession(backend.store().userByLogin("51234567")))
            TestApp.waitFor("the waiting-payment tip") { travel.timelineAdapter.items.firstOrNull()?.itemType == TravelTimelineItem.TYPE_UNAVAILABLE_NOTICE }
            val list = travel.binding.rvTravelList
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 20000)
            val tip = views(list.findViewHolderForAdapterPosition(0)!!.itemView).filterIsInstance<TravelUnavailableNoticeView>().single()
            assertEquals("You have 1 order(s) awaiting payment", tip.binding.noticeText.text.toString())
            tip.binding.rootLayout.performClick()
            ShadowLooper.idleMainLooper()
            // the tip's link opens the unpaid orders' page in the web container
            val page = shadowOf(home).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertTrue(page.getStringExtra("url")!!, page.getStringExtra("url")!!.contains("pbase/order/list?orderStatus=1"))
        } finally {
            clearLoginInfo()
        }
    }

    @Test
    fun aMemberWithoutTripsSeesTheEmptyItinerary() {
        backend.store().deleteOrder("HO24005")
        backend.store().deleteOrder("TR24009")
        try {
            val (home, travel) = openItinerary(backend.store().openSession(backend.store().userByLogin("0912345678")))
            val empty = travel.binding.layoutEmpty
            TestApp.waitFor("the empty page") { empty.root.isShown }
            assertEquals(home.getString(com.ixvelia.welmevel.order.R.string.app_70001_itinerary_no_results_tips), empty.emptyTitleText.text.toString())
            assertEquals(View.GONE, travel.binding.rvTravelList.visibility)
            // no unpaid orders: no waiting-payment tip
            assertFalse(empty.waitingTravelTipView.isShown)
        } finally {
            clearLoginInfo()
        }
    }

    @Test
    fun anErrorAnswerShowsTheItineraryErrorPageWhoseRetryReloads() {
        try {
            // the phone holds a session the server no longer knows
            val (home, travel) = openItinerary("expired-session")
            val error = travel.binding.layoutError
            TestApp.waitFor("the error page") { error.root.isShown }
            assertEquals(home.getString(com.ixvelia.welmevel.order.R.string.app_70001_itinerary_error_title), error.tvErrorTitle.text.toString())
            assertEquals(home.getString(com.ixvelia.welmevel.order.R.string.app_70001_itinerary_retry), error.btnErrorRetry.text.toString())

            setUserToken(backend.store().openSession(backend.store().userByLogin("51234567")))
            error.btnErrorRetry.performClick()
            TestApp.waitFor("the trips after retry") { travel.timelineAdapter.items.any { it.card != null } && travel.binding.rvTravelList.isShown }
        } finally {
            clearLoginInfo()
        }
    }

    @Test
    fun aTappedPushOpensItsJumpUrlThroughTheLauncher() {
        val app = RuntimeEnvironment.getApplication()
        // the message comes while the app is in the background, so Firebase shows it as a notification
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            processName = app.packageName; pid = android.os.Process.myPid(); importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }))
        fun tapped(id: String, jumpUrl: String): List<Activity> {
            Robolectric.buildService(WelmeVelPushService::class.java).get().handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").apply {
                putExtra("google.message_id", id)
                putExtra("gcm.n.e", "1")
                putExtra("gcm.notification.title", "Title $id")
                putExtra("gcm.notification.body", "Check your email subscription")
                putExtra("jumpUrl", jumpUrl)
                putExtra("welmevelPushCode", "p-7")
            })
            // the notification Firebase built from the message, found by its title
            val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
                .single { it.extras.getString(Notification.EXTRA_TITLE) == "Title $id" }
            return launch(null, shadowOf(shown.contentIntent).savedIntent)
        }

        val started = tapped("m-tap-1", "welmevel://setting/page")
        assertEquals(LaunchActivity::class.java, started.first().javaClass)
        assertEquals(SettingActivity::class.java, started.last().javaClass)
        // a web page wrapped in a web/home link is unwrapped and opened as that page
        val page = "https://app.travel.example/pbase/activity/summer"
        val web = tapped("m-tap-2", "welmevel://web/home?url=" + Uri.encode(page)).last()
        assertEquals(page, web.intent.getStringExtra("url"))
    }

    @Test
    fun signedInTheMessagesTabOpensTheMessageCentrePage() {
        TestApp.goOnline(RuntimeEnvironment.getApplication())
        setUserToken(backend.store().openSession(backend.store().userByLogin("51234567")))
        try {
            val home = launch("welmevel://home/message").last() as HomePageActivity
            val messages = home.supportFragmentManager.fragments.filterIsInstance<MessageWebFragment>().single()
            assertEquals(View.VISIBLE, messages.viewBinding.webContainer.visibility)
            val web = views(messages.viewBinding.webContainer).filterIsInstance<WebView>().single()
            TestApp.waitFor("the message centre page loads") { shadowOf(web).lastLoadedUrl?.contains("pbase/message?") == true }
        } finally {
            clearLoginInfo()
        }
    }

    @Test
    fun signedInTheMeTabsCheckInTaskGoesToTheStandInAndTheTasksReload() {
        TestApp.goOnline(RuntimeEnvironment.getApplication())
        setUserToken(backend.store().openSession(backend.store().userByLogin("51234567")))
        try {
            val home = launch("welmevel://home/account").last() as HomePageActivity
            val me = home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
            val list = me.requireView().findViewById<RecyclerView>(com.ixvelia.welmevel.mine.R.id.mine_fragment_rv)
            val exactly = View.MeasureSpec.EXACTLY
            // the tab fills its rows from its bundled menu and from the server's, and drops a member answer
            // that comes before the rows (or is wiped by the bundled menu coming later): once the tab's own
            // loads are done, the member's tasks are asked for again, as a finished task asks
            TestApp.waitFor("the tab's menu rows") {
                me.lifecycleScope.coroutineContext[kotlinx.coroutines.Job]!!.children.none { it.isActive } && me.menuAdapter.menuList.size > 1
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(com.ixvelia.welmevel.mine.entity.TaskEvent("refreshMember"))
            // the task card is bound once it is on screen; the daily check-in comes first
            runCatching {
                TestApp.waitFor("the member's tasks") {
                    list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly))
                    list.layout(0, 0, 1080, 1920)
                    me.menuAdapter.taskAdapter.itemCount == 3
                }
            }
            assertEquals(backend.store().requestLog().filter { it.contains("member") }.toString(), 3, me.menuAdapter.taskAdapter.itemCount)
            val tasks = me.menuAdapter.taskAdapter
            val checkIn = tasks.createViewHolder(list, tasks.getItemViewType(0)).also { tasks.bindViewHolder(it, 0) }
            val infoCalls = backend.store().requestLog().count { it.contains("memberOperation/info") }
            TestApp.clearClickGuards()
            checkIn.itemView.findViewById<View>(com.ixvelia.welmevel.mine.R.id.tv_btn).performClick()
            // through the app's encryption the stand-in cannot read the task id: it refuses (4001), and the
            // tab asks for the tasks again
            TestApp.waitFor("the task sent") { backend.store().requestLog().any { it.contains("memberOperation/taskOperation") } }
            TestApp.waitFor("the tasks asked for again") { backend.store().requestLog().count { it.contains("memberOperation/info") } > infoCalls }
        } finally {
            clearLoginInfo()
        }
    }

    @Test
    fun aNewScreenshotShowsItsPanelWhichOpensFeedbackOrShare() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        val shot = Robolectric.setupContentProvider(ScreenshotMedia::class.java, MediaStore.AUTHORITY)
        // the system creates the manifest's providers as the process starts; Robolectric leaves them until first use
        Robolectric.setupContentProvider(GlobalBehaviorProvider::class.java, "com.ixvelia.welmevel.glb.provider")
        val settings = launch("welmevel://setting/page").last()
        assertTrue(ScreenshotManager.isEnabled)
        fun screenshot(id: Long): Dialog {
            shot.added = System.currentTimeMillis() / 1000
            app.contentResolver.notifyChange(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), null)
            TestApp.waitFor("the screenshot panel shows") { ScreenshotManager.screenshotDialog?.isShowing == true }
            return ScreenshotManager.screenshotDialog!!
        }

        screenshot(42).findViewById<View>(com.ixvelia.welmevel.glb.R.id.tv_screen_feedback).performClick()
        ShadowLooper.idleMainLooper()
        val feedback = shadowOf(settings).nextStartedActivityForResult?.intent ?: shadowOf(app).nextStartedActivity
        assertTrue(feedback.getStringExtra("url")!!, feedback.getStringExtra("url")!!.contains("pbase/feedback/FeedbackFormV2?screenshot="))

        // the share button of the next screenshot's panel opens the share sheet
        screenshot(43).findViewById<View>(com.ixvelia.welmevel.glb.R.id.tv_screen_share).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(ShadowDialog.getLatestDialog() is ShareDialog)
    }

    @Test
    fun aCurrencyPickedInTheSettingsShowsInTheHomeFeedsPrices() {
        // a user who shops in US dollars
        val chosen = com.ixvelia.welmevel.base.LocaleProvider.getCurrency()
        com.ixvelia.welmevel.base.LocaleProvider.setCurrency("USD")
        try {
            val started = launch("welmevel://setting/page")
            val home = started.first { it is HomePageActivity }
            val settings = started.last() as SettingActivity
            fun deals() = texts(feedBlocks(home, "HomeBlockGreatDealProView").getValue("HomeBlockGreatDealProView"))
            assertTrue(deals().toString(), deals().contains("US$ 24"))
            // the settings page covers the home screen, which the system stops
            val homeScreen = controllers.first { it.get() === home }
            homeScreen.pause().stop()
            TestApp.waitFor("the currency row") { settings.binding.tvItemCurrency.text.isNotEmpty() }
            settings.binding.itemCurrency.performClick()
            val picker = Robolectric.buildActivity(SettingCurrencyActivity::class.java, shadowOf(settings).nextStartedActivity)
                .also { controllers.add(it) }.setup().get()
            val list = picker.findViewById<RecyclerView>(com.ixvelia.welmevel.setting.R.id.rv_list).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            views(list).first { it.parent === list && texts(it).any { t -> t.startsWith("HKD") } }.performClick()
            assertTrue(picker.isFinishing)
            // back from the settings page: the home screen starts again and its blocks ask in the new currency
            settings.finish()
            homeScreen.restart().resume()
            TestApp.waitFor("the deals in HK dollars") { deals().contains("HK$ 187") }
        } finally {
            com.ixvelia.welmevel.base.LocaleProvider.setCurrency(chosen ?: "")
        }
    }

    /** The phone's media store holding one new screenshot (a small PNG) under Pictures/Screenshots. */
    class ScreenshotMedia : android.content.ContentProvider() {
        var added = 0L
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            android.database.MatrixCursor(arrayOf(MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.RELATIVE_PATH, MediaStore.Images.Media._ID)).apply {
                addRow(arrayOf<Any>(added, "Screenshot_${uri.lastPathSegment}.png", "Pictures/Screenshots/", uri.lastPathSegment!!))
            }
        override fun openFile(uri: Uri, mode: String): android.os.ParcelFileDescriptor {
            val file = java.io.File.createTempFile("shot", ".png")
            file.outputStream().use { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
            return android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.MODE_READ_ONLY)
        }
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: android.content.ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0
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
            // an answer that lands while the list is still empty is delivered here too
            ShadowLooper.idleMainLooper()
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
