package com.ixvelia.welmevel.permission

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.hjq.permissions.OnPermissionCallback
import com.ixvelia.storage.StorageManager
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.scan.MeTabScan
import com.ixvelia.welmevel.scan.activity.CaptureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import android.provider.Settings
import com.ixvelia.bridge.DWebView
import com.ixvelia.web.WebViewWrapper
import com.ixvelia.welmevel.web.jsapi.UtilsApi

/**
 * The permission interceptor: a camera refused for good from the me tab's scan (explained in
 * advance only on the vendors the code names; none here) brings the settings dialog, whose button
 * asks again; which denials reach the caller, and the notification permission marked as refused
 * for good.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionInterceptorTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    // the permission request screen's extra (PackageManager's hidden name)
    private val NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
    private val denied = ArrayList<List<String>>()
    private val callback = object : OnPermissionCallback {
        override fun onGranted(permissions: List<String>, allGranted: Boolean) {}
        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
            denied.add(permissions)
        }
    }

    @Before
    fun setUp() {
        TestApp.openStores(app)
        StorageManager.of("permissions").remove("android.permission.POST_NOTIFICATIONS")
    }

    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun aCameraRefusedForGoodFromTheMeTabsScanShowsTheSettingsDialogWhichAsksAgain() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val home = MeTabScan.tapScan(app)
        shadowOf(Looper.getMainLooper()).idle()
        // the system's prompt for the camera; it answers "denied" and shows no rationale any more
        val asked = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(listOf(Manifest.permission.CAMERA), asked.getStringArrayExtra(NAMES)!!.toList())
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, Intent().putExtra(NAMES, asked.getStringArrayExtra(NAMES))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_DENIED)))

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.app_70001_permission_goto_system_setting_camera_prompt_title),
            dialog.findViewById<TextView>(com.ixvelia.welmevel.widget.R.id.tv_title).text.toString())
        // no scanner opened
        assertTrue(generateSequence { shadowOf(home).nextStartedActivity }.none { it.component?.className == CaptureActivity::class.java.name })
        // its button closes it and asks the system again
        dialog.findViewById<View>(com.ixvelia.welmevel.widget.R.id.affirm_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(home).nextStartedActivityForResult.intent.getStringArrayExtra(NAMES)!!.toList())
    }

    @Test
    fun aPartialDenialWithinOneGroupIsNotReported() {
        val fine = "android.permission.ACCESS_FINE_LOCATION"
        val coarse = "android.permission.ACCESS_COARSE_LOCATION"
        PermissionInterceptor(false).deniedPermissionRequest(activity(), listOf(fine, coarse), listOf(coarse), false, callback)
        assertEquals(0, denied.size)
        // all of the group refused: reported
        PermissionInterceptor(false).deniedPermissionRequest(activity(), listOf(fine, coarse), listOf(fine, coarse), false, callback)
        assertEquals(listOf(listOf(fine, coarse)), denied)
    }

    @Test
    fun aDenialAcrossGroupsIsReported() {
        val camera = "android.permission.CAMERA"
        val mic = "android.permission.RECORD_AUDIO"
        PermissionInterceptor(false).deniedPermissionRequest(activity(), listOf(camera, mic), listOf(mic), false, callback)
        assertEquals(listOf(listOf(mic)), denied)
    }

    @Test
    fun theNotificationPermissionIsMarkedOnlyWhenRefusedForGood() {
        val notify = "android.permission.POST_NOTIFICATIONS"
        val storage = StorageManager.of("permissions")
        PermissionInterceptor(false).deniedPermissionRequest(activity(), listOf(notify), listOf(notify), false, callback)
        assertEquals(0, storage.getInt(notify, 0))
        PermissionInterceptor(false).deniedPermissionRequest(activity(), listOf(notify), listOf(notify), true, callback)
        assertEquals(-1, storage.getInt(notify, 0))
    }

    @Test
    fun aPageAskingForTheCameraIsSentToTheSettingsPageWhenRefusedOnlyIfItAskedForTheAlert() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        /** A page asks through the bridge; the system's prompt answers "denied" (no rationale any more). */
        fun refuse(alert: String): Pair<Activity, WebViewWrapper> {
            val page = activity()
            val web = WebViewWrapper(page)
            web.addJavascriptObject(UtilsApi(page, null, "https://app.travel.example/stub/h5/bridge", web), "utils")
            val bridge = shadowOf(web).getJavascriptInterface("_dsbridge") as DWebView.InnerJavascriptInterface
            bridge.call("utils.requestPermissions", """{"data":{"name":"camera","isNeedAlert":"$alert"},"_dscbstub":"cb"}""")
            shadowOf(Looper.getMainLooper()).idle()
            val asked = shadowOf(page).nextStartedActivityForResult.intent
            assertEquals(listOf(Manifest.permission.CAMERA), asked.getStringArrayExtra(NAMES)!!.toList())
            shadowOf(page).receiveResult(asked, Activity.RESULT_OK, Intent().putExtra(NAMES, asked.getStringArrayExtra(NAMES))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_DENIED)))
            shadowOf(Looper.getMainLooper()).idle()
            return page to web
        }
        fun settingsOpened(page: Activity) =
            generateSequence { shadowOf(page).nextStartedActivity }.any { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS &&
                it.dataString == "package:" + app.packageName }
        // without the alert the page hears back and stays where it is
        val (quiet, web) = refuse("0")
        assertTrue(shadowOf(web).lastEvaluatedJavascript.startsWith("window[\"cb\"]("))
        assertFalse(settingsOpened(quiet))
        assertTrue(settingsOpened(refuse("1").first))
    }
}
