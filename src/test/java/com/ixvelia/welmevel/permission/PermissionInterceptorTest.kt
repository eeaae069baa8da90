package com.ixvelia.welmevel.permission

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.hjq.permissions.OnPermissionCallback
import com.ixvelia.storage.StorageManager
import com.ixvelia.welmevel.TestApp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The home screen's permission interceptor: which denials reach the caller, and the notification
 * permission marked as refused for good.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionInterceptorTest {
    private val app: Application = RuntimeEnvironment.getApplication()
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
}
