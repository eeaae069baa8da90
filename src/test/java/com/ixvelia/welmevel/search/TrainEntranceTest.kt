package com.ixvelia.welmevel.search

import android.Manifest
import android.app.Activity
import android.app.Application
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import app.link.DeepLink
import app.state.AppGlobals
import com.ixvelia.network.NetworkConfig
import com.ixvelia.welmevel.TestApp
import com.ixvelia.utils.AndroidUtils
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.base.constants.HostConfig
import com.ixvelia.welmevel.web.WebActivity
import com.ixvelia.welmevel.trainentrance.TrainEntranceActivity
import converter.ResponseConverter
import kotlin.reflect.full.a_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import org.json.JSONObject
import java.net.URLEncoder
import java.time.LocalDate
import preference.PreferenceStore
import stubs.backend.StubBackend
import java.time.Duration

/**
 * The train search form opened by its link: a search without stations shows the app's tip and
 * opens nothing; with the link's stations and date, Search shows this site's notice and then lands
 * on the train list page built from them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrainEntranceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        DeepLink.registeredSchemes.add("welmevel")
        DeepLink.defaultScheme = "welmevel"
        backend = TestApp.startBackend(app)
        // the image loader the banners use, as the Application sets it up
        AppGlobals.appContext = app
        // the phone has let the app locate it
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        LocaleProvider.setLocale("en-HK")
        LocaleProvider.setCurrency("HKD")
        PreferenceStore.putString("train_entrance_search_info_en-HK_HKD", "")
        // the page hosts, as TEOApplication sets them, and an online phone (the web container's route)
        HostConfig.webHostUrl = "https://app.travel.example/"
        HostConfig.trainHostUrl = "https://www.travel.example/"
        TestApp.goOnline(app)
        // the form's fast-click guard keeps the last click's time across test classes; each test's clock starts again
        AndroidUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(AndroidUtils, 0L)
    }

    @After
    fun tearDown() {
        NetworkConfig.runningCalls.forEach { it.get()?.cancel() }
        NetworkConfig.runningCalls.clear()
        NetworkConfig.converter = ResponseConverter.Default
        backend.stop()
    }

    private fun openForm(link: String = "welmevel://train/page"): TrainEntranceActivity {
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        a_2.U(link).routeFromContext(origin)
        val intent = shadowOf(origin).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(TrainEntranceActivity::class.java.name, intent.component?.className)
        val form = Robolectric.buildActivity(TrainEntranceActivity::class.java, intent).setup().get()
        // what opening the form started (the permission check, the link itself) is not the search
        while (shadowOf(form).nextStartedActivityForResult != null) Unit
        while (shadowOf(form).nextStartedActivity != null) Unit
        // past the form's fast-click guard (the clock is Robolectric's)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return form
    }

    @Test
    fun searchWithoutStationsShowsTheTipAndOpensNothing() {
        val form = openForm()
        form.binding.btnSearch.performClick()
        assertNotNull(ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(form).nextStartedActivityForResult)
    }

    @Test
    fun searchWithTheLinksStationsLandsOnTheTrainListAfterTheNotice() {
        val day = LocalDate.now().plusDays(7).toString()
        val params = JSONObject().put("fromCode", "XJA").put("fromName", "Hong Kong West Kowloon").put("fromNameCn", "香港西九龍")
            .put("toCode", "IOQ").put("toName", "Shenzhen North").put("toNameCn", "深圳北").put("startDate", day).put("isOnlyHighSpeed", "1")
        val form = openForm("welmevel://train/page?locale=en-HK&params=" + URLEncoder.encode(params.toString(), "UTF-8"))
        assertEquals("Hong Kong West Kowloon", form.binding.tvDeparture.text.toString())
        // trains on this site show a notice first (popupIntercept names RailWay)
        TestApp.waitFor("notice flag answers") { form.selectionPending }
        form.binding.btnSearch.performClick()
        val notice = ShadowDialog.getLatestDialog()
        assertTrue(notice.isShowing)
        assertNull(shadowOf(form).nextStartedActivityForResult)

        notice.findViewById<TextView>(com.ixvelia.welmevel.widget.R.id.affirm_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(form).nextStartedActivityForResult.intent
        assertEquals(WebActivity::class.java.name, intent.component?.className)
        val url = intent.getStringExtra("url")!!
        assertTrue(url, url.startsWith("https://www.travel.example/trainintlfe/intlApp/#/list?startdatetime=$day&startname=" +
            URLEncoder.encode("香港西九龍", "UTF-8") + "&arrivename=" + URLEncoder.encode("深圳北", "UTF-8") +
            "&onlygd=1&language=en-hk&currency=HKD&isReserve=0&fromCode=XJA&toCode=IOQ"))
    }
}
