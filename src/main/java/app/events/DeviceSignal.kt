/*
 * Wraps one device reading (an audio device list, a clipboard label or a location) as an event,
 * and on sendEvent copies it into the inherited payload JSON. Each constructor fixes kind together
 * with the matching signal type, and sendEvent casts signal from kind alone, so the two must stay
 * paired. For locations every output key is gated by the device info's isAllowedEvent. Geocoding,
 * location-mode and mock checks fall back to null or failure strings rather than throwing.
 * Validity, caching and report JSON are delegated to EventValidator and DeviceInfoUtils.
 */
package app.events

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import com.aldabex.mobile.fortersdk.EventType
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.util.Locale

// kind: 0 = audio devices, 1 = clipboard label, 2 = location
class DeviceSignal : AldabexEvent, EventPayload {

    /**
     * Chooses the sendEvent branch; the constructors set only 0, 1 or 2, and any value other than
     * 0 or 1 is handled as a location.
     */
    val kind: Int
    /**
     * Holds an ArrayList<JSONObject>, a String or a Location depending on kind; it is typed Any,
     * so only the constructors keep it consistent with kind.
     */
    val signal: Any

    constructor(location: Location) : super(EventType.LOCATION) {
        kind = 2
        signal = location
    }

    constructor(clipboardLabel: String) : super(EventType.CLIPBOARD) {
        kind = 1
        signal = clipboardLabel
    }

    constructor(audioDevices: ArrayList<JSONObject>) : super(EventType.AUDIO_DEVICES) {
        kind = 0
        signal = audioDevices
    }

    override fun checkActive(): Boolean = EventValidator.isValid(this)

    override fun hasDeviceFlag(): Boolean = DeviceInfoUtils.isEventCached(this)

    override fun toJsonReport(): JSONObject = DeviceInfoUtils.buildEventJson(this)

    /**
     * Writes into payload only the fields for this event's kind; a location event with every key
     * disallowed leaves payload unchanged.
     */
    override suspend fun sendEvent(context: Context) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val devices = signal as ArrayList<JSONObject>
                // The list becomes a JSON array under "devices", one element per audio device
                // object.
                payload.put("devices", JSONArray(devices))
            }
            1 -> {
                payload.put("label", signal as String)
            }
            else -> {
                val location = signal as Location
                payload.apply {
                    val device = lazyDeviceInfo.value

                    if (device.isAllowedEvent("longitude"))
                        put("longitude", location.longitude.toString())
                    if (device.isAllowedEvent("latitude"))
                        put("latitude", location.latitude.toString())
                    var city: String? = null
                    var country: String? = null
                    var zipcode: String? = null
                    var addressLine: String? = null
                    var additionalInfo: String? = null
                    // Geocoding asks for at most one result; with no match or an IOException, all
                    // five address parts stay null.
                    if (device.isAllowedEvent("geocodeing")) {
                        try {
                            val geocoder = Geocoder(context, Locale.getDefault())
                            val address =
                                geocoder.getFromLocation(
                                    location.latitude,
                                    location.longitude,
                                    1
                                )?.firstOrNull()
                            city = address?.locality
                            country = address?.countryName
                            zipcode = address?.postalCode
                            addressLine = address?.thoroughfare
                            additionalInfo = address?.subThoroughfare
                        } catch (e: IOException) {
                        }
                    }
                    // With org.json, putting a null value removes the key, so a missing geocode
                    // result drops city, country and zipcode from the payload instead of writing
                    // nulls.
                    if (device.isAllowedEvent("city"))
                        put("city", city)
                    if (device.isAllowedEvent("country"))
                        put("country", country)
                    if (device.isAllowedEvent("zipcode"))
                        put("zipcode", zipcode)
                    // Joins street and house number with a pipe; nulls are formatted as text, so a
                    // failed geocode gives "null|null", while "Oak Road" and "7" give "Oak
                    // Road|7".
                    if (device.isAllowedEvent("additionalInfo"))
                        put(
                            "additionalInfo",
                            "%s|%s".format(Locale.ENGLISH, addressLine, additionalInfo)
                        )
                    if (device.isAllowedEvent("locationAccuracy")) {
                        val mode = try {
                            // From API 28 the mode is derived from which providers are enabled;
                            // the secure LOCATION_MODE setting is read only below that level.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                val locationManager = DeviceInfoUtils.getSystemServiceOf(
                                    context,
                                    Context.LOCATION_SERVICE,
                                    LocationManager::class.java
                                )
                                if (locationManager == null) {
                                    "LOCATION_MODE_FAILED"
                                } else {
                                    val gps =
                                        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                                    val net =
                                        locationManager.isProviderEnabled(
                                            LocationManager.NETWORK_PROVIDER
                                        )
                                    val fused =
                                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && locationManager.isProviderEnabled(
                                            LocationManager.FUSED_PROVIDER
                                        )
                                    // Order matters: the first three cases require fused to be
                                    // off, so any enabled fused provider yields FUSED, and gps
                                    // plus network without fused falls through to HIGH_ACCURACY.
                                    // Fused is queried only on API 31 and up; on older levels it
                                    // counts as off.
                                    when {
                                        !gps && !net && !fused -> "LOCATION_MODE_OFF"
                                        gps && !net && !fused -> "LOCATION_MODE_SENSORS_ONLY"
                                        !gps && net && !fused -> "LOCATION_MODE_BATTERY_SAVING"
                                        fused -> "LOCATION_MODE_FUSED"
                                        else -> "LOCATION_MODE_HIGH_ACCURACY"
                                    }
                                }
                            } else {
                                // getInt without a default throws when the setting is missing;
                                // that and any other error is caught below and reported as
                                // LOCATION_MODE_FAILED, as is an unrecognised mode value.
                                when (Settings.Secure.getInt(
                                    context.contentResolver,
                                    Settings.Secure.LOCATION_MODE
                                )) {
                                    Settings.Secure.LOCATION_MODE_OFF -> "LOCATION_MODE_OFF"
                                    Settings.Secure.LOCATION_MODE_SENSORS_ONLY -> "LOCATION_MODE_SENSORS_ONLY"
                                    Settings.Secure.LOCATION_MODE_BATTERY_SAVING -> "LOCATION_MODE_BATTERY_SAVING"
                                    Settings.Secure.LOCATION_MODE_HIGH_ACCURACY -> "LOCATION_MODE_HIGH_ACCURACY"
                                    else -> "LOCATION_MODE_FAILED"
                                }
                            }
                        } catch (e: Throwable) {
                            "LOCATION_MODE_FAILED"
                        }
                        put("locationAccuracy", mode)
                    }
                    if (device.isAllowedEvent("isMocked"))
                        put("isMocked",
                            try {
                                // isMock exists only from API 31, so older devices use
                                // isFromMockProvider; either the boolean or the FAILURE string is
                                // stored as text.
                                if (Build.VERSION.SDK_INT >= 31) location.isMock else location.isFromMockProvider
                            } catch (e: Throwable) {
                                "FAILURE"
                            }.toString())
                    if (device.isAllowedEvent("mockLocationAppsCount"))
                        put(
                            "mockLocationAppsCount",
                            DeviceInfoUtils.countMockLocationApps(context).toString()
                        )
                    if (device.isAllowedEvent("isMockedLocationAllowed"))
                        // Always written as the fixed string N/A when allowed.
                        put("isMockedLocationAllowed", "N/A")
                    if (device.isAllowedEvent("isMockedHooked"))
                        put("isMockedHooked", DeviceInfoUtils.isMockLocationEnabled())
                }
            }
        }

    }
}
