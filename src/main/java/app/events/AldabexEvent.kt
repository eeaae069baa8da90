/*
 * Base for events that keep a JSON payload, wrap it in a type/data/timestamp envelope, check it
 * against configured age and size limits, and send it through the subclass's sendEvent. The
 * timestamp is fixed when the object is built, so validate measures age from construction. send
 * and collectInBackground turn any sendEvent failure into a CollectionException. The version rule,
 * device info and request config load lazily on first use, and isEnabled and isVersionCompatible
 * read the version rule.
 */
package app.events

import android.content.Context
import app.net.SdkUtils
import com.aldabex.mobile.fortersdk.CollectionException
import com.aldabex.mobile.fortersdk.ConfigKey
import com.aldabex.mobile.fortersdk.DeviceInfoLoader
import com.aldabex.mobile.fortersdk.EventType
import com.aldabex.mobile.fortersdk.ExpiredEventException
import com.aldabex.mobile.fortersdk.OversizedEventException
import com.aldabex.mobile.fortersdk.RequestConfigLoader
import com.aldabex.mobile.fortersdk.ExceptionHandler
import com.aldabex.mobile.fortersdk.VersionRuleLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import org.json.JSONException
import org.json.JSONObject

abstract class AldabexEvent(@JvmField val eventType: EventType): JsonSource {
    val timestamp: Long = System.currentTimeMillis()
    @PublishedApi
    internal val payload: JSONObject = JSONObject()

    @PublishedApi
    internal val lazyVersion = lazy(VersionRuleLoader(this))
    @PublishedApi
    internal val lazyDeviceInfo = lazy(DeviceInfoLoader(this))
    @PublishedApi
    internal val lazyRequestConfig = lazy(RequestConfigLoader(this))
    @PublishedApi
    internal var collectionJob: Job? = null
    @PublishedApi
    internal var suppressed: Boolean = false

    /**
     * Any throwable from sendEvent, including a JSONException, is rethrown as a
     * CollectionException that carries this event and the original cause.
     */
    suspend fun send(context: Context) = runCatching {
        sendEvent(context)
    }.getOrElse {
        throw CollectionException(
            event = this,
            message = "data collection failure",
            cause = it
        )
    }

    /**
     * The caller suspends until send has finished on the IO dispatcher.
     */
    suspend fun collectInBackground(context: Context) {
        val coroutineContext = CoroutineScopes.create(Dispatchers.IO, ExceptionHandler).coroutineContext
        withContext(coroutineContext) {
            send(context)
        }
    }

    @Throws(CollectionException::class, JSONException::class)
    abstract suspend fun sendEvent(context: Context)

    @Throws(CollectionException::class)
    @PublishedApi
    internal suspend fun awaitCollection() {
        collectionJob?.join()
            ?: throw CollectionException(event = this@AldabexEvent, message = "collectionJob is null, did you invoke 'collect'?", cause = null)

        name
    }

    @Throws(ExpiredEventException::class, OversizedEventException::class)
    open suspend fun validate() {
        val state = SignalFlows.events.first() as ConfigParser
        val expirationTime = timestamp + state.resolveConfig().settings.getIntValue(ConfigKey.EVENT_MAX_AGE_SECONDS) * 1000
        if (expirationTime < System.currentTimeMillis()) throw ExpiredEventException(this)

        val payloadSize = toJSON()
            .toString()
            //utf-8 encoded byte string
            .toByteArray(Charsets.UTF_8)
            .size.toLong()
        if (payloadSize > state.maxPayloadBytes()) {
            throw OversizedEventException(this)
        }
    }

    open val isEnabled: Boolean
        get() {
            val privileged = isPrivileged
            val version = lazyVersion.value
            // Privileged events need a known version; others only when one is present
            if ((privileged || version != null) && (version == null || !DeviceInfoUtils.isValueAtLeast500(version.priority))) {
                return false
            }
            return !suppressed
        }

    open val name: String get() = eventType.name

    open val displayName: String get() = eventType.name

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        return runCatching {
            JSONObject(payload.toString()).sortedJson()
        }.getOrElse {
            name
            SdkUtils.logError(true, it)
            JSONObject()
        }
    }

    /**
     * A JSONException during any put is swallowed, so the envelope may be missing later keys; the
     * timestamp is stored as a string.
     */
    fun toJSON(): JSONObject {
        val json = JSONObject()
        return json.apply {
            try {
                put("type", name)
                put("data", toJson())
                put("timestamp", timestamp.toString())
            } catch(e: JSONException) { }
        }
    }

    override fun toString(): String = name

    open val isVersionCompatible: Boolean
        get() = this !is EventPayload || (lazyVersion.value?.priority)?.toIntOrNull()?.let { it >= 900 } == true

    open val isPrivileged: Boolean get() = false
}
