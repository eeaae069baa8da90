package com.ixvelia.welmevel.launch

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.ixvelia.welmevel.home.R
import com.ixvelia.logger.LogcatLogger
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.home.activity.HomePageActivity
import java.util.concurrent.TimeUnit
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import stubs.backend.AppPointer
import stubs.backend.StubBackend

/**
 * From the launcher to the home screen: LaunchActivity opens home.page, HomePageActivity shows its
 * four tabs (home feed, orders or itinerary, messages, me).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeShellTest {
    private val trustProps = listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType")
    private val saved = HashMap<String, String?>()
    private lateinit var backend: StubBackend

    @Before
    fun start() {
        // TEOApplication configures the logger once per process; each test builds it again
        LogcatLogger.enabled = false
        trustProps.forEach { saved[it] = System.getProperty(it) }
        backend = StubBackend.start(0)
        val files = RuntimeEnvironment.getTempDirectory()
            .createIfNotExists("com.ixvelia.welmevel-dataDir").resolve("files").toFile()
        AppPointer.pointAppAt(backend, files)
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3a9c1e7b2d4a60")
    }

    @After
    fun stop() {
        backend.stop()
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
        var home: ActivityController<HomePageActivity>? = null
        while (intent != null && started.size < 5) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = if (cls == HomePageActivity::class.java && home != null) {
                home.newIntent(intent).get()
            } else if (cls == HomePageActivity::class.java) {
                Robolectric.buildActivity(HomePageActivity::class.java, intent).also { home = it }.setup().get()
            } else {
                Robolectric.buildActivity(cls, intent).setup().get()
            }
            started.add(activity)
            // Lottie reads the splash animation on its own thread; the splash clock starts when it plays
            if (activity is LaunchActivity) TestApp.waitFor("splash animation loaded") {
                activity.findViewById<LottieAnimationView>(com.ixvelia.welmevel.launch.R.id.iv_loading).composition != null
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
}
