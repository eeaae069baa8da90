package com.ixvelia.welmevel.search

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.link.DeepLink
import app.state.AppGlobals
import com.ixvelia.bridge.DWebView
import com.ixvelia.location.LocationHelper
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.base.constants.HostConfig
import com.ixvelia.welmevel.web.WebActivity
import kotlin.reflect.full.a_2
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.StubBackend
import java.net.URLEncoder
import java.time.Duration
import java.time.LocalDate

/**
 * What the search form tests share: the phone as the Application leaves it (link scheme, backend
 * stand-in, location allowed, en-HK and HKD, the page hosts, online), a form opened by its link as
 * the launcher routes it, and the page a Search opened.
 */
class SearchForms(private val app: Application) {
    lateinit var backend: StubBackend
    private val screens = mutableListOf<ActivityController<*>>()

    fun setUp() {
        DeepLink.registeredSchemes.add("welmevel")
        DeepLink.defaultScheme = "welmevel"
        backend = TestApp.startBackend(app)
        // the image loader the banners use, as the Application sets it up
        AppGlobals.appContext = app
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        LocaleProvider.setLocale("en-HK")
        LocaleProvider.setCurrency("HKD")
        // the page hosts, as TEOApplication sets them
        HostConfig.webHostUrl = "https://app.travel.example/"
        HostConfig.flightHostUrl = "https://app.travel.example/"
        HostConfig.hotelHostUrl = "https://www.travel.example/"
        HostConfig.trainHostUrl = "https://www.travel.example/"
        TestApp.goOnline(app)
        // the location engine starts its timeout thread when first used; the forms ask it at once
        TestApp.waitFor("location engine ready") { runCatching { LocationHelper.engine.mHandler }.isSuccess }
        // the fast-click guards keep the last click's time across tests; each test's clock starts again
        clearClickGuards()
    }

    fun clearClickGuards() = TestApp.clearClickGuards()

    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        screens.clear()
        TestApp.stopBackend(backend)
    }

    /** Routes [link] as the launcher does and opens the [form] the route starts. */
    fun <T : Activity> open(link: String, form: Class<T>): T {
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        a_2.U(link).routeFromContext(origin)
        val intent = shadowOf(origin).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(form.name, intent.component?.className)
        val screen = Robolectric.buildActivity(form, intent).also { screens += it }.setup().get()
        forget(screen)
        // past the form's fast-click guard (the clock is Robolectric's)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return screen
    }

    /** Drops what [screen] started so far (the location check, the link itself): that is not the search. */
    fun forget(screen: Activity) {
        while (shadowOf(screen).nextStartedActivityForResult != null) Unit
        while (shadowOf(screen).nextStartedActivity != null) Unit
    }

    /** The URL of the page the last tap opened in the web container. */
    fun searched(form: Activity): String {
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(form).nextStartedActivityForResult?.intent ?: shadowOf(form).nextStartedActivity
            ?: shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component?.className)
        return intent.getStringExtra("url")!!
    }

    /**
     * The calendar page that a date tap on [form] opened in the web container answers [answer]
     * through the bridge, as its script does (web.postMessage); the page's URL.
     */
    fun answerCalendar(form: Activity, answer: JSONObject): String {
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(form).nextStartedActivityForResult.intent
        assertEquals(WebActivity::class.java.name, started.component?.className)
        val page = Robolectric.buildActivity(WebActivity::class.java, started).also { screens += it }.setup().get()
        val web = webViewIn(page.window.decorView)!!
        (shadowOf(web).getJavascriptInterface("_dsbridge") as DWebView.InnerJavascriptInterface)
            .call("web.postMessage", JSONObject().put("data", answer).put("_dscbstub", "cb1").toString())
        shadowOf(Looper.getMainLooper()).idle()
        return started.getStringExtra("url")!!
    }

    private fun webViewIn(view: View): DWebView? = view as? DWebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webViewIn(group.getChildAt(it)) } }

    companion object {
        /** The link of a form ([page] such as "flight/page") carrying its input as the app's links do. */
        fun link(page: String, params: JSONObject) =
            "welmevel://$page?locale=en-HK&params=" + URLEncoder.encode(params.toString(), "UTF-8")

        fun day(plus: Long) = LocalDate.now().plusDays(plus).toString()
    }
}
