package app.events

import android.content.Context
import com.aldabex.mobile.fortersdk.EventType
import org.json.JSONArray

/**
 * The start trace queued once the SDK turns ACTIVE (ThrowableTask): when start was entered
 * (elapsed realtime) and the stack of the code that called start; sent on the data path.
 */
class StackTraceEvent(private val startedAt: Long, private val stackTrace: Array<StackTraceElement>) :
    AldabexEvent(EventType.TRACK) {
    override suspend fun sendEvent(context: Context) {
        payload.put("startElapsedRealtime", startedAt)
        payload.put("activeElapsedRealtime", android.os.SystemClock.elapsedRealtime())
        payload.put("stack", JSONArray(stackTrace.map { it.toString() }))
    }
}
