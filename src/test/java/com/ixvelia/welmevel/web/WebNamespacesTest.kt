package com.ixvelia.welmevel.web

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.provider.Settings
import com.ixvelia.bridge.DWebView
import com.ixvelia.web.INavigationBar
import com.ixvelia.web.WebViewWrapper
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.web.jsapi.AppDeviceInfoApi
import com.ixvelia.welmevel.web.jsapi.NavigateBarApi
import com.ixvelia.welmevel.web.jsapi.NetworkApi
import com.ixvelia.welmevel.web.jsapi.PayApi
import com.ixvelia.welmevel.web.jsapi.UtilsApi
import app.bridge2.AppHelper
import com.selvitor.welmevel.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.WXAPIFactory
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

/**
 * The bridge namespaces a page calls, each through the page side of the bridge ("_dsbridge") on
 * the app's web view, with the answer read from the script the bridge sends back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebNamespacesTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val pageUrl = "https://app.travel.example/stub/h5/bridge"
    private lateinit var activity: Activity
    private lateinit var web: WebViewWrapper
    private var backend: StubBackend? = null

    @Before
    fun setUp() {
        TestApp.openStores(app)
        // a phone always has an ANDROID_ID; the sandbox starts without one
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        web = WebViewWrapper(activity)
    }

    @After
    fun tearDown() {
        backend?.stop()
    }

    /** Calls method as a page does and returns the answer the page's callback receives. */
    private fun call(method: String, data: String, waitMs: Long = 0): JSONObject {
        val page = shadowOf(web).getJavascriptInterface("_dsbridge") as DWebView.InnerJavascriptInterface
        page.call(method, """{"data":$data,"_dscbstub":"cb"}""")
        val until = System.currentTimeMillis() + waitMs
        var script: String?
        do {
            shadowOf(Looper.getMainLooper()).idle()
            script = shadowOf(web).lastEvaluatedJavascript
            if (script == null) Thread.sleep(20)
        } while (script == null && System.currentTimeMillis() < until)
        assertTrue("no answer to $method", script != null && script.startsWith("window[\"cb\"]("))
        val wrapped = JSONObject(script!!.substringAfter("window[\"cb\"](").substringBeforeLast(".data);"))
        return JSONObject(wrapped.getString("data"))
    }

    @Test
    fun baseAnswersTheAppInfo() {
        web.addJavascriptObject(AppDeviceInfoApi(activity, pageUrl), "base")
        val answer = call("base.getAppInfo", "{}")
        assertEquals(0, answer.getInt("code"))
        val info = answer.getJSONObject("data")
        assertEquals("#00C868", info.getString("themeColor"))
        // the build's facts, through the app's AccountService
        assertEquals("1.40.0", info.getString("version"))
        assertEquals("Google", info.getString("market"))
        assertEquals("true", info.getString("isGPSign"))
    }

    @Test
    fun barAnswersTheNavigationBarHeight() {
        val bar = object : INavigationBar {
            override fun changeLeftUI(clickEvent: String?) {}
            override fun changeMiddleUI(title: String?, clickEvent: String?) {}
            override fun changeRightUI(clickEvent: String?) {}
        }
        web.addJavascriptObject(NavigateBarApi(bar, pageUrl), "bar")
        val answer = call("bar.getNavigateHeight", "{}")
        assertEquals(0, answer.getInt("code"))
        assertEquals("44.0", JSONObject(answer.getString("data")).getString("app_navigateBar_height"))
    }

    @Test
    fun utilsTellsWhetherAnAppIsInstalledAndRejectsNonObjectArguments() {
        web.addJavascriptObject(UtilsApi(activity, null, pageUrl, web), "utils")
        val own = call("utils.checkAppInstalled", """{"packageName":"${app.packageName}"}""")
        assertEquals(0, own.getInt("code"))
        assertEquals(true, own.getBoolean("data"))
        val other = call("utils.checkAppInstalled", """{"packageName":"com.example.not.installed"}""")
        assertEquals(false, other.getBoolean("data"))

        val bad = call("utils.checkAppInstalled", "\"not an object\"")
        assertEquals(-66666666, bad.getInt("code"))
    }

    @Test
    fun networkFetchGetsItsAnswerFromTheBackend() {
        backend = TestApp.startBackend(app)
        web.addJavascriptObject(NetworkApi(pageUrl), "network")
        val answer = call("network.fetch", """{"path":"spirit-eyes/config","method":"get"}""", waitMs = 5000)
        assertEquals(answer.toString(), 0, answer.getInt("code"))
    }

    @Test
    fun networkFetchRejectsAnUnknownHttpMethod() {
        web.addJavascriptObject(NetworkApi(pageUrl), "network")
        val answer = call("network.fetch", """{"path":"spirit-eyes/config","method":"delete"}""")
        assertEquals(1, answer.getInt("errorCode"))
        assertEquals("invalid params", answer.getString("errorMessage"))
    }

    @Test
    fun payHandsTheOrderToWeChatAndAnswersFailedWithoutIt() {
        // the WeChat API as the start sets it up (AppInitializer.initWeChat); no WeChat app here
        AppHelper.api = WXAPIFactory.createWXAPI(app, "wx0000000000000000", true)
        web.addJavascriptObject(PayApi(activity, pageUrl, web), "pay")
        val incomplete = call("pay.wechatPay", """{"appId":"wx0000000000000000","prepayId":"wx201410272009395522657a690389285100"}""")
        assertEquals("invalid params", incomplete.getString("errorMessage"))

        val order = """{"appId":"wx0000000000000000","partnerId":"1900000109","prepayId":"wx201410272009395522657a690389285100",
            "packageValue":"Sign=WXPay","nonceStr":"5K8264ILTKCH16CQ2502SI8ZNMTM67VS","timeStamp":"1412000000","sign":"C380BEC2BFD727A4B6845133519F3AD6"}"""
        val answer = call("pay.wechatPay", order)
        assertEquals(401000, answer.getInt("errorCode"))
        assertEquals("wechat pay failed", answer.getString("errorMessage"))

        // WeChat's payment answer closes its entry screen
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        entry.onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL; transaction = "pay1" })
        assertTrue(entry.isFinishing)
    }
}
