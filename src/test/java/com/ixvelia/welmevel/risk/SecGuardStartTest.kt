package com.ixvelia.welmevel.risk

import android.app.Application
import app.events2.MiscUtils
import app.init2.PathWhitelist
import com.ixvelia.welmevel.TestApp
import com.qualerel.secguard.DunCode
import com.qualerel.secguard.InitCallBack
import app.callback2.ResponseHandler
import app.link.DeepLink
import kotlin.reflect.full.a_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The security SDK's start: init keeps the app context and applies the stored sign list, start
 * runs SdkInitTask (remote config, allow flag, readiness) on its own thread and reports the
 * outcome to the callback. This JVM has no "duncode" native library, so the outcome is 3.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecGuardStartTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        DunCode.context = null
        DunCode.libraryLoaded = false
        DunCode.initialized = false
        DunCode.ready = false
        DunCode.status = 0
        DunCode.callback = null
        PathWhitelist.paused = false
        PathWhitelist.resetWhitelist()
    }

    @Test
    fun startReportsMissingLibraryToTheCallback() {
        // The load fails (3), then setting the app key in the missing library fails too (6).
        assertEquals(6, DunCode.init(app, false, "key"))
        var code = -1
        DunCode.start(object : InitCallBack {
            override fun onInit(initCode: Int) {
                code = initCode
            }

            override fun getSecurityToken(): String? = "token"
        })
        TestApp.waitFor("SdkInitTask reports") { code != -1 }
        assertEquals(3, code)
        assertEquals("token", DunCode.getSecurityToken())
    }

    @Test
    fun dunInitRouteKeepsTheAppContextAndStartsTheSdk() {
        // As AppInitializer opens it at start (with the app's scheme, as TEOApplication sets it):
        // init with the app context, then start with the app's callback; SdkInitTask ends on the
        // missing library.
        TestApp.openStores(app)
        DeepLink.registeredSchemes.add("welmevel")
        DeepLink.defaultScheme = "welmevel"
        a_2.T("security", "duninit").start(app)
        assertEquals(app, DunCode.context)
        assertTrue(DunCode.callback is ResponseHandler)
        TestApp.waitFor("SdkInitTask checks readiness") { DunCode.status == 3 }
        assertTrue(!DunCode.ready)
    }

    @Test
    fun signAnswersEmptyBeforeInitAndOutsideTheStoredList() {
        assertEquals("", DunCode.sign("https://app.travel.example/api/a", ByteArray(1)))
        MiscUtils.putBase64Preference(app, "dunSignList", "/spirit-eyes/")
        DunCode.init(app, false, "key")
        assertTrue(PathWhitelist.whitelistPaths.contains("/spirit-eyes/"))
        assertEquals("", DunCode.sign("https://app.travel.example/api/a", ByteArray(1)))
    }
}
