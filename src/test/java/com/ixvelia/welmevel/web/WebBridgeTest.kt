package com.ixvelia.welmevel.web

import android.app.Application
import android.os.Looper
import android.os.Process
import com.ixvelia.bridge.DWebView
import com.ixvelia.storage.StorageManager
import com.ixvelia.welmevel.web.jsapi.StorageApi
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The JavaScript bridge from the page side: the page calls the "_dsbridge" object the WebView
 * carries, the way its script does, and reads the answers (returned, or sent back as a script
 * that calls the page's callback).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebBridgeTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        if (!StorageManager.initialized) {
            StorageManager.appContext = app
            if (Process.is64Bit()) MMKV.initialize(app, null)
            StorageManager.initialized = true
        }
    }

    private fun pageSide(web: DWebView) = shadowOf(web).getJavascriptInterface("_dsbridge") as DWebView.InnerJavascriptInterface

    private fun lastScript(web: DWebView): String {
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(web).lastEvaluatedJavascript
    }

    @Test
    fun storageSaveThenGetRoundTripsThroughThePageCallbacks() {
        val web = DWebView(app)
        web.addJavascriptObject(StorageApi("https://app.travel.example/pbase/message"), "storage")
        val page = pageSide(web)

        page.call("storage.save", """{"data":{"key":"lastPage","data":"pbase/message"},"_dscbstub":"cb1"}""")
        val saved = lastScript(web)
        assertTrue(saved, saved.startsWith("window[\"cb1\"]("))

        page.call("storage.get", """{"data":{"keyName":"lastPage"},"_dscbstub":"cb2"}""")
        val read = lastScript(web)
        assertTrue(read, read.startsWith("window[\"cb2\"]("))
        val wrapped = JSONObject(read.substringAfter("window[\"cb2\"](").substringBeforeLast(".data);"))
        assertEquals("pbase/message", JSONObject(wrapped.getString("data")).getString("data"))
    }

    @Test
    fun unknownMethodsNamespacesAndBadArgumentsAnswerCodeMinusOne() {
        val web = DWebView(app)
        web.addJavascriptObject(StorageApi("https://app.travel.example/pbase/message"), "storage")
        val page = pageSide(web)

        assertEquals(-1, JSONObject(page.call("storage.noSuchMethod", """{"data":{}}""")).getInt("code"))
        assertEquals(-1, JSONObject(page.call("noSuchSpace.get", """{"data":{}}""")).getInt("code"))
        assertEquals(-1, JSONObject(page.call("storage.get", "not json")).getInt("code"))
    }

    @Test
    fun pageAsksWhetherTheAppHasAMethod() {
        val web = DWebView(app)
        web.addJavascriptObject(StorageApi("https://app.travel.example/pbase/message"), "storage")
        val page = pageSide(web)

        val has = JSONObject(page.call("_dsb.hasNativeMethod", """{"data":{"name":"storage.get","type":"asyn"}}"""))
        assertEquals(true, has.get("data"))
        val hasNot = JSONObject(page.call("_dsb.hasNativeMethod", """{"data":{"name":"storage.get","type":"syn"}}"""))
        assertEquals(false, hasNot.get("data"))
    }
}
