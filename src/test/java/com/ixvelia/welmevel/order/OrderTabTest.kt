package com.ixvelia.welmevel.order

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.callback2.ResponseHandler
import app.link.DeepLink
import app.login.clearLoginInfo
import app.login.setUserToken
import app.router.core.RouteCallback
import app.router.core.RouterHolder
import app.state.AppGlobals
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.order.activity.AllOrderActivity
import com.ixvelia.welmevel.order.adapter.OrderListAdapter
import com.ixvelia.welmevel.order.entity.OrderListEntity
import com.ixvelia.welmevel.order.fragment.OrderFragment
import com.ixvelia.welmevel.widget.ToastManager
import com.ixvelia.welmevel.widget.dialog.LoadingDialog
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
import org.robolectric.shadows.ShadowDialog
import stubs.backend.StubBackend
import toast.ToastDelegate
import util.FilterOptions

/**
 * The orders tab (OrderFragment in AllOrderActivity, route order.list) against the backend
 * stand-in: a signed-in member sees a row per order, filters them, deletes a finished one and opens
 * one's detail page; signed out, the page asks for login; order.refresh resets the tab's filters;
 * a login heard while the list has no view touches nothing.
 * Every test opens the page through its route, as the itinerary's and the links' taps do.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderTabTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend
    private var routeCallback: RouteCallback? = null

    @Before
    fun setUp() {
        backend = TestApp.startBackend(app, signedIn = true)
        AppGlobals.appContext = app
        @Suppress("UNCHECKED_CAST")
        (DeepLink.registeredSchemes as MutableSet<Any>).add("welmevel")
        DeepLink.defaultScheme = "welmevel"
        // web links go to the web container through the router's callback, as the Application sets it
        routeCallback = RouterHolder.DEFAULT.callback
        RouterHolder.DEFAULT.callback = ResponseHandler(1)
        FilterOptions.cache.clear()
        FilterOptions.initialized = false
        setUserToken(backend.store().openSession(backend.store().userByLogin("51234567")))
    }

    @After
    fun tearDown() {
        // frames still pending on this test's pages (the recommended hotels' list) run while the app is up,
        // not at the next test's start
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        FilterOptions.cache.clear()
        clearLoginInfo()
        backend.stop()
        RouterHolder.DEFAULT.callback = routeCallback
    }

    private fun orders(list: RecyclerView): List<OrderListEntity> =
        (list.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters
            .filterIsInstance<OrderListAdapter>().single().items

    /** Opens the order list page as its route order.list starts it. */
    private fun routed(): ActivityController<AllOrderActivity> {
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        kotlin.reflect.full.a_2.T("order", "list").navigate(origin)
        val intent = shadowOf(origin).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(AllOrderActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(AllOrderActivity::class.java, intent).setup()
    }

    /** Opens the order list page and waits for its first page of orders. */
    private fun openList(): Pair<ActivityController<AllOrderActivity>, RecyclerView> {
        val controller = routed()
        val list = controller.get().findViewById<RecyclerView>(R.id.rv_list)
        TestApp.waitFor("the member's orders") { orders(list).size == 7 && list.isShown }
        return controller to list
    }

    /** The row view of an order, laid out on a tall screen so every row is bound. */
    private fun rowOf(list: RecyclerView, orderId: String): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        val position = orders(list).indexOfFirst { it.orderSerialId == orderId }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun signedInMemberSeesTheirOrdersOfEveryKind() {
        val (_, list) = openList()
        assertEquals(setOf("hotel", "flight", "train", "activity", "bus", "ship", "ticket"), orders(list).map { it.projectTag }.toSet())
        assertTrue(orders(list).none { it.orderSerialId == "HO24005" }) // another member's order
    }

    @Test
    fun signedOutPageAsksForLogin() {
        clearLoginInfo()
        val activity = routed().get()
        shadowOf(Looper.getMainLooper()).idle()
        val button = activity.findViewById<TextView>(R.id.btn_empty)
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals(activity.getString(R.string.app_70001_order_logout_btn), button.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rv_list).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cv_service).visibility)

        button.performClick()
        val login = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertTrue(login.component!!.className.contains(".login."))
    }

    /** Picks [option] on the filter sheet of the open page and saves it. */
    private fun filterBy(activity: AllOrderActivity, option: String) {
        TestApp.waitFor("the saved filter options") { FilterOptions.loadFilterOptions(app).filterOptions.isNotEmpty() }
        // an earlier test's tap is no fast repeat of this one
        TestApp.clearClickGuards()
        activity.findViewById<View>(R.id.cv_filter).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val options = sheet.findViewById<RecyclerView>(R.id.rv_list)
        options.measure(0, 0)
        options.layout(0, 0, 1080, 1920)
        findText(options, option).performClick()
        sheet.findViewById<View>(R.id.btn_save).performClick()
    }

    @Test
    fun filterOnTheSheetNarrowsTheList() {
        val (controller, list) = openList()
        filterBy(controller.get(), "Completed")
        TestApp.waitFor("the completed orders") { orders(list).map { it.orderSerialId } == listOf("TR24003") }
        // saved under the name OrderFragment itself gives the status filter
        assertEquals(mapOf("orderState" to 3), FilterOptions.cache.toMap())
    }

    @Test
    fun aFilterNoOrderMatchesShowsNoResults() {
        // this member has confirmed orders only
        setUserToken(backend.store().openSession(backend.store().userByLogin("0912345678")))
        val activity = routed().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_list)
        TestApp.waitFor("the member's orders") { orders(list).size == 2 && list.isShown }
        filterBy(activity, "Completed")
        val hint = activity.findViewById<TextView>(R.id.tv_empty_hint)
        TestApp.waitFor("the no-results page") { hint.isShown && !list.isShown }
        assertEquals(activity.getString(R.string.app_70001_order_no_results), hint.text.toString())
        assertEquals(activity.getString(R.string.app_70001_order_no_results_tips), activity.findViewById<TextView>(R.id.tv_empty_info).text.toString())
    }

    @Test
    fun longPressDeletesAFinishedOrder() {
        val (_, list) = openList()
        rowOf(list, "TR24003").performLongClick()
        val confirm = ShadowDialog.getLatestDialog()
        confirm.findViewById<View>(com.ixvelia.welmevel.widget.R.id.affirm_btn).performClick()
        // the loading dialog shows until the stand-in's answer
        val loading = ShadowDialog.getLatestDialog() as LoadingDialog
        assertTrue(loading.isShowing)
        TestApp.waitFor("the deleted row") { orders(list).none { it.orderSerialId == "TR24003" } }
        assertEquals(6, orders(list).size)
        assertFalse(loading.isShowing)
    }

    @Test
    fun subscribingFromTheTipShowsTheAnswerAsSuccess() {
        backend.store().userByLogin("51234567")!!["subscribed"] = false
        // the toasts the page asks for, with ToastUtils' kind: 1 success, 2 error
        val toasts = mutableListOf<Pair<String, Any?>>()
        val style = ToastManager.delegate
        ToastManager.delegate = object : ToastDelegate {
            override fun createToast(context: Context?, text: String, duration: Int, extra: Any?): Toast? {
                toasts.add(text to extra)
                return style.createToast(context, text, duration, extra)
            }
        }
        try {
            val (controller, _) = openList()
            val tip = controller.get().findViewById<View>(R.id.view_subscribe)
            TestApp.waitFor("the subscription tip") { tip.isShown }
            tip.findViewById<View>(com.ixvelia.welmevel.widget.R.id.switch_subscription).performClick()
            TestApp.waitFor("the saved subscription") { !tip.isShown }
            assertEquals(true, backend.store().userByLogin("51234567")!!["subscribed"])
            assertEquals("success" to 1, toasts.last())
        } finally {
            ToastManager.delegate = style
        }
    }

    @Test
    fun tappingAnOrderOpensItsDetailPage() {
        val (controller, list) = openList()
        rowOf(list, "HO24001").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val detail = shadowOf(controller.get()).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertNotNull(detail)
        assertTrue(detail.toUri(0).contains("HO24001"))
    }

    @Test
    fun customerServiceEntryOpensItsPage() {
        val (controller, _) = openList()
        val service = controller.get().findViewById<View>(R.id.cv_service)
        TestApp.waitFor("the service entry") { service.isShown }
        service.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(controller.get()).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertTrue(page.getStringExtra("url")!!.startsWith("https://app.travel.example/pbase/customer?"))
    }

    @Test
    fun orderRefreshRouteReloadsTheListWithoutFiltersOnReturn() {
        val (controller, list) = openList()
        // meanwhile an order went away and a filter was left set
        backend.store().deleteOrder("AC24004")
        FilterOptions.cache["orderState"] = 3

        kotlin.reflect.full.a_2.T("order", "refresh").start(app)
        controller.pause().resume()
        TestApp.waitFor("the reloaded list") { orders(list).size == 6 }
        assertTrue(FilterOptions.cache.isEmpty())
    }

    @Test
    fun aLoginHeardWhileTheListHasNoViewIsNotActedOn() {
        val (controller, _) = openList()
        val pages = controller.get().supportFragmentManager
        val fragment = pages.findFragmentByTag("tag_order_fragment") as OrderFragment
        // the member is on the third tab when the list's view is taken down while the page stays
        // (as when it goes to the back stack); a refresh would put the first tab back
        fragment.selectedTab = 2
        pages.beginTransaction().detach(fragment).commitNow()
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("login").putExtra("login_result", true))
        // the earlier tests' pages hear it too: their reloads end before the stand-in stops
        repeat(50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(2, fragment.selectedTab)
    }

    @Test
    fun memberWithoutOrdersSeesTheEmptyPage() {
        backend.store().deleteOrder("HO24005")
        backend.store().deleteOrder("TR24009")
        setUserToken(backend.store().openSession(backend.store().userByLogin("0912345678")))
        val activity = routed().get()
        val hint = activity.findViewById<TextView>(R.id.tv_empty_hint)
        TestApp.waitFor("the empty page") { hint.isShown }
        assertEquals(activity.getString(R.string.app_70001_order_order_empty_title), hint.text.toString())
        assertEquals(activity.getString(R.string.app_70001_order_no_orders_tips), activity.findViewById<TextView>(R.id.tv_empty_info).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_empty).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rv_list).visibility)
    }

    @Test
    fun errorAnswerShowsTryAgainWhichReloads() {
        // the phone holds a session the server no longer knows
        setUserToken("expired-session")
        val activity = routed().get()
        val retry = activity.findViewById<TextView>(R.id.btn_empty)
        TestApp.waitFor("the error page") { retry.isShown }
        assertEquals(activity.getString(R.string.app_70001_order_try_again), retry.text.toString())
        assertEquals(activity.getString(R.string.app_70001_order_info_error), activity.findViewById<TextView>(R.id.tv_empty_hint).text.toString())

        setUserToken(backend.store().openSession(backend.store().userByLogin("51234567")))
        retry.performClick()
        val list = activity.findViewById<RecyclerView>(R.id.rv_list)
        TestApp.waitFor("the orders after retry") { orders(list).size == 7 && list.isShown }
    }

    private fun findText(root: View, text: String): View {
        if (root is TextView && root.text.toString() == text) return root
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) {
            runCatching { return findText(root.getChildAt(i), text) }
        }
        throw AssertionError("no view shows $text")
    }
}
