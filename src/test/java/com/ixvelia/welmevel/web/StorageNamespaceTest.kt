package com.ixvelia.welmevel.web

import android.app.Application
import com.ixvelia.bridge.CompletionHandler
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.web.jsapi.StorageApi
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The bridge's "storage" namespace as a page uses it: what one call saves, the next reads back,
 * and malformed calls get the error answers the page checks for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageNamespaceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val api by lazy { StorageApi("https://app.travel.example/pbase/message") }

    @Before
    fun setUp() {
        TestApp.openStores(app)
    }

    /** Calls one namespace method the way the bridge does and returns its answer. */
    private fun answer(call: (Any?, CompletionHandler) -> Unit, arg: Any?): JSONObject {
        var result: Any? = null
        call(arg, object : CompletionHandler {
            override fun complete() {}
            override fun complete(retValue: Any?) { result = retValue }
            override fun setProgressData(value: Any?) {}
        })
        return JSONObject(result.toString())
    }

    @Test
    fun saveThenGetReturnsTheSavedValue() {
        val saved = answer(api::save, JSONObject("""{"key":"lastPage","data":"pbase/message"}"""))
        assertEquals(0, saved.getInt("code"))
        val read = answer(api::get, JSONObject("""{"keyName":"lastPage"}"""))
        assertEquals(0, read.getInt("code"))
        assertEquals("pbase/message", read.getString("data"))
    }

    @Test
    fun putStringThenGetStringReadsTheSameModule() {
        val put = answer(api::putString, JSONObject("""{"key":"city","data":"Hong Kong","module":"trip"}"""))
        assertEquals(0, put.getInt("code"))
        val read = answer(api::getString, JSONObject("""{"key":"city","module":"trip"}"""))
        assertTrue(read.toString(), read.toString().contains("Hong Kong"))
        val otherModule = answer(api::getString, JSONObject("""{"key":"city","module":"elsewhere"}"""))
        assertTrue(otherModule.toString(), !otherModule.toString().contains("Hong Kong"))
    }

    @Test
    fun malformedCallsGetErrorAnswers() {
        assertEquals(-55555555, answer(api::save, JSONObject("""{"key":"lastPage"}""")).getInt("code"))
        assertEquals(-66666666, answer(api::save, "not an object").getInt("code"))
        assertEquals(1, answer(api::putString, "not an object").getInt("code"))
        assertEquals(1, answer(api::putString, JSONObject("""{"key":"","data":"x"}""")).getInt("errorCode"))
    }
}
