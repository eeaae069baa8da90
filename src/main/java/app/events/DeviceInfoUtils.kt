package app.events

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.provider.MediaStore
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import app.config.TrackerConfig
import com.aldabex.mobile.fortersdk.ConfigKey
import java.lang.reflect.Modifier
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Base of the SDK's outcome values (EventFailure) and the holder of the helpers its Java classes
 * call statically to read the remote feature configuration: a JSON array of features, each with
 * featureName, featureType, priority and a keysOverride object.
 */
open class DeviceInfoUtils {
    companion object {
        /** The named system service as cls, or null when the context has none (or another type). */
        @JvmStatic
        fun <T> getSystemServiceOf(context: Context, name: String, cls: Class<T>): T? =
            runCatching { cls.cast(context.getSystemService(name)) }.getOrNull()

        /** PackageManager.PERMISSION_GRANTED (0) when the app holds permission, else PERMISSION_DENIED. */
        @JvmStatic
        fun checkPermission(context: Context, permission: String): Int =
            ContextCompat.checkSelfPermission(context, permission)

        /** The feature whose name is "globalConfiguration" carries the overrides of the settings. */
        private const val GLOBAL_FEATURE = "globalConfiguration"

        /** The keysOverride object as pairs (key, value text), in the object's key order. */
        @JvmStatic
        fun parseConfigEntries(obj: JSONObject): Array<StringPair> =
            obj.keys().asSequence().map { StringPair(it, obj.optString(it)) }.toList().toTypedArray()

        /** A flag in the configuration is on when its text is "true" (any case). */
        @JvmStatic
        fun isFlagSet(value: String?): Boolean = value.toBoolean()

        /** The first feature object whose featureName equals name, or null. */
        @JvmStatic
        fun findFeatureObject(features: JSONArray, name: String): JSONObject? {
            for (i in 0 until features.length()) {
                val feature = features.optJSONObject(i) ?: continue
                if (feature.optString("featureName") == name) return feature
            }
            return null
        }

        /**
         * A copy of config whose settings take the global feature's keysOverride entries; without
         * that feature (or its overrides) the copy equals config.
         */
        @JvmStatic
        fun applyKeysOverride(config: TrackerConfig, features: JSONArray?): TrackerConfig {
            val merged = TrackerConfig(config)
            val overrides = features?.let { findFeatureObject(it, GLOBAL_FEATURE) }?.optJSONObject("keysOverride")
                ?: return merged
            for (entry in parseConfigEntries(overrides)) {
                ConfigKey.fromKey(entry.first)?.let { merged.settings.setValue(it, entry.second) }
            }
            return merged
        }

        /** A rollout value of the configuration is on from 500 (of 1000) up; non-numbers are off. */
        @JvmStatic
        fun isValueAtLeast500(value: String?): Boolean = (value?.trim()?.toIntOrNull() ?: -1) >= 500

        /** The entry named key among a rule's keysOverride entries, or null. */
        @JvmStatic
        fun findConfigEntry(entries: Array<StringPair>?, key: String): StringPair? = entries?.firstOrNull { it.first == key }

        private val tracker = SessionTracker()

        /** The SDK's one session tracker (its token with the start steps and fetch outcomes). */
        @JvmStatic
        fun sessionTracker(): SessionTracker = tracker

        /** The device's local time with its offset, as events report it ("localTime"). */
        @JvmStatic
        fun currentLocalTimeString(): String =
            java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", java.util.Locale.US).format(java.util.Date())

        /** The default report form of a payload event (EventPayload.toJsonReport): its envelope (type, data, timestamp). */
        @JvmStatic
        fun buildEventJson(payload: EventPayload): JSONObject = (payload as AldabexEvent).toJSON()

        /**
         * True when the same report of this event is still cached (EventCache, unexpired): the
         * event is a repeat and is dropped instead of sent.
         */
        @JvmStatic
        fun isEventCached(payload: EventPayload): Boolean {
            val cached = EventCache.cache[EventCache.cacheKey(payload)] as TimedValue? ?: return false
            return cached.timestamp > System.currentTimeMillis() && cached.label == payload.toJson().toString()
        }

        /**
         * The store of the software attestation key's certificate the SDK shares (Authenticator);
         * unset, the authenticator keeps its own under the app's files.
         */
        @JvmField
        var certificateBlob: app.attest.EmbeddedCertificateStore? = null
        // Helpers of the signal collectors (DeviceSignal, DeviceInfoCollector/2, DeviceCapabilityEvent).

        /** Puts value under key; a value org.json refuses (a NaN or infinite number) is left out. */
        @JvmStatic
        fun putJsonValue(obj: JSONObject, key: String, value: Any?) {
            try {
                obj.put(key, value)
            } catch (e: JSONException) {
            }
        }

        /** The rule entry named key parsed as cls (JSONObject or JSONArray); null when absent or of another shape. */
        @JvmStatic
        fun <T> parseConfigJson(entries: Array<StringPair>?, key: String, cls: Class<T>): T? {
            val text = findConfigEntry(entries, key)?.second ?: return null
            return runCatching { cls.cast(if (cls == JSONArray::class.java) JSONArray(text) else JSONObject(text)) }.getOrNull()
        }

        /** The title of the media at uri (a ringtone), or null when there is none. */
        @JvmStatic
        fun queryTitle(resolver: ContentResolver, uri: Uri?): String? {
            if (uri == null) return null
            resolver.query(uri, arrayOf(MediaStore.MediaColumns.TITLE), null, null, null)?.use {
                if (it.moveToFirst()) return it.getString(0)
            }
            return null
        }

        /** How many other installed apps request the mock-location permission. */
        @JvmStatic
        fun countMockLocationApps(context: Context): Int =
            context.packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS).count {
                it.packageName != context.packageName &&
                    it.requestedPermissions?.contains("android.permission.ACCESS_MOCK_LOCATION") == true
            }

        /** Whether Location's mock check is hooked: a hooking framework turns the hooked Java method native. */
        @JvmStatic
        fun isMockLocationEnabled(): Boolean = runCatching {
            Modifier.isNative(Location::class.java.getMethod("isFromMockProvider").modifiers)
        }.getOrDefault(false)

        /** The name of a TelephonyManager network type (NETWORK_TYPE_*), "UNKNOWN" for others. */
        @JvmStatic
        fun networkTypeName(type: Int): String = when (type) {
            TelephonyManager.NETWORK_TYPE_GPRS -> "GPRS"
            TelephonyManager.NETWORK_TYPE_EDGE -> "EDGE"
            TelephonyManager.NETWORK_TYPE_UMTS -> "UMTS"
            TelephonyManager.NETWORK_TYPE_CDMA -> "CDMA"
            TelephonyManager.NETWORK_TYPE_EVDO_0 -> "CDMA - EvDo rev. 0"
            TelephonyManager.NETWORK_TYPE_EVDO_A -> "CDMA - EvDo rev. A"
            TelephonyManager.NETWORK_TYPE_1xRTT -> "CDMA - 1xRTT"
            TelephonyManager.NETWORK_TYPE_HSDPA -> "HSDPA"
            TelephonyManager.NETWORK_TYPE_HSUPA -> "HSUPA"
            TelephonyManager.NETWORK_TYPE_HSPA -> "HSPA"
            TelephonyManager.NETWORK_TYPE_IDEN -> "iDEN"
            TelephonyManager.NETWORK_TYPE_EVDO_B -> "CDMA - EvDo rev. B"
            TelephonyManager.NETWORK_TYPE_LTE -> "LTE"
            TelephonyManager.NETWORK_TYPE_EHRPD -> "CDMA - eHRPD"
            TelephonyManager.NETWORK_TYPE_HSPAP -> "HSPA+"
            TelephonyManager.NETWORK_TYPE_GSM -> "GSM"
            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "TD_SCDMA"
            TelephonyManager.NETWORK_TYPE_IWLAN -> "IWLAN"
            TelephonyManager.NETWORK_TYPE_NR -> "NR"
            else -> "UNKNOWN"
        }

        /**
         * Host, port and exclusion list of the platform's proxy object, read by reflection (the list is
         * a String on old versions, an array later); null without a host.
         */
        @JvmStatic
        fun readProxyProperties(proxy: Any): Array<String?>? {
            val cls = proxy.javaClass
            val host = cls.getMethod("getHost").invoke(proxy) as? String ?: return null
            val port = cls.getMethod("getPort").invoke(proxy).toString()
            val exclusions = when (val list = runCatching { cls.getMethod("getExclusionList").invoke(proxy) }.getOrNull()) {
                is Array<*> -> list.joinToString(",")
                is String -> list
                else -> return arrayOf(host, port)
            }
            return arrayOf(host, port, exclusions)
        }
    }
}
