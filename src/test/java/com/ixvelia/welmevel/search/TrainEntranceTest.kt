package com.ixvelia.welmevel.search

import android.app.Application
import android.widget.TextView
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.search.SearchForms.Companion.day
import com.ixvelia.welmevel.search.SearchForms.Companion.link
import com.ixvelia.welmevel.city.train.TrainCitySelectionActivity
import com.ixvelia.welmevel.trainentrance.TrainEntranceActivity
import org.json.JSONObject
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
import preference.PreferenceStore
import java.net.URLEncoder

/**
 * The train search form opened by its link: a search without stations shows the app's tip and
 * opens nothing; with the link's stations and date, Search shows this site's notice and then lands
 * on the train list page built from them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrainEntranceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val forms = SearchForms(app)

    @Before
    fun setUp() {
        forms.setUp()
        PreferenceStore.putString("train_entrance_search_info_en-HK_HKD", "")
    }

    @After
    fun tearDown() = forms.tearDown()

    @Test
    fun searchWithoutStationsShowsTheTipAndOpensNothing() {
        val form = forms.open("welmevel://train/page", TrainEntranceActivity::class.java)
        form.binding.btnSearch.performClick()
        assertNotNull(ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(form).nextStartedActivityForResult)
    }

    private fun stations(day: String) = JSONObject().put("fromCode", "XJA").put("fromName", "Hong Kong West Kowloon").put("fromNameCn", "香港西九龍")
            .put("toCode", "IOQ").put("toName", "Shenzhen North").put("toNameCn", "深圳北").put("startDate", day).put("isOnlyHighSpeed", "1")

    @Test
    fun searchWithTheLinksStationsLandsOnTheTrainListAfterTheNotice() {
        val day = day(7)
        val form = forms.open(link("train/page", stations(day)), TrainEntranceActivity::class.java)
        assertEquals("Hong Kong West Kowloon", form.binding.tvDeparture.text.toString())
        // trains on this site show a notice first (popupIntercept names RailWay)
        TestApp.waitFor("notice flag answers") { form.selectionPending }
        form.binding.btnSearch.performClick()
        val notice = ShadowDialog.getLatestDialog()
        assertTrue(notice.isShowing)
        assertNull(shadowOf(form).nextStartedActivityForResult)

        notice.findViewById<TextView>(com.ixvelia.welmevel.widget.R.id.affirm_btn).performClick()
        val url = forms.searched(form)
        assertTrue(url, url.startsWith("https://www.travel.example/trainintlfe/intlApp/#/list?startdatetime=$day&startname=" +
            URLEncoder.encode("香港西九龍", "UTF-8") + "&arrivename=" + URLEncoder.encode("深圳北", "UTF-8") +
            "&onlygd=1&language=en-hk&currency=HKD&isReserve=0&fromCode=XJA&toCode=IOQ"))
    }

    @Test
    fun aDatePickedOnTheCalendarPageReachesTheSearch() {
        val form = forms.open(link("train/page", stations(day(7))), TrainEntranceActivity::class.java)
        TestApp.waitFor("notice flag answers") { form.selectionPending }
        form.binding.tvDateTime.performClick()
        val page = forms.answerCalendar(form, JSONObject().put("begin", day(9)))
        assertTrue(page, page.contains("business=train&type=one"))
        forms.clearClickGuards()
        form.binding.btnSearch.performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.ixvelia.welmevel.widget.R.id.affirm_btn).performClick()
        assertTrue(forms.searched(form).contains("#/list?startdatetime=${day(9)}&"))
    }

    @Test
    fun anArrivalPickedInThePickerComesBackToTheForm() {
        val form = forms.open(link("train/page", stations(day(7))), TrainEntranceActivity::class.java)
        form.binding.tvArrival.performClick()
        val intent = shadowOf(form).nextStartedActivity
        assertEquals(TrainCitySelectionActivity::class.java.name, intent.component?.className)
        val picker = Robolectric.buildActivity(TrainCitySelectionActivity::class.java, intent).setup().get()
        TestApp.waitFor("popular stations load") { picker.hotCityAdapter.itemCount > 0 }
        val first = picker.hotCityAdapter.getItem(0)!!
        picker.binding.rvHotCity.measure(0, 0)
        picker.binding.rvHotCity.layout(0, 0, 1080, 1920)
        picker.binding.rvHotCity.getChildAt(0).performClick()
        assertEquals(first.code, form.toCity.trainCityCode)
        assertEquals(form.toCity.showName, form.binding.tvArrival.text.toString())
        picker.finish()
    }
}
