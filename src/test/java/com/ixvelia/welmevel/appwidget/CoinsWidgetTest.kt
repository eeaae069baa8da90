package com.ixvelia.welmevel.appwidget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.TextView
import app.link.DeepLink
import com.ixvelia.storage.StorageManager
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.launch.LaunchActivity
import com.tencent.mmkv.MMKV
import kotlin.reflect.full.a_2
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
import stubs.backend.HostTunnel
import stubs.backend.StubBackend

/**
 * The coins widgets as the system and the app drive them: placing a widget runs the provider's
 * onUpdate, which posts to the widget API (https://api.service.example, reached through the
 * tunnel to the stand-in) and draws the answer; the `appwidget.update` link (opened by the app
 * when it goes to the background and after a log-in or out) refreshes both kinds; `appwidget.add`
 * (opened by LaunchActivity) records that one is placed; a tap on the widget opens LaunchActivity
 * with the answer's link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoinsWidgetTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val manager = AppWidgetManager.getInstance(app)
    private lateinit var backend: StubBackend
    private lateinit var tunnel: HostTunnel

    @Before
    fun setUp() {
        TestApp.openStores(app)
        backend = StubBackend.start(0)
        tunnel = HostTunnel.open(backend)
        // the English site's texts (an earlier test class may have left another language stored)
        LocaleProvider.setLocale("en-HK")
        // no answer kept from an earlier test
        StorageManager.getStorage(WidgetUIUtils.KEY_APP_WIDGET_STORAGE).clear()
        DeepLink.registeredSchemes.add("welmevel")
        DeepLink.defaultScheme = "welmevel"
    }

    @After
    fun tearDown() {
        tunnel.close()
        backend.stop()
        // the language a test switched to is no later test's
        LocaleProvider.storage.remove("storage_key_locale")
    }

    private fun text(widget: Int, id: Int) = shadowOf(manager).getViewFor(widget).findViewById<TextView>(id).text.toString()

    @Test
    fun placedWidgetsAreFilledFromTheStandInAndATapOpensTheLauncher() {
        val wide = shadowOf(manager).createWidget(CoinsWidgetProvider::class.java, R.layout.layout_coins_widget)
        val square = shadowOf(manager).createWidget(CoinsSquareWidgetProvider::class.java, R.layout.layout_coins_fang_widget)
        // a guest sees the log-in guide and its button
        TestApp.waitFor("widgets drawn") {
            text(wide, R.id.tv_title) == "Check in daily for coins" && text(square, R.id.tv_title) == "Check in daily for coins"
        }
        val button = shadowOf(manager).getViewFor(wide).findViewById<TextView>(R.id.tv_btn)
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals("Log in", button.text.toString())

        // the launcher's appwidget.add records for the web pages that a widget is placed
        MMKV.mmkvWithID("h5storage").encode("isWidgetAdd", false)
        a_2.T("appwidget", "add").b(app)
        assertTrue(MMKV.mmkvWithID("h5storage").decodeBool("isWidgetAdd"))

        shadowOf(manager).getViewFor(wide).findViewById<View>(R.id.layout_root).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(LaunchActivity::class.java.name, opened.component?.className)
        assertEquals("welmevel://account/login", opened.dataString)
    }

    @Test
    fun theUpdateLinkRefreshesBothWidgets() {
        val wide = shadowOf(manager).createWidget(CoinsWidgetProvider::class.java, R.layout.layout_coins_widget)
        val square = shadowOf(manager).createWidget(CoinsSquareWidgetProvider::class.java, R.layout.layout_coins_fang_widget)
        TestApp.waitFor("widgets drawn") { text(square, R.id.tv_title) == "Check in daily for coins" }
        // the language changed in the app: the link asks again, with the new locale
        LocaleProvider.setLocale("zh-HK")
        a_2.U("welmevel://appwidget/update").b(app)
        TestApp.waitFor("widgets redrawn") {
            text(wide, R.id.tv_title) == "每日簽到賺金幣" && text(square, R.id.tv_title) == "每日簽到賺金幣"
        }
        // an answer without a body leaves the last drawn state
        WidgetUIUtils.updateWidthWidget(app, WidgetUIUtils.getWidthEntity("{}"))
        assertEquals("每日簽到賺金幣", text(wide, R.id.tv_title))
    }
}
