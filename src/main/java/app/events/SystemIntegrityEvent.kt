/*
 * Reports a system integrity event carrying a hash and a directory string. Validation, caching
 * checks and JSON building go to shared helpers, while sendEvent writes both fields into the
 * inherited payload. isPrivileged always returns true because enabled is fixed.
 */
package app.events

import android.content.Context
import com.aldabex.mobile.fortersdk.EventType
import org.json.JSONObject

class SystemIntegrityEvent(
    val hash: String?,
    val dirs: String
) : AldabexEvent(EventType.SYSTEM_INTEGRITY_V2), EventPayload {

    private val enabled: Boolean = true

    override fun checkActive(): Boolean {
        return EventValidator.isValid(this)
    }

    override fun hasDeviceFlag(): Boolean {
        return DeviceInfoUtils.isEventCached(this)
    }

    override fun toJsonReport(): JSONObject? {
        return DeviceInfoUtils.buildEventJson(this)
    }

    override suspend fun sendEvent(context: Context) {
        payload.put("hash", hash)
        payload.put("dirs", dirs)
    }

    override val isPrivileged: Boolean
        get() = enabled
}
