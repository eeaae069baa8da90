package app.events

import android.content.Context
import com.aldabex.mobile.fortersdk.EventType

/** The SDK's own error report (SdkController.trackEvent): the error's message and its details. */
class ErrorEvent(private val tag: String, private val message: String?) : AldabexEvent(EventType.ERROR) {
    override suspend fun sendEvent(context: Context) {
        payload.put("message", tag)
        payload.put("details", message)
    }
}
