package com.ixvelia.welmevel.city

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import app.link.DeepLink
import app.storage.CityStore
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.city.entity.TrainCallbackInfo
import com.ixvelia.welmevel.city.train.TrainCitySelectionActivity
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
 * The station picker as the train form opens it: route city.selection (businessType train),
 * popular stations and keyword search from the backend stand-in, the pick answered to the
 * caller's callback and kept in the picker's history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrainCityPickerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend
    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    @Before
    fun setUp() {
        DeepLink.registeredSchemes.add("welmevel")
        DeepLink.defaultScheme = "welmevel"
        backend = TestApp.startBackend(app)
        CityStore.saveCityValue("city_train_history_${LocaleProvider.getLocale()}_start", "")
    }

    @After
    fun tearDown() {
        TestApp.stopBackend(backend)
    }

    private fun waitFor(what: String, done: () -> Boolean) = TestApp.waitFor(what, done)

    /** Opens the picker through the route, as the train form does; answers go to [answers]. */
    private fun openPicker(answers: MutableList<Any?>): TrainCitySelectionActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        a_2.T("city", "selection").apply {
            addExtras(Bundle().apply {
                putString("businessType", "train")
                putString("selectType", "start")
            })
            setExceptionListener(object : ResultCallback<Any?>() {
                override fun onSuccess(result: Any?) {
                    answers += result
                }
            })
        }.routeFromContext(caller)
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(TrainCitySelectionActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(TrainCitySelectionActivity::class.java, intent).also { screens += it }.setup().get()
    }

    @Test
    fun popularStationPickedComesBackToTheForm() {
        val answers = mutableListOf<Any?>()
        val picker = openPicker(answers)
        waitFor("popular stations load") { picker.hotCityAdapter.itemCount > 0 }
        val first = picker.hotCityAdapter.getItem(0)!!

        picker.binding.rvHotCity.measure(0, 0)
        picker.binding.rvHotCity.layout(0, 0, 1080, 1920)
        picker.binding.rvHotCity.getChildAt(0).performClick()

        assertEquals(1, answers.size)
        val city = JSONObject(answers[0] as String)
        assertEquals("city", city.getString("chooseType"))
        assertEquals(first.code, city.getString("trainCityCode"))
        assertEquals(first.nameCn, city.getString("trainCityName"))
        assertTrue(picker.isFinishing)
        // the pick is the first entry of the departure history
        val stored = CityStore.getCityValue("city_train_history_${LocaleProvider.getLocale()}_start")!!
        assertTrue(stored, stored.contains(first.code!!))
    }

    @Test
    fun keywordSearchListsMatchingStations() {
        val picker = openPicker(mutableListOf())
        picker.binding.etSearch.setText("shenzhen")
        // the input is debounced before the search is sent
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        waitFor("search answers") { picker.searchAdapter.itemCount > 0 }
        val names = picker.searchAdapter.items.map { it.xName!! }
        // Futian is a station of the city of Shenzhen
        assertEquals(listOf("Shenzhen North", "Shenzhen", "Futian"), names)
    }

    @Test
    fun historyKeepsTenLatestWithoutRepeats() {
        val picker = openPicker(mutableListOf())
        for (i in 1..12) {
            picker.selectCity("Search", TrainCallbackInfo().apply { showName = "S$i"; trainCityCode = "C$i" }, false)
        }
        picker.selectCity("Search", TrainCallbackInfo().apply { showName = "S5"; trainCityCode = "C5" }, false)
        val stored = JSONObject(CityStore.getCityValue("city_train_history_${LocaleProvider.getLocale()}_start")!!)
        val list = stored.getJSONArray("trainList")
        val shown = (0 until list.length()).map { list.getJSONObject(it).getString("showName") }
        assertEquals(listOf("S5", "S12", "S11", "S10", "S9", "S8", "S7", "S6", "S4", "S3"), shown)
    }
}
