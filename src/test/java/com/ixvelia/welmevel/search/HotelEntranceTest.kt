package com.ixvelia.welmevel.search

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.date.DateUtils2
import com.ixvelia.utils.JsonUtils
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.city.hotel.HotelCitySelectionActivity
import com.ixvelia.location.LocationInfo
import com.ixvelia.welmevel.hotelentrance.HotelEntranceActivity
import com.ixvelia.welmevel.hotelentrance.HotelEntranceLocationListener
import com.ixvelia.welmevel.hotelentrance.dialog.HotelAgeSelectDialog
import com.ixvelia.welmevel.hotelentrance.dialog.HotelGuestsDialog
import com.ixvelia.welmevel.hotelentrance.dialog.HotelStarDialog
import com.ixvelia.welmevel.hotelentrance.entity.HotelCityEntity
import com.ixvelia.welmevel.hotelentrance.entity.HotelSearchHistory
import com.ixvelia.welmevel.hotelentrance.entity.HotelTravelerInfo
import com.ixvelia.welmevel.hotelentrance.entity.JsonDate
import com.ixvelia.welmevel.search.SearchForms.Companion.day
import com.ixvelia.welmevel.search.SearchForms.Companion.link
import com.ixvelia.welmevel.widget.wheelview.WheelView
import history.HistoryUtils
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
import java.time.Duration

/**
 * The hotel search form opened by its link welmevel://hotel/page: the link's stay, the guests
 * dialog and its age wheel, the destination picker, the last search, and Search landing on the
 * hotel list page built from the form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HotelEntranceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val forms = SearchForms(app)
    private val pickers = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        forms.setUp()
        SearchHistoryStore.putString(HistoryUtils.searchHistoryKey(), "")
    }

    @After
    fun tearDown() {
        pickers.forEach { it.pause().stop().destroy() }
        forms.tearDown()
    }

    private fun openForm(link: String = "welmevel://hotel/page") = forms.open(link, HotelEntranceActivity::class.java)

    /** Search on [form]; the hotel list URL it opened. */
    private fun search(form: HotelEntranceActivity): String {
        form.binding.btnSearch.performClick()
        return forms.searched(form)
    }

    @Test
    fun searchFromTheLinkLandsOnTheHotelListOfThatStay() {
        val form = openForm(link("hotel/page", JSONObject().put("cityId", "3004").put("cityName", "Tokyo").put("cityType", "1")
            .put("inDate", day(3)).put("outDate", day(5)).put("adultNum", "3").put("childAges", "5,8")))
        assertEquals("Tokyo", form.binding.tvAddress.text.toString())
        assertEquals("3", form.binding.tvAdult.text.toString())
        assertEquals("2", form.binding.tvChild.text.toString())
        val url = search(form)
        assertTrue(url, url.contains("/m/en-hk/hotel/hotellist?city=3004&cityname=Tokyo&indate=${day(3)}&outdate=${day(5)}"))
        assertTrue(url, url.contains("&intl=1&adultsNumber=3&childrenAges=5%2C8&currency=HKD"))
        // the build's ref id (AccountService)
        assertTrue(url, url.contains("&refid=2000334635&"))
    }

    @Test
    fun aLinkOutsideTheFormsRulesKeepsTheDefaultStayAndGuests() {
        // 31 nights and 11 adults: the form keeps one night from tomorrow and two adults
        val form = openForm(link("hotel/page", JSONObject().put("cityId", "3004").put("cityName", "Tokyo").put("cityType", "1")
            .put("inDate", day(1)).put("outDate", day(32)).put("adultNum", "11")))
        assertEquals("2", form.binding.tvAdult.text.toString())
        assertEquals(View.GONE, form.binding.tvChild.visibility)
        val url = search(form)
        assertTrue(url, url.contains("&indate=${day(1)}&outdate=${day(2)}&"))
        assertTrue(url, url.contains("&adultsNumber=2&"))
    }

    @Test
    fun aStayOfMoreThanAMonthFromTheLinkKeepsTheDefaultStay() {
        // 35 nights: a month and a few days, still more than 30 nights
        val form = openForm(link("hotel/page", JSONObject().put("cityId", "3004").put("cityName", "Tokyo").put("cityType", "1")
            .put("inDate", day(1)).put("outDate", day(36))))
        assertTrue(search(form).contains("&indate=${day(1)}&outdate=${day(2)}&"))
    }

    @Test
    fun aLinkWithABarePercentInAValueStillOpensTheForm() {
        val form = openForm(link("hotel/page", JSONObject().put("cityId", "3004").put("cityName", "Tokyo").put("cityType", "1")) + "&campaign=50%")
        assertEquals("Tokyo", form.binding.tvAddress.text.toString())
    }

    @Test
    fun searchWithoutADestinationShowsTheTipAndOpensNothing() {
        val form = openForm()
        form.binding.btnSearch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(form).nextStartedActivityForResult)
        assertNull(shadowOf(form).nextStartedActivity)
    }

    @Test
    fun guestsDialogCapsAdultsAndWantsEveryChildsAge() {
        val form = openForm()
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

        // the child's row opens the age wheel; a slow drag of 3.8 rows up settles on 4 years
        guests.binding.itemLayout.getChildAt(0).findViewById<View>(com.ixvelia.welmevel.hotelentrance.R.id.item_layout).performClick()
        val ages = ShadowDialog.getLatestDialog() as HotelAgeSelectDialog
        val wheel = ages.findViewById<WheelView>(com.ixvelia.welmevel.hotelentrance.R.id.wheelView)!!
        val row = wheel.itemHeight
        val t = SystemClock.uptimeMillis()
        for ((at, action, y) in listOf(Triple(0, MotionEvent.ACTION_DOWN, 10f), Triple(300, MotionEvent.ACTION_MOVE, 6.2f),
                Triple(1000, MotionEvent.ACTION_MOVE, 6.2f), Triple(1000, MotionEvent.ACTION_UP, 6.2f))) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + at, action, 10f, y * row, 0))
        }
        // the wheel snaps on its timer thread and tells the dialog 200 ms after it stopped
        TestApp.waitFor("the wheel settles and reports the age") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            guests.binding.btnDone.isEnabled
        }
        assertEquals(4, wheel.currentItem)

        guests.binding.btnDone.performClick()
        assertEquals("10", form.binding.tvAdult.text.toString())
        assertEquals("1", form.binding.tvChild.text.toString())
        assertEquals(mapOf("0" to "4"), form.travelerInfo.childInfo)
    }

    @Test
    fun aChildsAgeLeftOnTheWheelsFirstRowIsTakenOnDone() {
        val form = openForm()
        form.binding.viewPerson.performClick()
        val guests = ShadowDialog.getLatestDialog() as HotelGuestsDialog
        guests.binding.childPlusClick.performClick()
        guests.binding.itemLayout.getChildAt(0).findViewById<View>(com.ixvelia.welmevel.hotelentrance.R.id.item_layout).performClick()
        // the wheel opens on "< 1"; Done without a drag takes it
        ShadowDialog.getLatestDialog().findViewById<View>(com.ixvelia.welmevel.hotelentrance.R.id.btn_done).performClick()
        assertTrue(guests.binding.btnDone.isEnabled)
        guests.binding.btnDone.performClick()
        assertEquals(mapOf("0" to "0"), form.travelerInfo.childInfo)
    }

    /** Taps the destination on [form] and picks the picker's first popular destination; that city. */
    private fun pickFirstPopularDestination(form: HotelEntranceActivity) = run {
        form.binding.tvAddress.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(form).nextStartedActivity
        assertEquals(HotelCitySelectionActivity::class.java.name, intent.component?.className)
        val picker = Robolectric.buildActivity(HotelCitySelectionActivity::class.java, intent).also { pickers += it }.setup().get()
        TestApp.waitFor("popular destinations load") { picker.hotCityAdapter.itemCount > 0 }
        val first = picker.hotCityAdapter.getItem(0)!!
        picker.binding.rvHotCity.measure(0, 0)
        picker.binding.rvHotCity.layout(0, 0, 1080, 1920)
        picker.binding.rvHotCity.getChildAt(0).performClick()
        first
    }

    @Test
    fun destinationPickedInThePickerComesBackToTheForm() {
        val form = openForm()
        val first = pickFirstPopularDestination(form)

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
    fun theLastSearchIsRestoredForAWeekThenForgotten() {
        keepLastSearch(4, 6, ageDays = 8)
        assertEquals("", openForm().binding.tvAddress.text.toString())

        keepLastSearch(4, 6, ageDays = 6)
        val form = openForm()
        assertEquals("Tokyo", form.binding.tvAddress.text.toString())
        assertEquals("1", form.binding.tvAdult.text.toString())
        assertTrue(search(form).contains("city=3004&cityname=Tokyo&indate=${day(4)}&outdate=${day(6)}&"))
    }

    @Test
    fun starsPickedInTheirDialogShowOnTheFormAndFilterTheSearch() {
        val form = openForm()
        // a picked destination loads its price and star filter
        pickFirstPopularDestination(form)
        forms.clearClickGuards()
        TestApp.waitFor("the city's price and star filter") { form.priceRangeFilter != null }
        form.binding.tvStarFilter.performClick()
        val stars = ShadowDialog.getLatestDialog() as HotelStarDialog
        // the stand-in's rows: 2 stars & below, 3, 4, 5 stars; picked 5 then 4
        stars.binding.llStarContainer.getChildAt(3).performClick()
        stars.binding.llStarContainer.getChildAt(2).performClick()
        stars.binding.btnConfirm.performClick()
        assertTrue(form.binding.tvStarFilter.text.toString(), form.binding.tvStarFilter.text.endsWith(":5 stars,4 stars"))
        forms.clearClickGuards()
        val url = search(form)
        assertTrue(url, url.contains("&filterList=1008_5%2C1008_4"))
    }

    @Test
    fun nearbyFromATappedLocationSearchesAroundIt() {
        val form = openForm()
        form.binding.ivLocation.performClick()
        // the location engine's answer to the tap: a spot in Hong Kong (a name with a space, as a query value)
        HotelEntranceLocationListener(form, true).onLocationSuccessNew(LocationInfo(latitude = "22.30", longitude = "114.17",
            city = "Hong Kong", cityId = "HKG", hotelCityId = "HKG", intlCountryFlag = true, locationType = "WGS84"), null)
        assertEquals(form.getString(com.ixvelia.welmevel.hotelentrance.R.string.app_70001_hotel_entrance_near_me), form.binding.tvAddress.text.toString())
        forms.clearClickGuards()
        val url = search(form)
        assertTrue(url, url.contains("city=HKG&cityname=Hong%20Kong&") && url.contains("&isNear=1&lat=22.30&lng=114.17&locationname=Hong%20Kong&gpsType=3"))
    }

    @Test
    fun theLocationTapTakesThePhonesFixAndTheStandInsCity() {
        // the phone has a GPS fix in Hong Kong and the user allowed location
        val location = arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        // the engine's location service and the fix it kept are process state, left by earlier tests too
        fun forgetLocation() {
            com.ixvelia.location.LocationHelper.engine.locationManager = null
            com.ixvelia.location.LocationCache.locationInfoCache.clear()
            com.ixvelia.location.LocationCache.stringCache.clear()
            com.ixvelia.storage.StorageManager.getStorage("location").clear()
        }
        forgetLocation()
        shadowOf(app).grantPermissions(*location)
        val phone = app.getSystemService(android.location.LocationManager::class.java)
        shadowOf(phone).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        shadowOf(phone).simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply {
            latitude = 22.30; longitude = 114.17; accuracy = 5f; time = System.currentTimeMillis()
        })
        try {
            val form = openForm()
            forms.clearClickGuards()
            form.binding.ivLocation.performClick()
            // the engine reads the fix through LocationManager and asks lbs/location for its city
            val nearMe = form.getString(com.ixvelia.welmevel.hotelentrance.R.string.app_70001_hotel_entrance_near_me)
            TestApp.waitFor("located") { form.binding.tvAddress.text.toString() == nearMe }
            forms.clearClickGuards()
            val url = search(form)
            assertTrue(url, url.contains("city=3001&cityname=Hong%20Kong&") && url.contains("&isNear=1&lat=22.3&lng=114.17&"))
        } finally {
            shadowOf(app).denyPermissions(*location)
            forgetLocation()
        }
    }

    @Test
    fun aStayPickedOnTheCalendarPageReachesTheSearch() {
        val form = openForm(link("hotel/page", JSONObject().put("cityId", "3004").put("cityName", "Tokyo").put("cityType", "1")
            .put("inDate", day(3)).put("outDate", day(5))))
        form.binding.tvDateTime.performClick()
        val page = forms.answerCalendar(form, JSONObject().put("begin", day(8)).put("end", day(11)))
        assertTrue(page, page.contains("business=hotel&type=range&cityid=3004"))
        forms.clearClickGuards()
        assertTrue(search(form).contains("&indate=${day(8)}&outdate=${day(11)}&"))
    }
}
