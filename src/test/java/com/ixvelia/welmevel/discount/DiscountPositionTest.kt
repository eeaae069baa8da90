package com.ixvelia.welmevel.discount

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.link.DeepLink
import app.login.clearLoginInfo
import app.login.setUserToken
import app.state.AppGlobals
import com.ixvelia.network.NetworkConfig
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.discount.view.DiscountHomeView
import com.ixvelia.welmevel.trainentrance.TrainEntranceActivity
import kotlin.reflect.full.a_2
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
import preference.PreferenceStore
import stubs.backend.StubBackend
import java.time.Duration

/**
 * The coupon strip of an ad position (DiscountHomeView) on the train search form, opened by its
 * link, against the backend stand-in: the page's coupons are listed, a sold-out one is drawn
 * disabled, and a signed-in member's tap claims an open one through submitPosition.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscountPositionTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        DeepLink.registeredSchemes.add("welmevel")
        DeepLink.defaultScheme = "welmevel"
        backend = TestApp.startBackend(app, signedIn = true)
        NetworkConfig.requestInterceptorList.add { it.setHeader("WelmeVel-Site", "HK") }
        AppGlobals.appContext = app
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        LocaleProvider.setLocale("en-HK")
        LocaleProvider.setCurrency("HKD")
        PreferenceStore.putString("train_entrance_search_info_en-HK_HKD", "")
    }

    @After
    fun tearDown() {
        TestApp.stopBackend(backend)
        NetworkConfig.requestInterceptorList.clear()
        clearLoginInfo()
    }

    private fun openForm(): TrainEntranceActivity {
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        a_2.U("welmevel://train/page").routeFromContext(origin)
        val intent = shadowOf(origin).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(TrainEntranceActivity::class.java, intent).setup().get()
    }

    @Test
    fun memberClaimsAnOpenPositionCouponAndASoldOutOneIsDisabled() {
        val user = backend.store().userByLogin("51234567")
        setUserToken(backend.store().openSession(user))
        val form = openForm()
        TestApp.waitFor("coupon strip") { form.binding.layoutDiscount.childCount > 0 && form.binding.layoutDiscount.getChildAt(0) is DiscountHomeView }
        val strip = form.binding.layoutDiscount.getChildAt(0) as DiscountHomeView
        val items = strip.couponEntity.itemList
        assertEquals(listOf("CB-TRAIN-3", "CB-ALL-5"), items.map { it.batchNo })
        val list = strip.findViewById<RecyclerView>(R.id.rv_discount)
        list.measure(0, 0)
        list.layout(0, 0, 2000, 300)
        val soldOut = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("All claimed", soldOut.findViewById<TextView>(R.id.tv_hint).text.toString())
        assertEquals(ContextCompat.getColor(form, com.ixvelia.welmevel.design.R.color.design_disable),
            soldOut.findViewById<TextView>(R.id.tv_title).currentTextColor)
        val queries = backend.store().requestLog().count { it.contains("adsPosition/queryPosition") }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        TestApp.waitFor("claimed") { backend.store().claimedBy(user["memberId"] as String).contains("CB-ALL-5") }
        // the strip asks its page to load the position again (bgDiscountRefresh)
        TestApp.waitFor("reloaded") { backend.store().requestLog().count { it.contains("adsPosition/queryPosition") } > queries }
        assertTrue(backend.store().claimedBy(user["memberId"] as String).none { it == "CB-TRAIN-3" })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
