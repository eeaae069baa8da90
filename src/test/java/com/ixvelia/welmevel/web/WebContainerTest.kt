package com.ixvelia.welmevel.web

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.webkit.WebResourceRequest
import android.widget.TextView
import app.callback2.ResponseHandler
import app.login.clearLoginInfo
import app.login.setUserToken
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ixvelia.welmevel.base.constants.HostConfig
import com.ixvelia.welmevel.message.fragment.MessageWebFragment
import app.router.core.RouteCallback
import app.router.core.RouterHolder
import com.ixvelia.bridge.DWebView
import com.ixvelia.web.WebViewWrapper
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.i18nImmersive.I18nImmersive
import com.ixvelia.welmevel.mine.PartTestSupport
import com.ixvelia.welmevel.widget.ToastManager
import com.ixvelia.welmevel.nativeability.ActivityResultHelper
import com.ixvelia.welmevel.login.route.LoginSession
import com.ixvelia.welmevel.login.ui.LoginGuideActivity
import com.ixvelia.welmevel.preloaddispatcher.PreloadDispatcher
import com.ixvelia.welmevel.preloaddispatcher.entity.DispatcherMappingObj
import com.ixvelia.welmevel.preloaddispatcher.entity.DispatcherResponseBody
import com.ixvelia.welmevel.web.preload.WebViewPreLoader
import config.urls.AgreementUrls
import kotlin.reflect.full.a_2
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast
import stubs.backend.StubBackend

/**
 * The web container as a page meets it: opened by a route, its in-page links handed on, and each
 * bridge namespace called from the page side ("_dsbridge") with the answer read from the script
 * the bridge sends back to the page's callback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebContainerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val pageUrl = "https://app.travel.example/stub/h5/coupon?from=home"
    private lateinit var opener: Activity
    private var backend: StubBackend? = null

    @Before
    fun setUp() {
        PartTestSupport.start(app)
        TestApp.goOnline(app)
        ToastManager.context = app
        // the route listener the app's start sets: http(s) links open in the web container
        RouterHolder.DEFAULT.callback = ResponseHandler(1)
        opener = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        RouterHolder.DEFAULT.callback = RouteCallback.NO_OP
        backend?.let { TestApp.stopBackend(it) }
    }

    /** Opens the container the way a link does and returns the screen the router started. */
    private fun open(url: String = pageUrl): WebActivity {
        a_2.U("welmevel://web/home?url=" + java.net.URLEncoder.encode(url, "UTF-8")).routeFromContext(opener)
        return start(shadowOf(opener).nextStartedActivityForResult.intent)
    }

    private fun start(intent: Intent): WebActivity {
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<WebActivity>, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun webOf(screen: Activity): WebViewWrapper = find(screen.window.decorView)!!

    private fun find(view: android.view.View): WebViewWrapper? {
        if (view is WebViewWrapper) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    /** Calls method as the page's script does and returns what the page's callback receives. */
    private fun call(screen: Activity, method: String, data: String, wait: Boolean = false): JSONObject {
        val web = webOf(screen)
        val page = shadowOf(web).getJavascriptInterface("_dsbridge") as DWebView.InnerJavascriptInterface
        val before = shadowOf(web).lastEvaluatedJavascript
        val stub = "cb" + System.nanoTime()
        page.call(method, """{"data":$data,"_dscbstub":"$stub"}""")
        val answered = { shadowOf(web).lastEvaluatedJavascript.let { it != before && it?.startsWith("window[\"$stub\"](") == true } }
        if (wait) TestApp.waitFor("no answer to $method", answered) else shadowOf(Looper.getMainLooper()).idle()
        assertTrue("no answer to $method", answered())
        val script = shadowOf(web).lastEvaluatedJavascript
        val wrapped = JSONObject(script.substringAfter("window[\"$stub\"](").substringBeforeLast(".data);"))
        return JSONObject(wrapped.getString("data"))
    }

    @Test
    fun dialogContainerOpensWhenAskedAndItsPageShowsAToast() {
        val request = a_2.T("web", "home")
        request.addExtras(Bundle().apply {
            putString("url", pageUrl)
            putBoolean("isDialogActivity", true)
        })
        request.routeFromContext(opener)
        val started = shadowOf(opener).nextStartedActivityForResult.intent
        assertEquals(DialogWebActivity::class.java.name, started.component!!.className)

        val screen = start(started)
        assertEquals(pageUrl, shadowOf(webOf(screen)).lastLoadedUrl)
        assertEquals(0, call(screen, "ui.showToast", """{"msg":"Coupon saved"}""").getInt("code"))
        assertEquals("Coupon saved", ShadowToast.getTextOfLatestToast())
        assertEquals(1, call(screen, "ui.showToast", """{"msg":"   "}""").getInt("errorCode"))
    }

    @Test
    fun inPageLinksAreHandedOnAsTheCodeDoes() {
        val screen = open()
        val web = webOf(screen)
        val client = shadowOf(web).webViewClient
        fun tap(url: String): Boolean = client.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })

        assertTrue(tap("tel:+85221234567"))
        shadowOf(screen).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("tel:+85221234567", it.dataString)
        }
        assertTrue(tap("sms:+85221234567?body=hello"))
        assertEquals("sms:+85221234567?body=hello", shadowOf(screen).nextStartedActivity.dataString)
        assertTrue(tap("alipays://platformapi/startapp?appId=1"))
        assertEquals("alipays://platformapi/startapp?appId=1", shadowOf(screen).nextStartedActivity.dataString)

        // a pdf opens in the container's pdf viewer; a welmevel web link in a new container
        val pdf = "https://app.travel.example/stub/h5/terms.pdf"
        assertTrue(tap(pdf))
        assertEquals("file:///android_asset/pdf_js/web/viewer.html?file=${Uri.encode(pdf)}",
            shadowOf(screen).nextStartedActivity.getStringExtra("url"))
        val next = "https://app.travel.example/stub/h5/next"
        assertTrue(tap("welmevel://web/home?url=$next"))
        val opened = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(WebActivity::class.java.name, opened.component!!.className)
        assertEquals(next, opened.getStringExtra("url"))

        // plain pages stay in this web view
        assertFalse(tap("https://app.travel.example/stub/h5/other"))
    }

    @Test
    fun aPdfLinkOpensTheContainersPdfViewerOnThatFile() {
        val pdf = "https://app.travel.example/stub/h5/terms.pdf"
        val web = webOf(open(pdf))
        val viewer = "file:///android_asset/pdf_js/web/viewer.html?file=${Uri.encode(pdf)}"
        assertEquals(viewer, shadowOf(web).lastLoadedUrl)
        // the viewer ships with the app and shows the file of its query
        val page = app.assets.open("pdf_js/web/viewer.html").bufferedReader().readText()
        assertTrue(page, page.contains("<embed") && page.contains("\"file=\""))
    }

    @Test
    fun routerOpenUrlGetsThePostedMessageBackThroughTheBridgeJumpCode() {
        val first = open()
        val web = webOf(first)
        val page = shadowOf(web).getJavascriptInterface("_dsbridge") as DWebView.InnerJavascriptInterface
        page.call("router.openUrl", """{"data":{"jumpUrl":"https://app.travel.example/stub/h5/city"},"_dscbstub":"opened"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val forResult = shadowOf(first).nextStartedActivityForResult
        assertEquals("https://app.travel.example/stub/h5/city", forResult.intent.getStringExtra("url"))
        // an empty link is refused as invalid params
        assertEquals(1, call(first, "router.openUrl", """{"jumpUrl":""}""").getInt("errorCode"))

        // the second page posts its answer; once it closes, the first page's callback gets it
        val second = start(forResult.intent)
        assertEquals(0, call(second, "router.postMessage", """{"city":"HKG"}""").getInt("code"))
        val result = shadowOf(second)
        shadowOf(first).receiveResult(forResult.intent, result.resultCode, result.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val script = shadowOf(web).lastEvaluatedJavascript
        assertTrue(script, script.startsWith("window[\"opened\"]("))
        assertTrue(script, script.contains("HKG"))

        // a welmevel web link carries its code as text and the container is opened under that code
        page.call("router.openUrl", """{"data":{"jumpUrl":"welmevel://web/home?url=https%3A%2F%2Fapp.travel.example%2Fstub%2Fh5%2Fcity"},"_dscbstub":"again"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val again = shadowOf(first).nextStartedActivityForResult
        assertEquals(ActivityResultHelper.requestCode - 1, again.requestCode)
        // the user leaves that page with back: it hands back no data, and the first page still hears
        shadowOf(first).receiveResult(again.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(web).lastEvaluatedJavascript.startsWith("window[\"again\"]("))
        assertFalse(ActivityResultHelper.pendingResults.containsKey(again.requestCode))
    }

    @Test
    fun webNamespaceSetsTheTitleAndClosesThePage() {
        val screen = open()
        call(screen, "web.setNavigationBar", """{"middle":{"title":"My coupons","titleColor":"#333333"}}""")
        val title = screen.findViewById<TextView>(R.id.tv_title)
        assertEquals("My coupons", title.text.toString())
        assertEquals(0, call(screen, "web.close", "{}").getInt("code"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun accountLoginOpensTheLoginScreenWhosePreloadedCodePageReportsItLoaded() {
        LoginSession.preLoadWeb?.destroy()
        LoginSession.preLoadWeb = null
        LoginSession.preloadSucceeded = false
        try {
            val screen = open()
            val info = call(screen, "account.getLoginInfo", "{}")
            assertEquals(info.toString(), false, JSONObject(info.getString("data")).getBoolean("loginStatus"))
            val page = shadowOf(webOf(screen)).getJavascriptInterface("_dsbridge") as DWebView.InnerJavascriptInterface
            page.call("account.login", """{"data":{},"_dscbstub":"login"}""")
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(screen).nextStartedActivity
            assertEquals(LoginGuideActivity::class.java.name, started.component!!.className)

            // the login screen preloads the code page (LittlePreLoadWeb); the page tells it is loaded
            Robolectric.buildActivity(LoginGuideActivity::class.java, started).setup()
            val code = LoginSession.preLoadWeb!!.getWebView()
            assertTrue(shadowOf(code).lastLoadedUrl, shadowOf(code).lastLoadedUrl.startsWith(AgreementUrls.verifyCodeUrl))
            val codePage = shadowOf(code).getJavascriptInterface("_dsbridge") as DWebView.InnerJavascriptInterface
            codePage.call("web.postMessage", """{"data":{"key":"verifyLoadedSuccess"},"_dscbstub":"loaded"}""")
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(LoginSession.preloadSucceeded)
        } finally {
            LoginSession.preLoadWeb?.destroy()
            LoginSession.preLoadWeb = null
            LoginSession.preloadSucceeded = false
        }
    }

    @Test
    fun preloadRouteWarmsTheRouteConfigsPreloadPageWhichReportsItsSuccess() {
        val url = "https://app.travel.example/itlflight/welmevel/en-HK/home?webpreload=1"
        val origin = "https://app.travel.example/itlflight/welmevel/en-HK/home"
        fun enc(s: String) = java.net.URLEncoder.encode(s, "UTF-8")
        // the pulled route config names one page to preload
        PreloadDispatcher.dispatch(DispatcherResponseBody(listOf(DispatcherMappingObj().apply {
            key = "flight/entrance"
            this.url = "welmevel://web/home?isPreLoad=1&url=${enc(url)}&originUrl=${enc(origin)}"
            preload = "1"
        })))
        try {
            a_2.T("web", "preload").b(app)
            shadowOf(Looper.getMainLooper()).idle()
            val web = WebViewPreLoader.getInstance().getWebViewKit(url)
            assertNotNull(web)
            assertEquals(url, shadowOf(web).lastLoadedUrl)

            // the renderer starts the page, whose script then reports it is ready
            shadowOf(web).webViewClient.onPageStarted(web, url, null)
            val page = shadowOf(web).getJavascriptInterface("_dsbridge") as DWebView.InnerJavascriptInterface
            page.call("web.preloadSuccess", """{"data":{},"_dscbstub":"ok"}""")
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(true, WebViewPreLoader.getInstance().preloadUrlModel[url])
        } finally {
            WebViewPreLoader.getInstance().destroyAll()
            WebViewPreLoader.getInstance().preloadUrlModel.clear()
            WebViewPreLoader.getInstance().mUsedPreload.clear()
            PreloadDispatcher.dispatch(DispatcherResponseBody())
        }
    }

    @Test
    fun pageUploadsAnImageAndSavesItBackAndTheChooserOpensThePicker() {
        backend = TestApp.startBackend(app)
        val screen = open()
        val png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
        val uploaded = call(screen, "utils.uploadImage", """{"src":"data:image/png;base64,$png"}""", wait = true)
        assertEquals(uploaded.toString(), 0, uploaded.getInt("code"))
        val imageUrl = uploaded.getString("data")
        assertTrue(imageUrl, imageUrl.contains("stub/uploads/"))

        val saved = call(screen, "utils.saveImage", """{"url":"$imageUrl"}""", wait = true)
        assertEquals(saved.toString(), 0, saved.getInt("code"))
        assertEquals(android.util.Base64.decode(png, 0).size.toLong(), java.io.File(saved.getString("data")).length())
        // a save with no url is refused as invalid, not crashed on
        assertEquals(1, call(screen, "utils.saveImage", "{}").getInt("errorCode"))

        // choosing an image opens the album picker (the phone has been up a while: the picker
        // ignores a tap within 600 ms of the last one, counted from boot; its last one is forgotten)
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val page = shadowOf(webOf(screen)).getJavascriptInterface("_dsbridge") as DWebView.InnerJavascriptInterface
        page.call("utils.chooseImage", """{"data":{"count":1},"_dscbstub":"chosen"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val started = generateSequence { shadowOf(screen).nextStartedActivity }.toList()
        val pick = started.first { it.component?.className?.contains("PictureSelector") == true }

        // the album permission is refused: the page hears so and a tip dialog offers the settings
        val picker = Robolectric.buildActivity(Class.forName(pick.component!!.className) as Class<Activity>, pick).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(picker).lastRequestedPermission
        (picker as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.single().onRequestPermissionsResult(
            asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()
        val tip = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(tip != null && tip.isShowing)
        assertEquals(app.getString(com.ixvelia.welmevel.permission.R.string.app_70001_permission_goto_system_setting_album_prompt_title),
            tip.findViewById<TextView>(com.ixvelia.welmevel.widget.R.id.tv_title).text.toString())
        val answer = shadowOf(webOf(screen)).lastEvaluatedJavascript
        assertTrue(answer, answer.startsWith("window[\"chosen\"](") && answer.contains("permission denied"))
    }

    @Test
    fun aSceneImageAnswerInPlainTextReachesThePage() {
        val screen = open()
        // an image the app kept for the page: plain text (a data URL, or its path when uploading);
        // the web kit holds the first application of the test run, whose cache it reads
        val kept = java.io.File(java.io.File(com.ixvelia.welmevel.web.kit.AppWebKit.get().cacheDir, "scene_images").apply { mkdirs() }, "poster")
        kept.writeBytes(byteArrayOf(1, 2, 3))
        val image = call(screen, "utils.getSceneImage", """{"imageKey":"poster"}""")
        assertEquals(image.toString(), "data:image/png;base64,AQID", image.getString("data"))
        assertEquals(kept.absolutePath, call(screen, "utils.getSceneImage", """{"imageKey":"poster","needUpload":"1"}""").getString("data"))
        kept.delete()
    }

    @Test
    fun bizDataAndPermissionNamespacesAnswerThePage() {
        val screen = open()
        assertEquals(0, call(screen, "biz.getDunToken", "{}", wait = true).getInt("code"))
        val tracker = call(screen, "data.getTrackerData", "{}", wait = true)
        assertEquals(0, tracker.getInt("code"))
        assertTrue(tracker.toString(), tracker.toString().contains("outrefid"))
        assertEquals(1, call(screen, "data.tracker", """{"eventid":"e1"}""").getInt("errorCode"))
        val permissions = call(screen, "permission.query", "{}", wait = true)
        assertEquals(permissions.toString(), 0, permissions.getInt("code"))
    }

    @Test
    fun translationRequestIsAnsweredFromTheBackendWhileTranslationIsOn() {
        PartTestSupport.backend()
        I18nImmersive.startTranslate("zh-TW")
        try {
            val answer = call(open(), "translation.request", """{"text":["Hotel","Flight"]}""", wait = true)
            assertEquals(answer.toString(), 0, answer.getInt("code"))
            assertEquals("[繁體中文] Hotel", JSONObject(answer.getString("data")).getString("Hotel"))
            // a request with no text array is answered as invalid
            assertEquals(1, call(open(), "translation.request", "{}").getInt("errorCode"))
        } finally {
            I18nImmersive.stopTranslate()
        }
    }

    @Test
    fun debugNamespacesAnswerOnlyInDebuggableBuilds() {
        val released = open()
        val page = shadowOf(webOf(released)).getJavascriptInterface("_dsbridge") as DWebView.InnerJavascriptInterface
        assertEquals(-1, JSONObject(page.call("debug.debugInfo", """{"data":{}}""")).getInt("code"))

        // a debuggable build (the flag the app reads, put back afterwards)
        val info = com.ixvelia.datareporter.DataReporterKit.get().applicationInfo
        val flags = info.flags
        info.flags = flags or android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
        try {
            val switches = call(open(), "debug.debugInfo", "{}")
            assertEquals(switches.toString(), 0, switches.getInt("code"))
            assertTrue(switches.toString(), switches.toString().contains("debug_i18n_hotfix_switch"))
        } finally {
            info.flags = flags
        }
    }
    @Test
    fun messagesTabShowsTheMessagesPageSignedInAndALoginButtonSignedOut() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        }.setup().get()
        val signedOut = MessageWebFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, signedOut).commitNow()
        assertEquals(View.VISIBLE, signedOut.viewBinding.nsvEmpty.visibility)
        assertEquals(View.GONE, signedOut.viewBinding.webContainer.visibility)
        assertEquals(host.getString(com.ixvelia.welmevel.message.R.string.app_70001_message_login),
            signedOut.viewBinding.btnEmpty.text.toString())

        setUserToken("message-tab-token")
        try {
            val signedIn = MessageWebFragment()
            host.supportFragmentManager.beginTransaction().replace(android.R.id.content, signedIn).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(View.VISIBLE, signedIn.viewBinding.webContainer.visibility)
            val web = find(signedIn.viewBinding.webContainer)!!
            assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.startsWith(HostConfig.webHostUrl + "pbase/message?"))
            // the tab's page reaches the bridge as well
            val page = shadowOf(web).getJavascriptInterface("_dsbridge") as DWebView.InnerJavascriptInterface
            page.call("base.getAppInfo", """{"data":{},"_dscbstub":"info"}""")
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(shadowOf(web).lastEvaluatedJavascript, shadowOf(web).lastEvaluatedJavascript.startsWith("window[\"info\"]("))
        } finally {
            clearLoginInfo()
        }
    }
}
