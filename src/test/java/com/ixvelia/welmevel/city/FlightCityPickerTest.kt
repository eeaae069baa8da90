package com.ixvelia.welmevel.city

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.link.DeepLink
import app.storage.CityStore
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.location.LocationInfo
import com.ixvelia.welmevel.city.flight.FlightCitySelectionActivity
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
 * The flight city / airport picker as the flight form opens it (route city.selection, businessType
 * flight): the backend stand-in's hot cities and keyword search, the pick answered to the caller
 * as JSON and kept first in the history of that side.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlightCityPickerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend
    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    @Before
    fun setUp() {
        DeepLink.registeredSchemes.add("welmevel")
        DeepLink.defaultScheme = "welmevel"
        backend = TestApp.startBackend(app)
        CityStore.saveCityValue("city_air_history_" + LocaleProvider.getLanguage() + "_end", "")
    }

    @After
    fun tearDown() {
        screens.forEach { runCatching { it.pause().stop().destroy() } }
        TestApp.stopBackend(backend)
    }

    private fun waitFor(what: String, done: () -> Boolean) = TestApp.waitFor(what, done)

    // The destination side by default: the picker does not locate for it.
    private fun openPicker(answers: MutableList<Any?>, side: String = "end"): FlightCitySelectionActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        a_2.T("city", "selection").apply {
            addExtras(Bundle().apply {
                putString("businessType", "flight")
                putString("selectType", side)
            })
            setExceptionListener(object : ResultCallback<Any?>() {
                override fun onSuccess(result: Any?) {
                    answers += result
                }
            })
        }.routeFromContext(caller)
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(FlightCitySelectionActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(FlightCitySelectionActivity::class.java, intent).also { screens += it }.setup().get()
    }

    private fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun hotCityPickedComesBackAndIsRemembered() {
        val answers = mutableListOf<Any?>()
        val picker = openPicker(answers)
        val groups = picker.findViewById<RecyclerView>(R.id.rv_group)
        waitFor("hot city groups load") { (groups.adapter?.itemCount ?: 0) > 0 }

        val cities = groups.laidOut().getChildAt(0).findViewById<RecyclerView>(R.id.rv_city).laidOut()
        cities.getChildAt(0).performClick()

        assertEquals(1, answers.size)
        val city = JSONObject(answers[0] as String)
        assertEquals("HKG", city.getString("cityCode"))
        assertTrue(picker.isFinishing)
        val history = CityStore.getCityValue("city_air_history_" + LocaleProvider.getLanguage() + "_end")!!
        assertEquals("HKG", JSONObject(history).getJSONArray("flightList").getJSONObject(0).getString("cityCode"))
    }

    @Test
    fun keywordSearchListsTheCityAndItsAirport() {
        val answers = mutableListOf<Any?>()
        val picker = openPicker(answers)
        picker.findViewById<EditText>(R.id.et_search).setText("Tokyo")
        // the search waits for 300 ms without typing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350))
        val results = picker.findViewById<RecyclerView>(R.id.rv_search_result)
        waitFor("search results") { (results.adapter?.itemCount ?: 0) > 0 }

        results.laidOut().getChildAt(0).performClick()

        assertEquals(1, answers.size)
        assertEquals("TYO", JSONObject(answers[0] as String).getString("cityCode"))
    }

    @Test
    fun aLocatedDepartureListsTheNearbyAirportsAndOneIsPicked() {
        val answers = mutableListOf<Any?>()
        val picker = openPicker(answers, side = "start")
        // the location engine's answer: Hong Kong
        picker.locationSuccess(LocationInfo(latitude = "22.30", longitude = "114.17", city = "Hong Kong", cityId = "HKG",
            cityCode = "HKG", intlCountryFlag = true))
        val nearby = picker.findViewById<RecyclerView>(R.id.rv_nearby_airport)
        waitFor("nearby airports") { (nearby.adapter?.itemCount ?: 0) > 0 && nearby.isShown }

        nearby.laidOut().getChildAt(0).performClick()

        assertEquals(1, answers.size)
        val airport = JSONObject(answers[0] as String)
        assertTrue(airport.toString(), airport.getString("airPortCode").isNotEmpty())
        assertTrue(picker.isFinishing)
    }
}
