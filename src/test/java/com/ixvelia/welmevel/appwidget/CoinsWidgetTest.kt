package com.ixvelia.welmevel.appwidget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.TextView
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.appwidget.network.DefaultSender
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.StubBackend

/**
 * The wide coins widget: the widget info asked from the backend stand-in as the widget asks it
 * (DefaultSender, the path of Config) is drawn into a placed widget; a guest sees the log-in
 * guide and its button, and an answer without a body leaves the last drawn state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoinsWidgetTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = TestApp.startBackend(app)
        // the English site's texts (an earlier test class may have left another language stored)
        LocaleProvider.setLocale("en-HK")
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun anUpdateDrawsTheStandInsWidgetInfo() {
        val manager = AppWidgetManager.getInstance(app)
        val id = shadowOf(manager).createWidget(CoinsWidgetProvider::class.java, R.layout.layout_coins_widget)
        val json = DefaultSender().send(backend.baseUrl() + "sea_gull/widgets/widthWidgetsInfo", ByteArray(0))
        val entity = WidgetUIUtils.getWidthEntity(json)
        assertNotNull(entity?.body)

        WidgetUIUtils.updateWidthWidget(app, entity)
        val view = shadowOf(manager).getViewFor(id)
        assertEquals("Check in daily for coins", view.findViewById<TextView>(R.id.tv_title).text.toString())
        val button = view.findViewById<TextView>(R.id.tv_btn)
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals("Log in", button.text.toString())

        // No body: the stored answer is drawn again.
        WidgetUIUtils.updateWidthWidget(app, WidgetUIUtils.getWidthEntity("{}"))
        assertEquals("Check in daily for coins", shadowOf(manager).getViewFor(id).findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
