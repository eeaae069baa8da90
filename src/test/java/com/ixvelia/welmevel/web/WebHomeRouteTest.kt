package com.ixvelia.welmevel.web

import android.app.Activity
import android.app.Application
import android.net.NetworkCapabilities
import android.os.Looper
import app.link.DeepLink
import com.ixvelia.bridge.DWebView
import com.ixvelia.web.WebViewWrapper
import com.ixvelia.welmevel.TestApp
import kotlin.reflect.full.a_2
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * `web.home`: a welmevel://web/home link goes through the router to WebDoorInterceptor, which
 * opens WebActivity on the url; the container loads it in its DWebView with the bridge
 * namespaces in place, so the page's calls get answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebHomeRouteTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val pageUrl = "https://app.travel.example/stub/h5/coupon?from=home"

    @Before
    fun setUp() {
        TestApp.openStores(app)
        DeepLink.registeredSchemes.add("welmevel")
        DeepLink.defaultScheme = "welmevel"
        // the phone is online: its active network reaches the internet
        TestApp.goOnline(app)
    }

    @Test
    fun webHomeLinkOpensTheContainerOnTheUrlWithTheBridge() {
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        a_2.U("welmevel://web/home?url=" + java.net.URLEncoder.encode(pageUrl, "UTF-8"))
            .routeFromContext(opener)

        val started = shadowOf(opener).nextStartedActivityForResult
        assertNotNull(started)
        assertEquals(WebActivity::class.java.name, started.intent.component!!.className)
        assertEquals(pageUrl, started.intent.getStringExtra("url"))

        val screen = Robolectric.buildActivity(WebActivity::class.java, started.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val web = findWebView(screen.window.decorView)
        assertNotNull(web)
        assertEquals(pageUrl, shadowOf(web!!).lastLoadedUrl)

        // the page side calls the bridge as its script would: storage round trip
        val page = shadowOf(web).getJavascriptInterface("_dsbridge") as DWebView.InnerJavascriptInterface
        page.call("storage.save", """{"data":{"key":"lastPage","data":"stub/h5/coupon"},"_dscbstub":"cb1"}""")
        page.call("storage.get", """{"data":{"keyName":"lastPage"},"_dscbstub":"cb2"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val script = shadowOf(web).lastEvaluatedJavascript
        assertTrue(script, script.startsWith("window[\"cb2\"]("))
        val wrapped = JSONObject(script.substringAfter("window[\"cb2\"](").substringBeforeLast(".data);"))
        assertEquals("stub/h5/coupon", JSONObject(wrapped.getString("data")).getString("data"))
    }

    private fun findWebView(view: android.view.View): WebViewWrapper? {
        if (view is WebViewWrapper) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) findWebView(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
