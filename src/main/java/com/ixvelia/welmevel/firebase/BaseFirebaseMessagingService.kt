/*
 * Forwards push tokens to Adjust and logs token and delivery events through DataReporter. On
 * creation it requests the current Firebase token and passes the outcome to a
 * FirebaseMessageHandler via TokenCompleteListener. Each incoming intent goes through
 * handleIntent: notification fields are copied into extras, the superclass dispatches the intent,
 * and received messages are then reported with a foreground flag that onMessageReceived may set
 * during that dispatch.
 */
package com.ixvelia.welmevel.firebase

import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.adjust.sdk.Adjust
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixvelia.datareporter.DataReporter
import org.json.JSONException
import org.json.JSONObject

abstract class BaseFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Set by onMessageReceived during super.handleIntent and cleared at the end of handleIntent,
     * so it only holds a meaningful value while one intent is being handled.
     */
    private var foreground = false

    override fun onCreate() {
        super.onCreate()
        val callback = FirebaseMessageHandler(this)
        FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenCompleteListener(callback))
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        foreground = true
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Adjust.setPushToken(token, applicationContext)

        // "dev_log" + "notification": onNewToken
        val content = JSONObject().apply { put("pushToken", token) }.toString()
        DataReporter.nativeSend(11650, "dev_log", "notification", "onNewToken", content)
    }

    override fun handleIntent(intent: Intent?) {
        try {
            intent?.let {
                // Copies the title and body under app keys before the superclass handles the
                // intent; any failure is swallowed so that dispatch still happens.
                it.putExtra("welmevel_n_title", it.getStringExtra("gcm.notification.title"))
                it.putExtra("welmevel_n_body", it.getStringExtra("gcm.notification.body"))
            }
        } catch (throwable: Throwable) {
            // ignore
        }

        super.handleIntent(intent)
        try {
            if (intent != null && ("com.google.android.c2dm.intent.RECEIVE" == intent.action || "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" == intent.action)) {
                // A missing message_type counts as an ordinary message; intents with any other
                // type are not reported.
                val messageType = intent.getStringExtra("message_type") ?: "gcm"
                if (messageType == "gcm") {
                    reportMessageReceived(intent)
                }
            }
        } catch (throwable: Throwable) {
            // ignored
        }
        // Reset after reporting so that the next intent starts from false.
        foreground = false

    }

    @Throws(JSONException::class)
    private fun reportMessageReceived(intent: Intent) {
        var hasPermission: Boolean
        try {
            // Any failure while reading the setting is reported as notifications disabled.
            hasPermission = NotificationManagerCompat.from(application).areNotificationsEnabled()
        } catch (ignore: Throwable) {
            hasPermission = false
        }

        // "dev_log" + "notification": message received
        val contentMessageReceived = JSONObject().apply {
            put("messageId", intent.getStringExtra("google.message_id"))
            put("timestamp", System.currentTimeMillis().toString())
            put("title", intent.getStringExtra("gcm.notification.title"))
            put("content", intent.getStringExtra("gcm.notification.body"))
            put("foreground", foreground.toString())
            put("notificationEnabled", hasPermission.toString())

            val dataExtra = JSONObject()
            val extras = intent.extras
            // Every extra is copied, including the two app keys added in handleIntent.
            extras?.keySet()?.forEach {
                val value = extras.get(it)
                dataExtra.put(it, value)
            }
            put("data", dataExtra)
        }.toString()
        DataReporter.nativeSend(11650, "dev_log", "notification", "messageReceived", contentMessageReceived)

        // "dev_log" + "notification": permission status
        val contentPermissionStatus = JSONObject().apply {
            put("hasPermission", hasPermission)
        }.toString()
        DataReporter.nativeSend(11650, "dev_log", "notification", "permissionStatus", contentPermissionStatus)
    }

}
