package com.ixvelia.welmevel.push

import android.app.Application
import android.content.Intent
import android.provider.Settings
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.base.AppInitializer
import com.ixvelia.welmevel.push.route.PushInterfaceImpl
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Push (WelmeVelPushService on Firebase Messaging): a delivered message goes through Firebase's
 * handling and keeps its title and body under the app's own keys, which LaunchActivity reads back
 * when the notification is tapped; a new token is kept and uploaded. Android creates the service
 * (onCreate asks Firebase Messaging for the token) before it hands it an intent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** The start's SDKs (app.globalinit), Firebase among them. */
    @Before
    fun setUp() = AppInitializer.initBackgroundServices(app)

    @Test
    fun aDeliveredMessageKeepsItsTitleAndBodyForTheTap() {
        val service = Robolectric.buildService(WelmeVelPushService::class.java).create().get()
        val message = Intent("com.google.android.c2dm.intent.RECEIVE").apply {
            putExtra("google.message_id", "m-1")
            putExtra("gcm.notification.title", "Fare alert")
            putExtra("gcm.notification.body", "Tokyo from HKD 980")
            putExtra("jumpUrl", "welmevel://flight/page")
            putExtra("welmevelPushCode", "p-7")
        }
        service.handleIntent(message)

        // The app's copy of the title and body, read back when the tap opens LaunchActivity.
        assertEquals("Fare alert", message.getStringExtra("welmevel_n_title"))
        assertEquals("Tokyo from HKD 980", message.getStringExtra("welmevel_n_body"))
    }

    @Test
    fun aNewTokenIsKeptAsThePushInfoAndUploaded() {
        val backend = TestApp.startBackend(app)
        // a phone always has an Android id; the device id sent with the token is built from it
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c1e7b2d4a60")
        try {
            // Firebase hands a new token to the service as this intent
            Robolectric.buildService(WelmeVelPushService::class.java).create().get()
                .handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"))
            assertEquals("fcm-token-1", PushInterfaceImpl().getPushInfo())
            TestApp.waitFor("the token reaches the stand-in") {
                backend.store().received("device").any { (it["body"] as Map<*, *>?)?.get("pushToken") == "fcm-token-1" }
            }
        } finally {
            TestApp.stopBackend(backend)
        }
    }
}
