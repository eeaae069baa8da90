/*
 * Reports either a tracking action or a display action from a single class. The constructor picks
 * the kind and stores the matching object in payload7, which later branches cast back. Tracking
 * events are never treated as cached and are always enabled, while display events defer both
 * checks to the parent. sendEvent fills the inherited payload and gates each tracking field on
 * lazyDeviceInfo's allow list.
 */
package app.events

import android.content.Context
import android.text.TextUtils
import com.aldabex.mobile.fortersdk.EventType
import com.aldabex.mobile.fortersdk.models.TrackType
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Event that reports either a TRACK action (kind 0) or a DISPLAY action (kind 1).
 */
class TrackOrDisplayEvent : AldabexEvent, EventPayload {

    // 0 = TRACK, 1 = DISPLAY
    private val kind: Int

    // TrackType for TRACK events, DisplayInfo for DISPLAY events
    private val payload7: Any?

    // Track info for TRACK events, action for DISPLAY events
    private val info: String?

    constructor(trackType: TrackType, info: String?) : super(EventType.TRACK) {
        this.kind  = 0
        this.payload7        = trackType
        this.info            = info
    }

    constructor(action: String?, displayInfo: DisplayInfo) : super(EventType.DISPLAY) {
        this.kind = 1
        this.info           = action
        this.payload7       = displayInfo
    }

    override fun checkActive(): Boolean {
        return EventValidator.isValid(this)
    }

    override fun hasDeviceFlag(): Boolean {
        return if (kind == 0) false else DeviceInfoUtils.isEventCached(this)
    }

    override fun toJsonReport(): JSONObject? {
        return DeviceInfoUtils.buildEventJson(this)
    }

    override suspend fun sendEvent(context: Context) {
        if (kind == 0) {
            val json = payload

            // Include trackInfo only if the field is allowed and the value is not null
            if (lazyDeviceInfo.value.isAllowedEvent("trackInfo")) {
                info?.let { json.put("trackInfo", it) }
            }

            if (lazyDeviceInfo.value.isAllowedEvent("trackType")) {
                json.put("trackType", payload7)
            }

            // Account ids are added only for ACCOUNT_ID_ADDED. The map is read under a lock on
            // AccountIdRegistry's class, so code holding the same lock cannot change it mid-loop.
            if (lazyDeviceInfo.value.isAllowedEvent("unique_ids") && payload7 == TrackType.ACCOUNT_ID_ADDED) {
                val jsonArray = JSONArray()
                synchronized(AccountIdRegistry::class.java) {
                    try {
                        val allIdsMap = AccountIdRegistry.accountIds
                        for ((key, value) in allIdsMap.entries) {
                            val jsonObject = JSONObject()
                            try {
                                // Each entry becomes its own object keyed by the lowercased key; a
                                // key printing as EMAIL with value x gives {"email":"x"}.
                                // Locale.ROOT keeps the result the same on every device locale.
                                val type = key.toString().lowercase(Locale.ROOT)
                                jsonObject.put(type, value)
                                jsonArray.put(jsonObject)
                            } catch (e: Exception) {
                                // A failing entry is skipped
                            }
                        }
                    } catch (e: Exception) {
                        // An exception while iterating stops the loop and is reported, but
                        // unique_ids is still written with the entries gathered so far.
                        SdkController.trackEvent("AccountIDs::getAllIDs() -> got exception: ${e.message}", null)
                    }
                }
                json.put("unique_ids", jsonArray)
            }
        } else {
            val json = payload
            // A null action removes any existing action key, because JSONObject.put with a null
            // value removes the mapping.
            json.put("action", this.info)
            // The cast holds because kind 1 is only set by the constructor that takes a
            // DisplayInfo.
            val rn = payload7 as DisplayInfo

            json.put("id", rn.id)

            // Include name only if non-empty
            val name = rn.name
            if (!TextUtils.isEmpty(name)) {
                json.put("name", name)
            }

            val ownerPackageName = rn.ownerPackage

            if (!TextUtils.isEmpty(ownerPackageName)) {
                json.put("ownerPkgName", ownerPackageName)
            }
        }
    }

    override val isEnabled: Boolean
        get() = if (kind == 0) true else super.isEnabled
}
