package com.ixvelia.welmevel.push

import android.app.Application
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.ixvelia.welmevel.launch.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Push (WelmeVelPushService on Firebase Messaging): a delivered message keeps its title and body
 * under the app's own keys, is shown as a notification, and tapping it opens LaunchActivity with
 * the message's jumpUrl, which LaunchActivity routes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun aDeliveredMessageIsShownAndItsTapCarriesTheJumpUrlToLaunchActivity() {
        // The screen is locked, so Firebase shows the message instead of handing it to the app.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setinRestrictedInputMode(true)
        val service = Robolectric.buildService(WelmeVelPushService::class.java).get()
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

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Fare alert", shadowOf(shown).contentTitle)
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(LaunchActivity::class.java.name, tap.component?.className)
        assertEquals("welmevel://flight/page", tap.getStringExtra("jumpUrl"))
        assertEquals("p-7", tap.getStringExtra("welmevelPushCode"))
    }
}
