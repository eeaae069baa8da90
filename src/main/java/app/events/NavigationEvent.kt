/*
 * Describes a NAVIGATION event for a page change. When sent, it copies into the payload only the
 * page fields that lazyDeviceInfo allows. Validity checks and the JSON report are handed to
 * EventValidator and DeviceInfoUtils.
 */
package app.events

import android.content.Context
import com.aldabex.mobile.fortersdk.EventType
import com.aldabex.mobile.fortersdk.models.NavigationType
import org.json.JSONObject

class NavigationEvent(
    pageTitle: String?,
    navigationType: NavigationType,
    sessionId: String?,
): AldabexEvent(
    EventType.NAVIGATION
), EventPayload {
    /**
     * Joins the event type label and the lowercased navigation type with no separator between
     * them.
     */
    override val name: String
        get() = "${eventType.label}${navigationType.toString().lowercase()}"
    val pageTitle = pageTitle
    /**
     * pageId is fixed here, and pageCategory and other stay null. JSONObject.put with a null value
     * removes the key, so allowed but null fields leave no entry.
     */
    val pageId = "GENERIC_LS_TRACK"
    val pageCategory: String? = null
    @JvmField
    val navigationType = navigationType
    val sessionId = sessionId
    val other: String? = null
    override fun hasDeviceFlag() = false

    override fun checkActive(): Boolean = EventValidator.isValid(this)

    override fun toJsonReport(): JSONObject = DeviceInfoUtils.buildEventJson(this)

    override suspend fun sendEvent(context: Context) {
        // Only push parameters that are allowed
        if (lazyDeviceInfo.value.isAllowedEvent("pageTitle")) {
            payload.put("pageTitle", pageTitle)
        }
        if (lazyDeviceInfo.value.isAllowedEvent("pageID")) {
            payload.put("pageID", pageId)
        }
        if (lazyDeviceInfo.value.isAllowedEvent("pageCategory")) {
            payload.put("pageCategory", pageCategory)
        }
        if (lazyDeviceInfo.value.isAllowedEvent("sessionID")) {
            payload.put("sessionID", sessionId)
        }
        if (lazyDeviceInfo.value.isAllowedEvent("other")) {
            payload.put("other", other)
        }
    }


}
