package com.ixvelia.welmevel.vallanor

import android.app.Activity
import android.app.Application
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.mine.PartTestSupport
import com.ixvelia.welmevel.vallanor.domain.OptimalDomainCache
import com.ixvelia.welmevel.vallanor.entity.NetDiagnosisResult
import com.ixvelia.welmevel.vallanor.entity.NetTrailInfo
import helpers.NetReportHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.facebook.appevents.cloudbridge.c_2
import com.ixvelia.welmevel.vallanor.domain.FallbackDomains
import com.ixvelia.welmevel.vallanor.domain.OptimalDomainWrapper
import com.ixvelia.welmevel.vallanor.entity.SpeedResultEntity

/**
 * The network diagnosis: opened by its link, a run checks the speed server and the test domains
 * and lists one row per request; the timings and the domain speeds it keeps follow fixed rules.
 * Every host name resolves to this machine (src/test/resources/hosts), so no check leaves it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiagnosisTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        PartTestSupport.start(app)
        PartTestSupport.backend()
        // a phone has an Android ID; the report's basic info starts with it
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    @Test
    fun runFromItsLinkListsTheChecks() {
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        kotlin.reflect.full.a_2.U("welmevel://setting/detection").routeFromContext(origin)
        val intent = shadowOf(origin).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(VallaNorActivity::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(VallaNorActivity::class.java, intent).setup().get()
        TestApp.waitFor("test domains") { screen.extraUrls.isNotEmpty() }
        screen.findViewById<View>(R.id.btn_begin).performClick()
        TestApp.waitFor("diagnosis report") { screen.detectionEmptyLayout.visibility == View.GONE }

        assertTrue(screen.binding.itemLayout.childCount >= 1)
        assertTrue(screen.binding.tvBasicInfo.text.startsWith("ID : "))
        // the speed server's host resolves (to this machine) but answers on no port 80 here
        assertEquals(
            screen.getString(R.string.app_70001_netDetector_normal),
            screen.binding.tvInfoDnsStatus.text.toString()
        )
    }

    @Test
    fun timingsAreTheGapsBetweenEvents() {
        val t = NetReportHelper.computeTimingMetrics(
            mapOf("call_start" to 100L, "call_end" to 350L, "dns_start" to 110L, "dns_end" to 130L, "fpt_time" to 40L)
        )
        assertEquals(250L, t["total_time"])
        assertEquals(20L, t["dns_time"])
        assertEquals(0L, t["connect_time"])
        assertEquals(40L, t["fpt_time"])
        assertEquals(0L, t["rpt_time"])
    }

    @Test
    fun reportKeepsAnsweredDomainsFastestFirst() {
        fun trail(host: String?, ms: Long?, url: String = "https://$host/x") = NetTrailInfo().apply {
            this.host = host; reqTime = ms; reqUrl = url; status = 200
        }
        val result = NetDiagnosisResult().apply {
            netTrailList = arrayListOf(trail("slow.example", 900), trail("fast.example", 120, "http://fast.example/x"),
                trail("none.example", null), trail("", 50), trail("zero.example", 0))
        }
        NetReportHelper.uploadDiagnosisResult(result)
        val kept = OptimalDomainCache.storage.getString("speed_result")!!
        assertTrue(kept.indexOf("http://fast.example/") in 0 until kept.indexOf("https://slow.example/"))
        assertTrue(!kept.contains("none.example") && !kept.contains("zero.example"))
    }

    @Test
    fun detectionLinkAnswersItsCallerWithTheReport() {
        val answers = mutableListOf<String?>()
        val router = kotlin.reflect.full.a_2.U("welmevel://network/detection?check=" + android.net.Uri.encode("http://app.travel.example/"))
        router.setExceptionListener(object : listener.ResultCallback<String?>() {
            override fun onSuccess(result: String?) {
                answers += result
            }
        })
        router.routeFromContext(app)
        // the user's public-IP lookup answers on the main thread, held here while the domain checks run
        for (i in 0 until 150) if (answers.isEmpty()) Thread.sleep(20)
        TestApp.waitFor("the report") { answers.isNotEmpty() }
        val report = org.json.JSONObject(answers.single()!!)
        assertTrue(report.toString(), report.optJSONObject("userNetInfo") != null)
        assertTrue(report.getString("basicInfo"), report.getJSONObject("basicInfo").toString().contains("0123456789abcdef"))
        val trails = report.getJSONArray("netTrailList")
        assertTrue((0 until trails.length()).any { trails.getJSONObject(it).optString("reqUrl").startsWith("http://app.travel.example/") })
    }

    @Test
    fun theFastestAnsweredDomainIsChosenElseAllAreKeptToFallBackOn() {
        val base = "https://app.example/"
        val chosen = c_2.K(base, listOf(SpeedResultEntity("https://a.example/", 200, 300), SpeedResultEntity("https://b.example/", 500, 10),
            SpeedResultEntity("https://c.example/", 200, 120), SpeedResultEntity("", 200, 5)))
        assertEquals("https://c.example/", (chosen as OptimalDomainWrapper).optimalDomain.domain)
        val fallback = c_2.K(base, listOf(SpeedResultEntity(base, 500, 10), SpeedResultEntity("https://b.example/", null, 20)))
        assertEquals(listOf(base, "https://b.example/"), (fallback as FallbackDomains).domains)
    }
}
