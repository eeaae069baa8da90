package com.ixvelia.welmevel.search

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.location.LocationInfo
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.flightentrance.FlightEntranceActivity
import com.ixvelia.welmevel.city.flight.FlightCitySelectionActivity
import com.ixvelia.welmevel.flightentrance.adapter.FlightRecommendPagerAdapter
import com.ixvelia.welmevel.flightentrance.dialog.AirPassengerDialog
import com.ixvelia.welmevel.search.SearchForms.Companion.day
import com.ixvelia.welmevel.search.SearchForms.Companion.link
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import storage.FlightStore

/**
 * The flight search form opened by its link welmevel://flight/page: Search lands on the flight
 * list page built from the link's route, dates and passengers; the checks the form makes first;
 * the popular flights from the site's city, whose cards open their route's list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlightEntranceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val forms = SearchForms(app)

    @Before
    fun setUp() {
        forms.setUp()
        FlightStore.putValue("flight_entrance_search_info_en-HK_HKD", "")
    }

    @After
    fun tearDown() = forms.tearDown()

    private fun route(from: String, fromName: String, fromInter: String, to: String, toName: String, toInter: String) = JSONObject()
        .put("fromCityCode", from).put("fromCityName", fromName).put("fromIsInter", fromInter)
        .put("toCityCode", to).put("toCityName", toName).put("toIsInter", toInter)

    /** Opens the form from its link and waits for the site's business flags. */
    private fun openForm(params: JSONObject): FlightEntranceActivity {
        val form = forms.open(link("flight/page", params), FlightEntranceActivity::class.java)
        // the site's notice flags (popupIntercept: AirLineCn on this site) come back before the user searches
        TestApp.waitFor("business flags answer") { form.hasAirLineCn }
        forms.forget(form)
        return form
    }

    private fun searched(form: FlightEntranceActivity) = forms.searched(form)

    @Test
    fun roundTripFromTheLinkLandsOnTheFlightList() {
        val form = openForm(route("HKG", "Hong Kong", "1", "TPE", "Taipei", "1")
            .put("startDate", day(10)).put("returnDate", day(15)).put("adultNum", "2").put("childNum", "1"))
        assertTrue(form.isRoundTrip)
        form.binding.btnSearch.performClick()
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
        val url = searched(form)
        assertTrue(url, url.startsWith("https://app.travel.example/flightpolarisinter/welmevel/book1?fromcitycode=PEK&fromcitytype=0"))
        assertTrue(url, url.contains("&tocitycode=SHA"))
    }

    @Test
    fun swapAndACabinFromItsDialogReachTheSearchAndTheFormRemembersThem() {
        val form = openForm(route("HKG", "Hong Kong", "1", "TPE", "Taipei", "1").put("startDate", day(10)))
        form.binding.cvSwitch.performClick()
        assertEquals("TPE-Taipei", form.binding.tvDeparture.text.toString())
        assertEquals("HKG-Hong Kong", form.binding.tvArrival.text.toString())
        form.binding.tvSeat.performClick()
        val seats = ShadowDialog.getLatestDialog()
        val rows = seats.findViewById<RecyclerView>(com.ixvelia.welmevel.flightentrance.R.id.recycler_view)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1200)
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // business
        seats.findViewById<View>(com.ixvelia.welmevel.flightentrance.R.id.btn_done).performClick()
        val business = form.getString(com.ixvelia.welmevel.flightentrance.R.string.app_70001_flight_entrance_business)
        assertEquals(business, form.binding.tvSeat.text.toString())
        forms.clearClickGuards() // a user's next tap comes later than the cabin's
        form.binding.btnSearch.performClick()
        val url = searched(form)
        assertTrue(url, url.contains("from=TPE") && url.contains("&to=HKG") && url.contains("&cabin=C"))
        // opened again without input, the form shows the last search
        val again = forms.open("welmevel://flight/page", FlightEntranceActivity::class.java)
        assertEquals("TPE-Taipei", again.binding.tvDeparture.text.toString())
        assertEquals(business, again.binding.tvSeat.text.toString())
    }

    @Test
    fun bannerAndPopularFlightsShowAndACardOpensItsRouteList() {
        val form = openForm(route("HKG", "Hong Kong", "1", "TPE", "Taipei", "1").put("startDate", day(10)))
        TestApp.waitFor("the page's banner answers") { form.binding.banner.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, form.binding.indicator.visibility)
        TestApp.waitFor("popular flights answer") { form.recommendAdapter?.pages?.isNotEmpty() == true }
        assertEquals(View.VISIBLE, form.binding.flightRecommend.root.visibility)
        assertEquals("Popular flights from Hong Kong", form.binding.flightRecommend.tvRecommendTitle.text.toString())
        val pager = form.binding.flightRecommend.vpFlightCheap
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1200)
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0) as FlightRecommendPagerAdapter.PageViewHolder
        // the site's three deals, cheapest first, numbered across the page
        assertEquals(3, page.binding.rootView.childCount)
        val card = page.binding.rootView.getChildAt(0)
        assertEquals("1", card.findViewById<TextView>(com.ixvelia.welmevel.flightentrance.R.id.tv_cheap_index).text.toString())
        card.performClick()
        assertTrue(forms.searched(form).contains("/list?from=HKG&to="))
    }

    @Test
    fun aLocationInACityWithItsOwnAirportBecomesTheDeparture() {
        val form = forms.open("welmevel://flight/page", FlightEntranceActivity::class.java)
        assertEquals("", form.binding.tvDeparture.text.toString())
        // the location engine's answer: Hong Kong, whose own airport is among the nearby ones
        form.locationSuccess(LocationInfo(latitude = "22.30", longitude = "114.17", city = "Hong Kong", cityId = "HKG",
            cityCode = "HKG", intlCountryFlag = true, timeZone = "Asia/Hong_Kong"))
        TestApp.waitFor("nearby airports answer") { form.binding.tvDeparture.text.isNotEmpty() }
        assertEquals("HKG-Hong Kong", form.binding.tvDeparture.text.toString())
        assertEquals("location", form.fromCity.chooseType)
    }

    @Test
    fun passengersFromTheirDialogKeepNineInAllAndTwoChildrenPerAdult() {
        val form = openForm(route("HKG", "Hong Kong", "1", "TPE", "Taipei", "1").put("startDate", day(10)))
        form.binding.llPerson.performClick()
        val passengers = ShadowDialog.getLatestDialog() as AirPassengerDialog
        repeat(3) { passengers.binding.childPlusClick.performClick() }
        assertEquals("2", passengers.binding.tvChildCount.text.toString())
        repeat(9) { passengers.binding.adultPlusClick.performClick() }
        assertEquals("7", passengers.binding.tvAdultCount.text.toString())
        passengers.binding.childPlusClick.performClick()
        assertEquals("2", passengers.binding.tvChildCount.text.toString())
        passengers.binding.btnDone.performClick()
        assertEquals("7", form.binding.tvAdult.text.toString())
        forms.clearClickGuards()
        form.binding.btnSearch.performClick()
        assertTrue(searched(form).contains("&adultNum=7&childNum=2"))
    }

    @Test
    fun anAdultTakenOffInThePassengerDialogTakesTheChildrenDownToTwo() {
        val form = openForm(route("HKG", "Hong Kong", "1", "TPE", "Taipei", "1").put("startDate", day(10)))
        form.binding.llPerson.performClick()
        val passengers = ShadowDialog.getLatestDialog() as AirPassengerDialog
        passengers.binding.adultPlusClick.performClick()
        repeat(4) { passengers.binding.childPlusClick.performClick() }
        assertEquals("4", passengers.binding.tvChildCount.text.toString())
        passengers.binding.adultMinusClick.performClick()
        assertEquals("2", passengers.binding.tvChildCount.text.toString())
        passengers.binding.btnDone.performClick()
        forms.clearClickGuards()
        form.binding.btnSearch.performClick()
        assertTrue(searched(form).contains("&adultNum=1&childNum=2"))
    }

    /** Taps [field] and, in the picker it opens, the first of the stand-in's hot cities (Hong Kong). */
    private fun pickFirstHotCity(form: FlightEntranceActivity, field: View) {
        field.performClick()
        val intent = shadowOf(form).nextStartedActivity
        assertEquals(FlightCitySelectionActivity::class.java.name, intent.component?.className)
        val picker = Robolectric.buildActivity(FlightCitySelectionActivity::class.java, intent).setup().get()
        val groups = picker.findViewById<RecyclerView>(com.ixvelia.welmevel.city.R.id.rv_group)
        TestApp.waitFor("hot city groups load") { (groups.adapter?.itemCount ?: 0) > 0 }
        groups.measure(0, 0)
        groups.layout(0, 0, 1080, 1920)
        val cities = groups.getChildAt(0).findViewById<RecyclerView>(com.ixvelia.welmevel.city.R.id.rv_city)
        cities.measure(0, 0)
        cities.layout(0, 0, 1080, 1920)
        cities.getChildAt(0).performClick()
        picker.finish()
    }

    @Test
    fun anArrivalPickedInThePickerComesBackToTheForm() {
        val form = openForm(route("TPE", "Taipei", "1", "TYO", "Tokyo", "1").put("startDate", day(10)))
        pickFirstHotCity(form, form.binding.tvArrival)
        assertEquals("HKG", form.toCity.cityCode)
        assertTrue(form.binding.tvArrival.text.toString(), form.binding.tvArrival.text.startsWith("HKG-"))
    }

    @Test
    fun aDeparturePickedInThePickerReachesTheSearch() {
        val form = openForm(route("TPE", "Taipei", "1", "TYO", "Tokyo", "1").put("startDate", day(10)))
        // the pick syncs the travel dates on the departure city's time zone
        pickFirstHotCity(form, form.binding.tvDeparture)
        assertTrue(form.binding.tvDeparture.text.toString(), form.binding.tvDeparture.text.startsWith("HKG-"))
        forms.clearClickGuards()
        form.binding.btnSearch.performClick()
        val url = searched(form)
        assertTrue(url, url.contains("from=HKG") && url.contains("&to=TYO"))
    }

    @Test
    fun datesPickedOnTheCalendarPageReachTheSearch() {
        val form = openForm(route("HKG", "Hong Kong", "1", "TPE", "Taipei", "1")
            .put("startDate", day(10)).put("returnDate", day(15)))
        form.binding.viewDateTime.performClick()
        // the calendar page gets the route and both dates; it answers a range after the old return day
        val page = forms.answerCalendar(form, JSONObject().put("minDate", JSONObject().put("format", day(20)))
            .put("maxDate", JSONObject().put("format", day(25))))
        assertTrue(page, page.contains("business=flight") && page.contains("&round=1&depcode=HKG&arrcode=TPE&domestic=0"))
        forms.clearClickGuards()
        form.binding.btnSearch.performClick()
        assertTrue(searched(form).contains("&flyOffTime=${day(20)}&arrivalTime=${day(25)}&direction=go"))
    }
}
