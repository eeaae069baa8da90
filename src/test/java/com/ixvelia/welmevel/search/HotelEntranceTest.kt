package com.ixvelia.welmevel.search

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.link.DeepLink
import app.state.AppGlobals
import com.ixvelia.welmevel.TestApp
import com.ixvelia.utils.ClickUtils
import com.ixvelia.location.LocationHelper
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.base.constants.HostConfig
import com.ixvelia.welmevel.city.hotel.HotelCitySelectionActivity
import com.ixvelia.welmevel.hotelentrance.HotelEntranceActivity
import com.ixvelia.welmevel.hotelentrance.dialog.HotelAgeSelectDialog
import com.ixvelia.welmevel.hotelentrance.dialog.HotelGuestsDialog
import com.ixvelia.welmevel.web.WebActivity
import com.ixvelia.welmevel.widget.wheelview.WheelView
import history.HistoryUtils
import app.date.DateUtils2
import com.ixvelia.utils.JsonUtils
import com.ixvelia.welmevel.hotelentrance.entity.HotelCityEntity
import com.ixvelia.welmevel.hotelentrance.entity.HotelSearchHistory
import com.ixvelia.welmevel.hotelentrance.entity.HotelTravelerInfo
import com.ixvelia.welmevel.hotelentrance.entity.JsonDate
import kotlin.reflect.full.a_2
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import store.SearchHistoryStore
import stubs.backend.StubBackend
import java.net.URLEncoder
import java.time.Duration
import java.time.LocalDate

/**
 * The hotel search form opened by its link welmevel://hotel/page: the link's stay, the guests
 * dialog, the destination picker, and Search landing on the hotel list page built from the form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HotelEntranceTest {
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
        SearchHistoryStore.putString(HistoryUtils.searchHistoryKey(), "")
        // the phone is online (the web container's route checks it)
        TestApp.goOnline(app)
        // the page hosts, as TEOApplication sets them
        HostConfig.webHostUrl = "https://app.travel.example/"
        HostConfig.hotelHostUrl = "https://www.travel.example/"
        // the location engine starts its timeout thread when first used; the form asks it at once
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

    /** Routes [link] as the launcher does and opens the form the route starts. */
    private fun openForm(link: String): HotelEntranceActivity {
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        a_2.U(link).routeFromContext(origin)
        val intent = shadowOf(origin).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(HotelEntranceActivity::class.java.name, intent.component?.className)
        val form = Robolectric.buildActivity(HotelEntranceActivity::class.java, intent).also { screens += it }.setup().get()
        TestApp.waitFor("the form's first loads answer") { true }
        // what opening the form started (the location check) is not the search
        while (shadowOf(form).nextStartedActivityForResult != null) Unit
        while (shadowOf(form).nextStartedActivity != null) Unit
        // past the form's fast-click guard (the clock is Robolectric's)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return form
    }

    private fun link(params: JSONObject) =
        "welmevel://hotel/page?locale=en-HK&params=" + URLEncoder.encode(params.toString(), "UTF-8")

    private fun searched(form: Activity): Intent {
        val intent = shadowOf(form).nextStartedActivityForResult?.intent ?: shadowOf(form).nextStartedActivity
            ?: shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component?.className)
        return intent
    }

    @Test
    fun searchFromTheLinkLandsOnTheHotelListOfThatStay() {
        val form = openForm(link(JSONObject().put("cityId", "3004").put("cityName", "Tokyo").put("cityType", "1")
            .put("inDate", day(3)).put("outDate", day(5)).put("adultNum", "3").put("childAges", "5,8")))
        assertEquals("Tokyo", form.binding.tvAddress.text.toString())
        assertEquals("3", form.binding.tvAdult.text.toString())
        assertEquals("2", form.binding.tvChild.text.toString())

        form.binding.btnSearch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val url = searched(form).getStringExtra("url")!!
        assertTrue(url, url.contains("/m/en-hk/hotel/hotellist?city=3004&cityname=Tokyo&indate=${day(3)}&outdate=${day(5)}"))
        assertTrue(url, url.contains("&intl=1&adultsNumber=3&childrenAges=5%2C8&currency=HKD"))
    }

    @Test
    fun aLinkOutsideTheFormsRulesKeepsTheDefaultStayAndGuests() {
        // 31 nights and 11 adults: the form keeps one night from tomorrow and two adults
        val form = openForm(link(JSONObject().put("cityId", "3004").put("cityName", "Tokyo").put("cityType", "1")
            .put("inDate", day(1)).put("outDate", day(32)).put("adultNum", "11")))
        assertEquals("2", form.binding.tvAdult.text.toString())
        assertEquals(View.GONE, form.binding.tvChild.visibility)
        form.binding.btnSearch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val url = searched(form).getStringExtra("url")!!
        assertTrue(url, url.contains("&indate=${day(1)}&outdate=${day(2)}&"))
        assertTrue(url, url.contains("&adultsNumber=2&"))
    }

    @Test
    fun searchWithoutADestinationShowsTheTipAndOpensNothing() {
        val form = openForm("welmevel://hotel/page")
        form.binding.btnSearch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(form).nextStartedActivityForResult)
        assertNull(shadowOf(form).nextStartedActivity)
    }

    @Test
    fun guestsDialogCapsAdultsAndWantsEveryChildsAge() {
        val form = openForm("welmevel://hotel/page")
        form.binding.viewPerson.performClick()
        val guests = ShadowDialog.getLatestDialog() as HotelGuestsDialog
        repeat(12) { guests.binding.adultPlusClick.performClick() }
        assertEquals("10", guests.binding.tvAdultCount.text.toString())
        repeat(4) { guests.binding.childPlusClick.performClick() }
        assertEquals("3", guests.binding.tvChildCount.text.toString())
        guests.binding.childMinusClick.performClick()
        guests.binding.childMinusClick.performClick()
        // one child without an age: Done waits for it
        assertFalse(guests.binding.btnDone.isEnabled)

        // the child's row opens the age wheel; a drag of four rows up picks 4 years
        guests.binding.itemLayout.getChildAt(0).findViewById<View>(com.ixvelia.welmevel.hotelentrance.R.id.item_layout).performClick()
        val ages = ShadowDialog.getLatestDialog() as HotelAgeSelectDialog
        val wheel = ages.findViewById<WheelView>(com.ixvelia.welmevel.hotelentrance.R.id.wheelView)!!
        wheel.measure(0, 0)
        val row = wheel.measuredHeight / wheel.itemsVisibleCount.toFloat()
        val t = SystemClock.uptimeMillis()
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10 * row, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10f, 6 * row, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10f, 6 * row, 0))
        assertEquals(4, wheel.currentItem)
        assertTrue(guests.binding.btnDone.isEnabled)

        guests.binding.btnDone.performClick()
        assertEquals("10", form.binding.tvAdult.text.toString())
        assertEquals("1", form.binding.tvChild.text.toString())
        assertEquals(mapOf("0" to "4"), form.travelerInfo.childInfo)
    }

    @Test
    fun destinationPickedInThePickerComesBackToTheForm() {
        val form = openForm("welmevel://hotel/page")
        form.binding.tvAddress.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(form).nextStartedActivity
        assertEquals(HotelCitySelectionActivity::class.java.name, intent.component?.className)
        val picker = Robolectric.buildActivity(HotelCitySelectionActivity::class.java, intent).also { screens += it }.setup().get()
        TestApp.waitFor("popular destinations load") { picker.hotCityAdapter.itemCount > 0 }
        val first = picker.hotCityAdapter.getItem(0)!!
        picker.binding.rvHotCity.measure(0, 0)
        picker.binding.rvHotCity.layout(0, 0, 1080, 1920)
        picker.binding.rvHotCity.getChildAt(0).performClick()

        assertEquals(first.cityId, form.cityEntity.cityId)
        assertEquals(first.cityId, JSONObject(SearchHistoryStore.instance.getString(HistoryUtils.searchHistoryKey())!!)
            .getJSONObject("cityInfo").getString("cityId"))
    }

    /** The last search as the form keeps it: Tokyo, [inDay] to [outDay] from today, one adult, saved [ageDays] ago. */
    private fun keepLastSearch(inDay: Long, outDay: Long, ageDays: Long) {
        val history = HotelSearchHistory().apply {
            cityInfo = HotelCityEntity().apply {
                cityId = "3004"; cityName = "Tokyo"; cityType = 1; showAddress = "Tokyo"; searchCityId = "3004"; chooseType = "city"
            }
            inDate = JsonUtils.fromJson(DateUtils2.relativeDateText(inDay.toInt(), "en-HK"), JsonDate::class.java)
            outDate = JsonUtils.fromJson(DateUtils2.relativeDateText(outDay.toInt(), "en-HK"), JsonDate::class.java)
            travelerInfo = HotelTravelerInfo(1, 0, null)
        }
        HistoryUtils.saveHistory(history)
        history.timestamp -= ageDays * 24 * 3600 * 1000
        SearchHistoryStore.putString(HistoryUtils.searchHistoryKey(), JsonUtils.toJson3(history))
    }

    @Test
    fun theLastSearchOfThisWeekIsRestoredAndSearched() {
        keepLastSearch(4, 6, ageDays = 6)
        val form = openForm("welmevel://hotel/page")
        assertEquals("Tokyo", form.binding.tvAddress.text.toString())
        assertEquals("1", form.binding.tvAdult.text.toString())
        form.binding.btnSearch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val url = searched(form).getStringExtra("url")!!
        assertTrue(url, url.contains("city=3004&cityname=Tokyo&indate=${day(4)}&outdate=${day(6)}&"))
    }

    @Test
    fun aLastSearchOlderThanAWeekIsForgotten() {
        keepLastSearch(4, 6, ageDays = 8)
        val form = openForm("welmevel://hotel/page")
        assertEquals("", form.binding.tvAddress.text.toString())
        assertEquals("2", form.binding.tvAdult.text.toString())
    }
}
