package com.ixvelia.welmevel.order

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.login.clearLoginInfo
import app.login.setUserToken
import com.ixvelia.network.NetworkConfig
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.order.activity.AllOrderActivity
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
import stubs.backend.StubBackend

/**
 * The order list page (route order.list, AllOrderActivity hosting OrderFragment) against the
 * backend stand-in: a signed-in member sees a row per order; signed out, the page shows the
 * login button instead of the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderTabTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = TestApp.startBackend(app, signedIn = true)
    }

    @After
    fun tearDown() {
        clearLoginInfo()
        backend.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun signedInMemberSeesTheirOrders() {
        setUserToken(backend.store().openSession(backend.store().userByLogin("51234567")))
        val activity = Robolectric.buildActivity(AllOrderActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_list)
        // seven orders of the member, plus the load-more footer once the page is in
        idleUntil { (list.adapter?.itemCount ?: 0) >= 7 }
        assertTrue(list.isShown)
        assertTrue(list.adapter!!.itemCount >= 7)
    }

    @Test
    fun signedOutPageAsksForLogin() {
        clearLoginInfo()
        val activity = Robolectric.buildActivity(AllOrderActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val button = activity.findViewById<View>(R.id.btn_empty) as android.widget.TextView
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals(activity.getString(R.string.app_70001_order_logout_btn), button.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rv_list).visibility)
    }
}
