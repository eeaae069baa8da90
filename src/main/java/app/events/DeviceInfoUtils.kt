package app.events

import android.content.Context
import androidx.core.content.ContextCompat
import app.config.TrackerConfig
import com.aldabex.mobile.fortersdk.ConfigKey
import org.json.JSONArray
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
    }
}
