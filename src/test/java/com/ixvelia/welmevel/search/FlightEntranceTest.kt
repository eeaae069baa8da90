package com.ixvelia.welmevel.search

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import app.link.DeepLink
import app.state.AppGlobals
import com.ixvelia.location.LocationHelper
import com.ixvelia.utils.ClickUtils
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.base.constants.HostConfig
import com.ixvelia.welmevel.flightentrance.FlightEntranceActivity
import com.ixvelia.welmevel.web.WebActivity
import kotlin.reflect.full.a_2
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import storage.FlightStore
import stubs.backend.StubBackend
import java.net.URLEncoder
import java.time.Duration
import java.time.LocalDate

/**
 * The flight search form opened by its link welmevel://flight/page: Search lands on the flight
 * list page built from the link's route, dates and passengers; the checks the form makes first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlightEntranceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        DeepLink.registeredSchemes.add("welmevel")
        DeepLink.defaultScheme = "welmevel"
        backend = TestApp.startBackend(app)
        AppGlobals.appContext = app
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        LocaleProvider.setLocale("en-HK")
        LocaleProvider.setCurrency("HKD")
        FlightStore.putValue("flight_entrance_search_info_en-HK_HKD", "")
        // the page hosts, as TEOApplication sets them, and an online phone (the web container's route)
        HostConfig.webHostUrl = "https://app.travel.example/"
        HostConfig.flightHostUrl = "https://app.travel.example/"
        TestApp.goOnline(app)
        TestApp.waitFor("location engine ready") { runCatching { LocationHelper.engine.mHandler }.isSuccess }
        // the fast-click guard keeps the last click's time across tests; each test's clock starts again
        ClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(ClickUtils, 0L)
    }

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        TestApp.stopBackend(backend)
    }

    private fun day(plus: Long) = LocalDate.now().plusDays(plus).toString()

    private fun route(from: String, fromName: String, fromInter: String, to: String, toName: String, toInter: String) = JSONObject()
        .put("fromCityCode", from).put("fromCityName", fromName).put("fromIsInter", fromInter)
        .put("toCityCode", to).put("toCityName", toName).put("toIsInter", toInter)

    /** Routes the link as the launcher does, opens the form and waits for the business flags. */
    private fun openForm(params: JSONObject): FlightEntranceActivity {
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        a_2.U("welmevel://flight/page?locale=en-HK&params=" + URLEncoder.encode(params.toString(), "UTF-8")).routeFromContext(origin)
        val intent = shadowOf(origin).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(FlightEntranceActivity::class.java.name, intent.component?.className)
        val form = Robolectric.buildActivity(FlightEntranceActivity::class.java, intent).also { screens += it }.setup().get()
        // the site's notice flags (popupIntercept: AirLineCn on this site) come back before the user searches
        TestApp.waitFor("business flags answer") { form.hasAirLineCn }
        while (shadowOf(form).nextStartedActivityForResult != null) Unit
        while (shadowOf(form).nextStartedActivity != null) Unit
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return form
    }

    private fun searched(form: Activity): String {
        val intent: Intent = shadowOf(form).nextStartedActivityForResult?.intent ?: shadowOf(form).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component?.className)
        return intent.getStringExtra("url")!!
    }

    @Test
    fun roundTripFromTheLinkLandsOnTheFlightList() {
        val form = openForm(route("HKG", "Hong Kong", "1", "TPE", "Taipei", "1")
            .put("startDate", day(10)).put("returnDate", day(15)).put("adultNum", "2").put("childNum", "1"))
        assertTrue(form.isRoundTrip)
        form.binding.btnSearch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val url = searched(form)
        assertTrue(url, url.startsWith("https://app.travel.example/itlflight/welmevel/en-hk/hkg-tpe?from=HKG&beginCity=Hong"))
        assertTrue(url, url.contains("&to=TPE&arrCity=Taipei&flyOffTime=${day(10)}&arrivalTime=${day(15)}&direction=go&adultNum=2&childNum=1"))
    }

    @Test
    fun passengersOutsideTheRulesKeepOneAdult() {
        // three children for one adult: more than two children per adult is refused
        val form = openForm(route("HKG", "Hong Kong", "1", "TPE", "Taipei", "1").put("startDate", day(10))
            .put("adultNum", "1").put("childNum", "3"))
        assertTrue(!form.isRoundTrip)
        form.binding.btnSearch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val url = searched(form)
        assertTrue(url, url.contains("&flyOffTime=${day(10)}&arrivalTime=1900-01-01&direction=single&adultNum=1&childNum=0"))
    }

    @Test
    fun sameDepartureAndArrivalShowsTheMessageAndOpensNothing() {
        val form = openForm(route("HKG", "Hong Kong", "1", "HKG", "Hong Kong", "1").put("startDate", day(10)))
        form.binding.btnSearch.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(form).nextStartedActivityForResult)
    }

    @Test
    fun domesticSearchOnThisSiteShowsTheNoticeFirst() {
        val form = openForm(route("PEK", "Beijing", "0", "SHA", "Shanghai", "0").put("startDate", day(10)))
        form.binding.btnSearch.performClick()
        val notice = ShadowDialog.getLatestDialog()
        assertTrue(notice.isShowing)
        assertNull(shadowOf(form).nextStartedActivityForResult)
        // the notice's button goes on to the domestic list
        notice.findViewById<TextView>(com.ixvelia.welmevel.widget.R.id.affirm_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val url = searched(form)
        assertTrue(url, url.startsWith("https://app.travel.example/flightpolarisinter/welmevel/book1?fromcitycode=PEK&fromcitytype=0"))
        assertTrue(url, url.contains("&tocitycode=SHA"))
    }
}
