package com.ixvelia.welmevel.popup

import android.app.Application
import android.app.Dialog
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.state.AppGlobals
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.discount.dialog.DiscountCouponDialog
import com.ixvelia.welmevel.widget.dialog.AdvertisementDialog
import com.ixvelia.welmevel.widget.dialog.CoinDialog
import com.ixvelia.welmevel.widget.dialog.MarketingDialog
import com.ixvelia.welmevel.widget.dialog.MemberDialog
import android.view.View
import app.callback2.ResponseHandler
import app.link.DeepLink
import app.login.clearLoginInfo
import app.login.setUserToken
import app.router.core.RouterHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * A page's popups as the home tab asks for them: PopupHelper.queryPopup asks the backend stand-in
 * for the page's popup, shows the dialog its kind calls for and logs it as shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PopupHelperTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = TestApp.startBackend(app, signedIn = true)
        // the image loader's context, as TEOApplication sets it
        AppGlobals.appContext = app
        PopupRegistry.registry.clear()
        // PopupHelper keeps its last query time for the process, while the fake clock starts over each test
        PopupHelper::class.java.getDeclaredField("lastQueryTime").apply { isAccessible = true }.setLong(PopupHelper, 0L)
    }

    @After
    fun tearDown() {
        TestApp.stopBackend(backend)
    }

    private fun waitFor(what: String, done: () -> Boolean) = TestApp.waitFor(what, done)

    private fun screen(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get()
    }

    private fun queries() = backend.store().requestLog().count { it.contains("adsPopup/queryPopup") }

    @Test
    fun homePopupShowsTheGuestCouponListAndLogsIt() {
        val activity = screen()
        PopupHelper.queryPopup(activity, "homePage", activity)

        waitFor("the coupon popup is shown") { (ShadowDialog.getLatestDialog() as Dialog?)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue("kind couponPopup with imgStyle 0 is the coupon list", dialog is DiscountCouponDialog)
        assertEquals("POP-NEW", (dialog as DiscountCouponDialog).couponPopupInfo.configId)
        waitFor("the shown popup is logged") { backend.store().received("popupLog").isNotEmpty() }
    }

    @Test
    fun homePageAsksOncePerLanguageAndLoginState() {
        val activity = screen()
        PopupHelper.queryPopup(activity, "homePage", activity)
        waitFor("the first query is answered") { queries() == 1 && ShadowDialog.getLatestDialog() != null }
        // past PopupHelper's 500 ms guard: the same page, language and login state ask no more
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(550))
        PopupHelper.queryPopup(activity, "homePage", activity)
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, queries())
    }

    @Test
    fun hotelPopupIsTheAdvertisementAndItsCloseButtonClosesIt() {
        val activity = screen()
        PopupHelper.queryPopup(activity, "hotelHomepage", activity)

        waitFor("the advertisement is shown") { (ShadowDialog.getLatestDialog() as? AdvertisementDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AdvertisementDialog
        assertEquals("https://app.travel.example/pbase/activity/hotel", dialog.title)
        assertEquals("POP-AD", dialog.popup?.info?.configId)
        assertTrue("marked as an advertisement", dialog.showTitle)
        dialog.binding.closeView.performClick()
        assertFalse(dialog.isShowing)
    }
    /** Signed in as a member, asks for [pageType]'s next popup and returns the dialog shown. */
    private inline fun <reified D : Dialog> memberPopup(activity: AppCompatActivity, pageType: String): D {
        // each answer is a new query: past the 500 ms guard and the home page's once-per-state key
        PopupHelper::class.java.getDeclaredField("lastQueryTime").apply { isAccessible = true }.setLong(PopupHelper, 0L)
        PopupRegistry.registry.clear()
        PopupHelper.queryPopup(activity, pageType, activity)
        waitFor("the ${D::class.simpleName} is shown") { (ShadowDialog.getLatestDialog() as? D)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as D
    }

    private fun openedUrl(activity: AppCompatActivity): String? =
        (shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity)?.getStringExtra("url")

    @Test
    fun aMembersPopupsOpenTheirPagesFromTheirButtonsAndCloseFromTheCross() {
        @Suppress("UNCHECKED_CAST")
        (DeepLink.registeredSchemes as MutableSet<Any>).add("welmevel")
        DeepLink.defaultScheme = "welmevel"
        // web links go to the web container through the router's callback, as the Application sets it
        val routeCallback = RouterHolder.DEFAULT.callback
        RouterHolder.DEFAULT.callback = ResponseHandler(1)
        setUserToken(backend.store().openSession(backend.store().userByLogin("51234567")))
        try {
            val activity = screen()
            // home page: the marketing popup, then the coin popup
            val marketing = memberPopup<MarketingDialog>(activity, "homePage")
            marketing.findViewById<View>(com.ixvelia.welmevel.widget.R.id.btn_bottom)!!.performClick()
            assertFalse(marketing.isShowing)
            assertEquals("https://app.travel.example/pbase/activity/summer", openedUrl(activity))

            val coins = memberPopup<CoinDialog>(activity, "homePage")
            coins.findViewById<View>(com.ixvelia.welmevel.widget.R.id.img_close)!!.performClick()
            assertFalse(coins.isShowing)
            assertEquals(null, openedUrl(activity))

            // member centre: the member popup's button opens the member page
            val member = memberPopup<MemberDialog>(activity, "memberCenterPage")
            member.findViewById<View>(com.ixvelia.welmevel.widget.R.id.btn_bottom)!!.performClick()
            assertFalse(member.isShowing)
            assertEquals("https://app.travel.example/pbase/member", openedUrl(activity))
        } finally {
            clearLoginInfo()
            RouterHolder.DEFAULT.callback = routeCallback
        }
    }
}
