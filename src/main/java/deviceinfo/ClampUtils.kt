package deviceinfo

import android.os.Build
import com.ixvelia.location.LocationCache
import org.json.JSONObject

/**
 * Device and location facts for the device report.
 */
object ClampUtils {
    @JvmStatic
    fun getDeviceInfo(): JSONObject = JSONObject()
        .put("manufacturer", Build.MANUFACTURER)
        .put("brand", Build.BRAND)
        .put("model", Build.MODEL)
        .put("device", Build.DEVICE)
        .put("osVersion", Build.VERSION.RELEASE)
        .put("sdkInt", Build.VERSION.SDK_INT)

    /**
     * The last location the app found (the geocoded one when there is one); empty when none.
     */
    @JvmStatic
    fun getLocationInfo(): JSONObject {
        val info = LocationCache.locationInfoCache[1] ?: LocationCache.locationInfoCache[0] ?: return JSONObject()
        return JSONObject()
            .put("latitude", info.latitude)
            .put("longitude", info.longitude)
            .put("country", info.country)
            .put("city", info.city)
    }
}
