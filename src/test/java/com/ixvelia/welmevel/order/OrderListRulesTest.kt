package com.ixvelia.welmevel.order

import app.events2.ViewUtils2
import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.login.clearLoginInfo
import app.login.setUserToken
import com.ixvelia.network.NetworkConfig
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.order.entity.OrderDeleteReqBody
import com.ixvelia.welmevel.order.entity.OrderListReqBody
import com.ixvelia.welmevel.order.entity.OrderListResBody
import com.ixvelia.welmevel.order.viewmodel.OrderViewModel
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
import stubs.backend.StubBackend
import util.FilterOptions

/**
 * The order list's requests through OrderViewModel against the backend stand-in: a member's
 * orders of every kind (each mapped to its row type), paging, the project tab and the saved
 * status filter, the filter options saved for the tab bar, deleting a finished order (and an
 * unpaid one refused), and the error answer when nobody is signed in. Plain JSON (encryption
 * off), so the stand-in reads the bodies.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderListRulesTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = TestApp.startBackend(app, signedIn = true)
        FilterOptions.cache.clear()
        // no filter options saved by an earlier test's order tab (the view model shows those before the answer)
        ViewUtils2.getStorage("order_storage").remove(FilterOptions.buildFilterOptionKey())
        setUserToken(backend.store().openSession(backend.store().userByLogin("51234567")))
    }

    @After
    fun tearDown() {
        FilterOptions.cache.clear()
        clearLoginInfo()
        backend.stop()
    }

    /** Runs request, then waits for the first non-null value the view model posts. */
    private fun <T> LiveData<T>.answerOf(request: () -> Unit): T {
        val answers = mutableListOf<T>()
        val observer = androidx.lifecycle.Observer<T> { if (it != null) answers += it }
        observeForever(observer)
        shadowOf(Looper.getMainLooper()).idle()
        answers.clear()
        request()
        val end = System.currentTimeMillis() + 10_000
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        removeObserver(observer)
        return answers.firstOrNull() ?: throw AssertionError("no answer posted")
    }

    private fun OrderViewModel.firstPage(projectId: Int = 0, pageSize: Int = 10): OrderListResBody =
        filterOptionLiveData.answerOf { getOrderList(OrderListReqBody(projectId, 1, pageSize)) }

    @Test
    fun signedInMemberGetsOrdersOfEveryKindPagedAndFiltered() {
        val vm = OrderViewModel()
        val all = vm.firstPage()
        assertEquals(200, all.status)
        val ids = all.orderList.map { it.orderSerialId }
        assertEquals(7, ids.size)
        assertTrue("HO24005" !in ids) // another member's order
        // every kind gets its row type: hotel 0, flight 1, train 2, ticket 3, activity 4, bus 9, ferry 10
        assertEquals(setOf(0, 1, 2, 3, 4, 9, 10), all.orderList.map { it.itemType }.toSet())
        val bus = all.orderList.first { it.projectTag == "bus" }
        assertEquals("Hong Kong Airport", bus.extendData?.depStation)
        assertEquals(true, all.orderList.first { it.orderSerialId == "FL24002" }.showPayBtn)

        // page 2 of 3 goes to the load-more data, not to the first-page data
        val second = vm.orderListLiveData.answerOf { vm.getOrderList(OrderListReqBody(0, 2, 3)) }
        assertEquals(3, second.orderList.size)
        assertEquals(ids.subList(3, 6), second.orderList.map { it.orderSerialId })

        // the hotel tab (project 1), then the saved status filter (3 = completed) on all projects
        assertEquals(listOf("HO24001"), vm.firstPage(projectId = 1).orderList.map { it.orderSerialId })
        FilterOptions.cache["orderState"] = 3
        assertEquals(listOf("TR24003"), vm.firstPage().orderList.map { it.orderSerialId })
    }

    @Test
    fun filterOptionsAreLoadedAndSavedForTheTabBar() {
        val vm = OrderViewModel()
        val options = vm.filterOption.answerOf { vm.getFilterOption() }
        val codes = options.orderProjects.map { it.code }
        assertEquals(listOf(0, 1, 2, 3, 4, 5, 6, 7), codes)
        assertEquals("orderState", options.filterOptions.single().queryParam)
        // saved once the request ends; the fragment builds its tabs from the saved copy
        val end = System.currentTimeMillis() + 5_000
        while (FilterOptions.loadFilterOptions(app).orderProjects.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(codes, FilterOptions.loadFilterOptions(app).orderProjects.map { it.code })
    }

    @Test
    fun finishedOrderIsDeletedAndUnpaidOneIsRefused() {
        val vm = OrderViewModel()
        val done = vm.deleteResult.answerOf { vm.deleteOrder(OrderDeleteReqBody("train", "TR24003", "train", "")) }
        assertEquals(200, done.status)
        assertEquals("TR24003", done.orderId)
        assertTrue("TR24003" !in vm.firstPage().orderList.map { it.orderSerialId })

        val refused = vm.deleteResult.answerOf { vm.deleteOrder(OrderDeleteReqBody("flight", "FL24002", "flight", "")) }
        assertEquals(-1, refused.status)
        assertTrue("FL24002" in vm.firstPage().orderList.map { it.orderSerialId })
    }

    @Test
    fun signedOutListAnswersTheErrorState() {
        clearLoginInfo()
        val page = OrderViewModel().firstPage()
        assertEquals(-1, page.status)
        assertTrue(page.orderList.isEmpty())
    }
}
