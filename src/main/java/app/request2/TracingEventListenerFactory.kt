/*
 * Hands each OkHttp call its own TracingEventListener sharing the enabled flag.
 */
package app.request2

import okhttp3.Call
import okhttp3.EventListener

class TracingEventListenerFactory(
    val enabled: Boolean,
) : EventListener.Factory {
    override fun create(call: Call): EventListener = TracingEventListener(enabled)
}
