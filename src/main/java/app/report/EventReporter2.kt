/*
 * Collects analytics events as JSON, keeps each one in key-value storage and uploads them in
 * batches. recordEvent and reportWebEvent build their payloads on the worker pool, while
 * cacheOsEvent builds on the caller's thread. Every payload gets the shared fields from
 * fillCommonFields before its own fields, and cacheEvent stores it under a new id. When 15 or more
 * entries are stored, flushScheduled lets one trigger queue flushPending on the single-thread
 * executor, which uploads batch after batch through the synchronized upload method. When a flush
 * ends or fails, the flag is cleared, and another flush is queued if entries remain.
 */
package app.report

import android.app.Application
import android.os.Build
import com.ixvelia.datasender.DefaultSender
import com.ixvelia.welmevel.BuildConfig
import com.ixvelia.welmevel.abtesting.ABCacheStore
import com.ixvelia.welmevel.base.TEOApplication
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.welmevel.site.SiteManager
import com.ixvelia.location.LocationCache
import com.ixvelia.location.LocationInfo
import com.ixvelia.storage.StorageManager
import com.ixvelia.utils.AndroidUtils
import service.ConfigService
import service.LoginService
import service.ServiceRegistry
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.logging.AppLog
import app.util2.AppUtils
import java.util.ServiceLoader
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class EventReporter2(context: Application, adapter: Any?) {  // adapter: app.callback.CallbackAdapter (held out)

    private val dataSender = DefaultSender()
    /**
     * Five-thread pool, exposed as eventExecutor and executor; recordEvent, reportWebEvent and the
     * flush triggers all run here.
     */
    private val workers = Executors.newFixedThreadPool(5)
    private val backgroundExecutor = Executors.newFixedThreadPool(5)
    /**
     * flushPending runs only on this thread, so two flushes never read or remove the same stored
     * batch at the same time.
     */
    private val singleExecutor = Executors.newSingleThreadExecutor()
    // The names callers use: page/web/trace events and bridge logs run on the worker pool,
    // action events on the second pool.
    val eventExecutor get() = workers
    val executor get() = workers
    val actionExecutor get() = backgroundExecutor
    /**
     * True while a flush is queued or running; compareAndSet(false, true) lets only one trigger
     * queue it, and flushPending sets it back to false when it returns.
     */
    private val flushScheduled = AtomicBoolean(false)
    /**
     * Both providers are resolved on the first fillCommonFields call and hold the first
     * ServiceLoader result, or null if none is found.
     */
    private val siteProvider = lazy { ServiceLoader.load(SiteManager::class.java).firstOrNull() }
    private val loginProvider = lazy { ServiceLoader.load(LoginService::class.java).firstOrNull() }

    /**
     * Each adapter-dependent field falls back to an empty string or false when adapter is null;
     * enabled then also selects plain postJson in upload.
     */
    private val appId: String = if (adapter != null) "20000" else ""
    private val refId: String = if (adapter != null) {
        val refid = ServiceLoader.load(ConfigService::class.java).firstOrNull()?.get("refid") as? String  // was adapter.growthProvider (CallbackAdapter held out)
        if (refid == null || refid.isEmpty()) "2000334635" else refid
    } else {
        ""
    }
    private val deviceId = if (adapter != null) AndroidUtils.getUniqueId(TEOApplication.instance) ?: "" else ""
    private val debug = if (adapter != null) BuildConfig.DEBUG else false
    private val version = if (adapter != null) "1.40.0" else ""
    private val enabled = adapter != null
    val application = context

    init {
        if (adapter != null) {
            // Looks the login service up in the registry cache, loading it once through ServiceLoader
            val loginService: LoginService? = try {
                val cache = ServiceRegistry.cache
                val cached = cache[LoginService::class.java]
                if (cached == null) {
                    val loaded = ServiceLoader.load(LoginService::class.java).firstOrNull()
                    // NONE records a lookup that found nothing, so later lookups return null
                    // without loading again.
                    cache[LoginService::class.java] = loaded ?: ServiceRegistry.NONE
                    loaded
                } else if (cached !== ServiceRegistry.NONE) {
                    cached as? LoginService
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (loginService != null) {
                (loginService as LoginInterfaceImpl).getMemberId()
            }
        }
        AppLog.debug = if (adapter != null) BuildConfig.DEBUG else false

        try {
            // Clears the storage named storage_indicator on each construction; any exception is
            // only printed.
            StorageManager.getStorage("storage_indicator").clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Queues one flush at startup so entries left in storage are uploaded without waiting for
        // the 15-entry trigger.
        if (flushScheduled.compareAndSet(false, true)) {
            workers.execute { flushEvents() }
        }
    }

    fun recordEvent(
        app_id: String?,
        target: String,
        page: String?,
        value: String,
        offset: Long,
    ) {
        // Returns at once; the payload is built and stored on the worker pool, and failures are
        // printed, not thrown.
        workers.execute { handleRecordEvent(app_id, target, page, value, offset) }
    }

    private fun handleRecordEvent(
        app_id: String?,
        target: String,
        page: String?,
        value: String,
        offset: Long,
    ) {
        try {
            cacheEvent(buildEventPayload(app_id, target, page, value, offset))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun cacheEvent(payload: JSONObject) {
        val debugger = StorageManager.getStorage("welmevel_storage_indicator")
        debugger.putString(AppLog.newId(), payload.toString())
        // Example: when the 15th entry is stored and no flush is pending, the flag flips and a
        // flush is queued; the 16th and later entries are only stored until flushPending clears
        // the flag.
        if ((debugger.allKeys()?.size ?: 0) >= 15 && flushScheduled.compareAndSet(false, true)) {
            workers.execute { flushEvents() }
        }
    }

    private fun flushEvents() {
        // Hands off from the worker pool to singleExecutor, so the flush work itself runs one
        // batch at a time.
        singleExecutor.execute { flushPending() }
    }

    private fun flushPending() {
        while (true) {
            // The loop ends when storage is empty or an upload fails. Stored keys are removed only
            // after all uploads of their batch succeeded; a failed batch stays for a later flush.
            val storage = StorageManager.getStorage("welmevel_storage_indicator")
            val key = storage.allKeys().takeIf { it.isNotEmpty() } ?: break
            val payloads = key.mapNotNull { storage.getString(it) }.map { JSONObject(it) }
            try {
                // check turns a FAIL reply into an exception, so the first failing payload stops
                // the rest of its batch from being sent.
                payloads.forEach { check(upload(it) != "FAIL") { "upload failed" } }
            } catch (e: Exception) {
                e.printStackTrace()
                // Clearing the flag lets a later cacheEvent with 15 or more entries, or a new
                // instance, try again.
                flushScheduled.set(false)
                return
            }
            // Only this batch's keys are removed: an event stored during its uploads waits for the next round.
            storage.removeAll(key)

        }
        flushScheduled.set(false)

        // An entry stored after the last empty check but before the flag was cleared found the
        // flag still set; this second check queues another flush for it.
        val keys = StorageManager.getStorage("welmevel_storage_indicator").allKeys()


        if (keys?.isNotEmpty()?:false) {
            flushEvents()
        }
    }

    /**
     * Sends one payload at once without storing it; the reply, even FAIL, is ignored, and
     * exceptions are printed.
     */
    @Synchronized
    fun handleUpload(payload: JSONObject) {
        try {
            upload(payload)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Locks the instance it shares with handleUpload, so only one POST runs at a time; the
     * returned reply string is what flushPending checks for FAIL.
     */
    @Synchronized
    private fun upload(payload: JSONObject): String {
        return run {
            val endpoint = ReportConfig.uploadUrl()
            AppLog.log("content = $payload")
            AppLog.log("url = $endpoint")
            val body = payload.toString()
            if (enabled) {
                dataSender.postJsonEncrypted(endpoint, body)
            } else {
                dataSender.postJson(endpoint, body)
            }
        }
    }

    /**
     * The shared fields are written first, so the fields set after them replace any with the same
     * key; under org.json, putting a null value removes the key, so a null app_id or region leaves
     * it out.
     */
    @Throws(JSONException::class)
    private fun buildEventPayload(
        app_id: String?,
        region: String?,
        content: String?,
        action: String?,
        timestamp: Long,
    ): JSONObject {
        return JSONObject().apply {
            fillCommonFields(this)
            put("region", region)
            put("content", content)
            put("action", action)
            put("appId", app_id)
            put("timeOffset", timestamp)
        }
    }

    @Throws(JSONException::class)
    fun fillCommonFields(target: JSONObject) {
        // native-develop only when an adapter was given and the build is a debug build.
        val environment = if (debug) "native-develop" else "native-release"
        target.put("app", appId)
        // traceId is created once, on first use, and then every later payload carries it while
        // ReportConfig keeps it.
        if(ReportConfig.traceId.length==0){
            ReportConfig.traceId= AppLog.newId()
        }
        target.put("traceId", ReportConfig.traceId)
        target.put("platform", environment)
        target.put("sys", "android")
        target.put("version", version)
        target.put("sdk", "1.0.0")
        target.put("network", AppLog.networkType(application))
        target.put("system", "android\u2000" + Build.VERSION.RELEASE)
        target.put("model", Build.MANUFACTURER + "\u2000" + Build.MODEL)
        target.put("timestamp", System.currentTimeMillis())
        target.put("refid", refId)
        target.put("user", JSONObject().apply {

            // A JSONException here is caught inside the nested object, so the user object can be
            // sent partly filled.
            try {
                put("openId", "")
                // Without a login provider, unionId and memberId are sent as empty strings.
                // unionId carries the login token, as the indicator uploads send it.
                put("unionId", (loginProvider.value as LoginInterfaceImpl?)?.userToken ?: "")
                put("memberId",(loginProvider.value as LoginInterfaceImpl?)?.getMemberId()?:"")
                put("deviceId", deviceId)
            }  catch (e: JSONException) {
                e.printStackTrace()
            }
        })
        target.put("location", JSONObject().apply {
            try {
                // LocationCache is read again for each field; a null info gives empty strings, and
                // latlng then holds two empty strings.
                put("cityId", (LocationCache.getLocationInfo(true) as LocationInfo?)?.cityId?:"")
                put("city", (LocationCache.getLocationInfo(true) as LocationInfo?)?.city?:"")
                put("district", (LocationCache.getLocationInfo(true) as LocationInfo?)?.district?:"")
                put("latlng", JSONArray().apply {
                    put((LocationCache.getLocationInfo(true) as LocationInfo?)?.latitude?:"")
                    put((LocationCache.getLocationInfo(true) as LocationInfo?)?.longitude?:"")
                })
            } catch (e: JSONException) {
                e.printStackTrace()  // 处理可能抛出的 JSONException
            }
        })

        // Copies the current A/B cache into a new JSONObject when the payload is built.
        target.put("abResult",  JSONObject(ABCacheStore.cache) )

        // A new eventId for each payload, while traceId stays the same.
        target.put("eventId", AppLog.newId())
        target.put("site", (siteProvider.value as SiteManager?)?.getSite()?:"")
        // The current page state, as IndicatorUploader reads it (AnonymousClickEvent.current() is that holder).
        target.put("page", AppUtils.getIndicator().actionName?:"")
        target.put("spanId", AppUtils.getIndicator().pageStatus?:"")
        target.put("pspanId", AppUtils.getIndicator().pageName?:"")
        target.put("extend", AppUtils.getIndicator().targetName?:"")
    }

    /**
     * An "os" module event (page path, page load, action, background): common fields, then
     * action, target, status and elapsed, then cached for the next flush.
     */
    fun cacheOsEvent(action: String, target: String?, status: String?, elapsed: Long?) {
        val json = JSONObject()
        try {
            fillCommonFields(json)
            json.put("action", action)
            json.put("target", target)
            json.put("status", status)
            // A null elapsed, like a null target or status, removes that key under org.json.
            json.put("elapsed", elapsed)
            json.put("module", "os")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Runs on the caller's thread, unlike reportWebEvent; a JSONException leaves a partly
        // filled payload that is still stored.
        cacheEvent(json)
    }

    /** A web event, recorded on the worker pool like recordEvent. */
    fun reportWebEvent(action: String, target: String?, status: String?, value: String?, elapsed: Long) {
        workers.execute {
            val json = JSONObject()
            try {
                fillCommonFields(json)
                json.put("action", action)
                json.put("target", target)
                json.put("status", status)
                json.put("value", value)
                json.put("elapsed", elapsed)
                json.put("module", "web")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            cacheEvent(json)
        }
    }
}
