/*
 * Wraps a list of capability items as an event whose type comes from kind: 0 maps to media codecs,
 * 1 to motion gestures, and any other value falls back to media codecs. Validation, cache checks
 * and report building go to EventValidator and DeviceInfoUtils the same way for every kind.
 * sendEvent writes the items into the inherited payload under a key chosen by kind.
 */
package app.events

import android.content.Context
import com.aldabex.mobile.fortersdk.EventType
import org.json.JSONArray
import org.json.JSONObject

internal class DeviceCapabilityEvent(
  @JvmField val items: List<Any>,
  @JvmField val kind: Int,
) : AldabexEvent(
  
  eventType = when (kind) {
    0 -> EventType.MEDIA_CODECS
    1 -> EventType.MOTION_GESTURE
    else -> {
      EventType.MEDIA_CODECS
    }
  }
), EventPayload {

  override fun checkActive(): Boolean = when (kind) {
    0 -> EventValidator.isValid(this)
    1 -> EventValidator.isValid(this)
    else -> EventValidator.isValid(this)
  }

  override fun hasDeviceFlag(): Boolean = when (kind) {
    0 -> DeviceInfoUtils.isEventCached(this)
    1 -> DeviceInfoUtils.isEventCached(this)
    else -> DeviceInfoUtils.isEventCached(this)
  }

  override fun toJsonReport(): JSONObject = when (kind) {
    0 -> DeviceInfoUtils.buildEventJson(this)
    1 -> DeviceInfoUtils.buildEventJson(this)
    else -> DeviceInfoUtils.buildEventJson(this)
  }

  // Only kind 0 reads the items as CodecInfo; every other kind, 1 included, takes them as
  // ready-made JSONObjects stored under "gestures".
  override suspend fun sendEvent(context: android.content.Context) = when (kind) {
    0 -> {
      val jsonArray = JSONArray()
      // The cast is unchecked, so a list holding another element type only throws
      // ClassCastException when an element is read in the loop.
      @Suppress("UNCHECKED_CAST")
      val codecs = items as List<CodecInfo>
      for (item in codecs) {
        val jsonObject = JSONObject()
        DeviceInfoUtils.putJsonValue(jsonObject, "name", item.name)
        DeviceInfoUtils.putJsonValue(jsonObject, "isEncoder", item.isEncoder)
        // The optional flags are written only when non-null, so a codec whose isVendor is null
        // produces an object with no "isVendor" key.
        item.isVendor?.let { DeviceInfoUtils.putJsonValue(jsonObject, "isVendor", it) }
        item.isHardwareAccelerated?.let { DeviceInfoUtils.putJsonValue(jsonObject, "isHardwareAccelerated", it) }
        item.isSoftwareOnly?.let { DeviceInfoUtils.putJsonValue(jsonObject, "isSoftwareOnly", it) }
        jsonArray.put(jsonObject)
      }
      payload.put("mediaCodecs", jsonArray)
      Unit
    }
    else -> {
      val jsonArray = JSONArray()
      @Suppress("UNCHECKED_CAST")
      val gestures = items as List<JSONObject>
      for (item in gestures) {
        // Each gesture object is put into the array as it is, not rebuilt field by field.
        jsonArray.put(item)
      }
      payload.put("gestures", jsonArray)
      Unit
    }
  }
}
