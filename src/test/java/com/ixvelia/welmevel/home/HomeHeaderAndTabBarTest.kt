package com.ixvelia.welmevel.home

import android.app.Application
import android.animation.ValueAnimator
import android.graphics.RectF
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.login.clearLoginInfo
import app.login.saveUserInfo
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.home.controller.HomeBlockNewHeaderController
import com.ixvelia.welmevel.home.view.pro.HomeBlockNewHeaderProView
import com.ixvelia.welmevel.home.widget.BottomTabAnimView
import com.ixvelia.welmevel.home.widget.BottomTabView
import com.ixvelia.welmevel.login.entity.UserInfoEntity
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

/**
 * The home page as the user comes back to it: the member header reloads the coins row on resume
 * (so a guest who logged in meanwhile sees the member's row), and a second tab tap while the tab
 * indicator is still changing runs only the new change; the indicator set straight to a tab on a
 * laid-out bar is drawn at that tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeHeaderAndTabBarTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var screen: HomeBlockScreen

    @Before
    fun setUp() {
        screen = HomeBlockScreen(app, signedIn = true)
    }

    @After
    fun tearDown() = screen.close()

    @Test
    fun memberHeaderShowsTheMembersCoinsRowWhenTheGuestComesBackLoggedIn() {
        // the feed builds the header's controller as the page starts, before it resumes
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).create().start()
        try {
            val view = HomeBlockNewHeaderProView(home.get(), null)
            home.get().setContentView(view)
            view.bind(HomeBlockNewHeaderController(home.get()))
            home.resume().visible()
            TestApp.waitFor("guest coins row") { view.binding.coin.text.toString() == "Log in to earn coins" }
            // the guest logs in on another screen and comes back to home
            home.pause()
            val store = screen.backend.store()
            saveUserInfo(UserInfoEntity.UserInfo(secToken = store.openSession(store.userByLogin("51234567")!!), fakeMemberId = "M100001"))
            home.resume()
            TestApp.waitFor("member coins row") { view.binding.coin.text.toString() == "Check in for coins" }
        } finally {
            home.pause().stop().destroy()
            clearLoginInfo()
        }
    }

    @Test
    fun aSecondTabTapWhileTheIndicatorChangesRunsOnlyTheNewChange() {
        val tabBar = BottomTabView(screen.activity, Robolectric.buildAttributeSet().build())
        screen.activity.setContentView(tabBar)
        val indicator = tabBar.findViewById<BottomTabAnimView>(R.id.tab_anim_view)
        fun running(name: String) = (BottomTabAnimView::class.java.getDeclaredField(name)
            .apply { isAccessible = true }.get(indicator) as ValueAnimator?)?.isRunning == true
        TestApp.clearClickGuards()
        tabBar.findViewById<View>(R.id.btn_order_view).performClick()
        assertTrue(running("smallAnimator"))
        // the user taps another tab while the indicator is still shrinking
        TestApp.clearClickGuards()
        tabBar.findViewById<View>(R.id.btn_mine_view).performClick()
        // only the new change runs, from its shrink step: no step of the cancelled chain goes on
        assertTrue(running("smallAnimator"))
        assertFalse(running("moveAnimator") || running("bigAnimator"))
    }

    @Test
    fun theIndicatorSetStraightToATabOnALaidOutBarIsDrawnThere() {
        val tabBar = BottomTabView(screen.activity, Robolectric.buildAttributeSet().build())
        screen.activity.setContentView(tabBar)
        shadowOf(Looper.getMainLooper()).idle()
        val indicator = tabBar.findViewById<BottomTabAnimView>(R.id.tab_anim_view)
        indicator.initCenterX(500f)
        val focus = BottomTabAnimView::class.java.getDeclaredField("mFocusRectDst").apply { isAccessible = true }.get(indicator) as RectF
        assertEquals(500f, focus.centerX(), 0.5f)
    }
}
