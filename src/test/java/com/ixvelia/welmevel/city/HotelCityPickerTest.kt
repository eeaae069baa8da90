package com.ixvelia.welmevel.city

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import app.link.DeepLink
import app.storage.CityStore
import com.ixvelia.location.LocationInfo
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.city.hotel.HotelCitySelectionActivity
import kotlin.reflect.full.a_2
import listener.ResultCallback
import org.json.JSONObject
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
import org.robolectric.annotation.Config
import stubs.backend.StubBackend
import java.time.Duration

/**
 * The hotel destination picker as the hotel form opens it: route city.selection (businessType
 * hotel, the stay dates), popular destinations and suggestions from the backend stand-in, the
 * pick answered to the caller and kept first in the history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HotelCityPickerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend
    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    @Before
    fun setUp() {
        DeepLink.registeredSchemes.add("welmevel")
        DeepLink.defaultScheme = "welmevel"
        backend = TestApp.startBackend(app)
        CityStore.saveCityValue("city_hotel_history_" + LocaleProvider.getLocale(), "")
    }

    @After
    fun tearDown() {
        TestApp.stopBackend(backend)
    }

    private fun waitFor(what: String, done: () -> Boolean) = TestApp.waitFor(what, done)

    private fun openPicker(answers: MutableList<Any?>): HotelCitySelectionActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        a_2.T("city", "selection").apply {
            addExtras(Bundle().apply {
                putString("businessType", "hotel")
                putString("inDate", "2027-01-10")
                putString("outDate", "2027-01-12")
            })
            setExceptionListener(object : ResultCallback<Any?>() {
                override fun onSuccess(result: Any?) {
                    answers += result
                }
            })
        }.routeFromContext(caller)
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(HotelCitySelectionActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(HotelCitySelectionActivity::class.java, intent).also { screens += it }.setup().get()
    }

    @Test
    fun popularDestinationPickedComesBackToTheForm() {
        val answers = mutableListOf<Any?>()
        val picker = openPicker(answers)
        waitFor("popular destinations load") { picker.hotCityAdapter.itemCount > 0 }
        val first = picker.hotCityAdapter.getItem(0)!!

        picker.binding.rvHotCity.measure(0, 0)
        picker.binding.rvHotCity.layout(0, 0, 1080, 1920)
        picker.binding.rvHotCity.getChildAt(0).performClick()

        assertEquals(1, answers.size)
        val city = JSONObject(answers[0] as String)
        assertEquals("city", city.getString("chooseType"))
        assertEquals(first.cityId, city.getString("cityId"))
        assertTrue(picker.isFinishing)
        val stored = CityStore.getCityValue("city_hotel_history_" + LocaleProvider.getLocale())!!
        assertEquals(first.cityId, JSONObject(stored).getJSONArray("hotelList").getJSONObject(0).getString("cityId"))
    }

    @Test
    fun clearingTheHistoryAsksFirstAndOnlyTheConfirmButtonClearsIt() {
        // one pick puts a city in the history, which the next opening of the picker shows
        val first = openPicker(mutableListOf())
        waitFor("popular destinations load") { first.hotCityAdapter.itemCount > 0 }
        first.binding.rvHotCity.measure(0, 0)
        first.binding.rvHotCity.layout(0, 0, 1080, 1920)
        first.binding.rvHotCity.getChildAt(0).performClick()
        val picker = openPicker(mutableListOf())
        assertEquals(View.VISIBLE, picker.binding.ivHistoryClear.visibility)
        val key = "city_hotel_history_" + LocaleProvider.getLocale()

        picker.binding.ivHistoryClear.performClick()
        val ask = ShadowDialog.getLatestDialog()
        ask.findViewById<View>(com.ixvelia.welmevel.widget.R.id.cancel_btn)!!.performClick()
        assertFalse(ask.isShowing)
        assertTrue(CityStore.getCityValue(key)!!.contains("hotelList"))

        picker.binding.ivHistoryClear.performClick()
        val again = ShadowDialog.getLatestDialog()
        again.findViewById<View>(com.ixvelia.welmevel.widget.R.id.affirm_btn)!!.performClick()
        assertFalse(again.isShowing)
        assertEquals("", CityStore.getCityValue(key))
        assertEquals(View.GONE, picker.binding.ivHistoryClear.visibility)
    }

    @Test
    fun typedKeywordListsSuggestions() {
        val picker = openPicker(mutableListOf())
        picker.binding.etSearch.setText("tokyo")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        waitFor("suggestions answer") { picker.searchAdapter.itemCount > 0 }
        assertTrue(picker.searchAdapter.items.all {
            "${it.regionName} ${it.cityName}".contains("Tokyo", ignoreCase = true)
        })
    }

    @Test
    fun nearMeAfterALocationIsAnsweredAsALocationPick() {
        val answers = mutableListOf<Any?>()
        val picker = openPicker(answers)
        // the location engine's answer: a spot in Taipei
        picker.locationSuccess(LocationInfo(latitude = "25.03", longitude = "121.56", city = "Taipei", cityId = "TPE",
            hotelCityId = "TPE", intlCountryFlag = true))
        picker.binding.tvLocation.performClick()

        assertEquals(1, answers.size)
        val near = JSONObject(answers[0] as String)
        assertEquals("location", near.getString("chooseType"))
        assertEquals("25.03", near.getString("lat"))
        assertTrue(picker.isFinishing)
    }
}
