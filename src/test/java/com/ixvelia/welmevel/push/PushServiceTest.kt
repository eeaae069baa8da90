package com.ixvelia.welmevel.push

import android.app.Application
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Push (WelmeVelPushService on Firebase Messaging): a delivered message goes through Firebase's
 * handling and keeps its title and body under the app's own keys, which LaunchActivity reads back
 * when the notification is tapped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun aDeliveredMessageKeepsItsTitleAndBodyForTheTap() {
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
    }
}
