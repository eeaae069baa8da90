package com.ixvelia.welmevel.scan

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import com.ixvelia.welmevel.setting.ui.SettingCurrencyActivity
import app.link.DeepLink
import com.ixvelia.welmevel.scan.activity.CaptureActivity
import kotlin.reflect.full.a_2
import listener.ResultCallback
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.GraphicsMode
import scanevent.ScanEvent

/**
 * `scan.page` (ScanPageAction, a CALL route): with the camera granted the scan screen opens and
 * the caller is answered with the text of the first ScanEvent; without it nothing opens. From the
 * me tab's scan icon, a code shown to the camera opens its link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanRouteTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The app's link scheme, as TEOApplication registers it.
        DeepLink.registeredSchemes.add("welmevel")
        DeepLink.defaultScheme = "welmevel"
    }

    private fun callScan(opener: Activity): MutableList<Any?> {
        val answers = mutableListOf<Any?>()
        a_2.T("scan", "page").apply {
            setCallback(object : ResultCallback<Any?>() {
                override fun onSuccess(result: Any?) {
                    answers += result
                }
            })
        }.routeFromContext(opener)
        shadowOf(Looper.getMainLooper()).idle()
        return answers
    }

    @Test
    fun theRouteOpensTheScannerAndAnswersWithTheScannedText() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        val answers = callScan(opener)

        assertEquals(CaptureActivity::class.java.name, shadowOf(opener).nextStartedActivity.component?.className)
        EventBus.getDefault().post(ScanEvent("welmevel://flight/page"))
        // The action unregisters after its first event: a second scan does not answer again.
        EventBus.getDefault().post(ScanEvent("welmevel://hotel/page"))
        assertEquals(listOf<Any?>("welmevel://flight/page"), answers)
    }

    @Test
    fun theMeTabsScanIconScansACodeAndOpensItsLink() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val home = MeTabScan.tapScan(app)
        val scan = shadowOf(home).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(CaptureActivity::class.java.name, scan.component?.className)
        val scanner = Robolectric.buildActivity(CaptureActivity::class.java, scan).setup().get()
        QrFrames.showToCamera(scanner, "welmevel://setting/currency")
        shadowOf(Looper.getMainLooper()).idle()

        // the tab routes the scanned link
        val opened = shadowOf(home).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(SettingCurrencyActivity::class.java.name, opened.component?.className)
    }

    @Test
    fun withoutTheCameraNoScannerOpens() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        val answers = callScan(opener)

        val started = shadowOf(opener).nextStartedActivity
        assertTrue(started == null || started.component?.className != CaptureActivity::class.java.name)
        assertNull(answers.firstOrNull())
    }
}
