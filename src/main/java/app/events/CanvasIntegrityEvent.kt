/*
 * Defines an event of type CANVAS_INTEGRITY whose send step only writes the given bitmap hash into
 * the payload under "hash".
 */
package app.events

import android.content.Context
import com.aldabex.mobile.fortersdk.EventType

class CanvasIntegrityEvent(val bitmapHash: String) :
    AldabexEvent(EventType.CANVAS_INTEGRITY) {
    override suspend fun sendEvent(context: Context) {
        payload.put("hash", bitmapHash)
    }
}
