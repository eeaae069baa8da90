package com.ixvelia.welmevel.home

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.state.AppGlobals
import com.ixvelia.network.NetworkConfig
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.home.controller.HomeBlockCreditController
import com.ixvelia.welmevel.home.dialog.CreditBottomDialog
import com.ixvelia.welmevel.home.view.pro.HomeBlockCreditProView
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
import org.robolectric.shadows.ShadowDialog
import stubs.backend.StubBackend

/**
 * Home feed blocks against the backend stand-in (site HK): the credit partners block and its
 * list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeBlocksTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        AppGlobals.appContext = app
        backend = TestApp.startBackend(app)
        NetworkConfig.requestInterceptorList.add { it.setHeader("WelmeVel-Site", "HK") }
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        TestApp.stopBackend(backend)
        NetworkConfig.requestInterceptorList.clear()
    }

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
}
