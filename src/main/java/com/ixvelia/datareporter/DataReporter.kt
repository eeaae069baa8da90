/*
 * Records analytics events, keeps them in local storage and uploads them in batches. Each send
 * method funnels into sendInner, which builds the event JSON on a five-thread pool, stores it
 * under a random key and starts an upload once ten or more events are stored. An upload reads
 * every stored event into one JSON array, POSTs it through SimpleNetClient with a compressed and
 * encrypted body, and deletes the sent keys only on success. The companion holds the shared
 * executor, callback, interceptor and the isRequest flag, so init must run first. Until then
 * events are not queued, and after it every resumed activity is reported as a page view.
 */
package com.ixvelia.datareporter

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.util.Log
import app.context.ApplicationHolder
import com.ixvelia.simplenet.HttpMethod
import com.ixvelia.simplenet.HttpRequestBuilder
import com.ixvelia.simplenet.HttpResult
import com.ixvelia.simplenet.PayloadEncryptor
import com.ixvelia.simplenet.ResponseCallback
import com.ixvelia.simplenet.SimpleNetClient
import com.ixvelia.storage.StorageManager
import java.nio.charset.StandardCharsets
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject

private const val DATA_REPORTER_LOG_TAG = "DataReporter"
/**
 * Logs only when ApplicationHolder reports a debuggable app; appIsDebuggable turns a lookup
 * failure into false, so this never throws from that check.
 */
private fun errorLog(message: String) {
    if (DataReporter.appIsDebuggable()) {
        Log.e(DATA_REPORTER_LOG_TAG, message)
    }
}



/**
 * The constructor is private, so the lazily created instance is the only object; all working state
 * lives in the companion.
 */
class  DataReporter private constructor() {

    /**
     * A null application makes requireNotNull throw IllegalArgumentException before anything is
     * set up. Each call creates a new executor and registers another lifecycle callback.
     */
    fun init(application: Application?, injectInfoCallback: InjectInfoCallback) {
        requireNotNull(application)
        mExecutorEvent = Executors.newFixedThreadPool(5)
        currentCallback = injectInfoCallback
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                // A finishing activity is not reported, so one being closed on resume produces no
                // page event.
                if (!activity.isFinishing) {
                    val simpleName = activity.javaClass.simpleName
                    nativeSend(simpleName)
                    debugLog("nativeSend onActivityResumed:$simpleName")
                }
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
        // Runs on the calling thread after registration, so an oversized backlog is dropped before
        // new events can reach eventSend.
        clearOversizedReportEvent()
    }

    companion object{
        private const val TRACK_URL = "https://api.reporter.example/seaManatee/track"
        private const val STORAGE_ID = "report_event"
        private const val REQUEST_CONTENT_TYPE = "application/json; charset=utf-8"
        private const val EVENT_LIMIT = 10
        private const val INIT_CLEAR_THRESHOLD = 50
        private var mExecutorEvent: ExecutorService? = null
        private var currentCallback: InjectInfoCallback? = null
        private var loggingInterceptor: Interceptor? = null
        /**
         * True while an upload is claimed or in flight; compareAndSet(false, true) lets only one
         * caller start sendStoredEvents, and every exit path of that method sets it back to false.
         */
        private val isRequest = AtomicBoolean(false)

        // 入參別名
        const val innerrefid = "innerrefid"
        const val refid = "refid"
        const val outrefid = "outrefid"
        const val platid = "platid"
        const val cs = "cs"
        const val site = "site"
        const val locale = "locale"
        const val city = "city"
        const val sessionid = "sessionid"
        const val useruniqueid = "useruniqueid"
        const val memberid = "memberid"
        const val deviceid = "deviceid"
        const val productid = "productid"
        const val loginkey = "loginkey"
        const val currency = "currency"
        const val country = "country"
        const val county = "county"
        const val province = "province"
        const val lon = "lon"
        const val lat = "lat"
        const val appid = "appid"
        /**
         * membertoken is also the key that headers() reads from providerUserInfoConfig for the
         * token header.
         */
        const val membertoken = "membertoken"

        @JvmStatic
        val instance by lazy { DataReporter() }

        /**
         * The payload is compressed before AES encryption; decodeRequestBodyForDebug runs the same
         * steps in reverse.
         */
        private val reporterEncryptor: PayloadEncryptor = object : PayloadEncryptor {
            override fun encrypt(payload: String): ByteArray {
                val compress = CompressUtils.compress(payload)
                val data = AES.encrypt(compress)
                // Re-encodes the cipher bytes so that bytes 0x00–0x7F pass through unchanged
                // and each byte 0x80–0xFF becomes two UTF-8 bytes. For example, byte 0xE9 maps
                // to char U+00E9 and is sent as C3 A9. Any failure in compressing or
                // encrypting is thrown to the caller.
                return String(data, StandardCharsets.ISO_8859_1).toByteArray(StandardCharsets.UTF_8)
            }
        }

        /**
         * 本地日志推送
         */
        @JvmStatic
        fun nativeSend(eventid: Int, category: String, action: String, label: String, value: String) {
            // Delegates with empty page and referrer values.
            nativeSend(eventid, category, action, label, value, "", "")
        }

        /**
         * 本地日志推送
         * @param pageurl 当前页面
         * @param referrer 来源页面
         */
        @JvmStatic
        fun nativeSend(eventid: Int, category: String, action: String, label: String, value: String, pageurl: String?, referrer: String?) {
            // The numeric eventid becomes its decimal string, for example 42 becomes "42". Product
            // and platform ids are sent empty and clienttype is always "1".
            sendInner("", eventid.toString(), category, action, label, value, pageurl, referrer, "", "", "1",null)
        }

        /**
         * 只统计页面路径，其余都会按默认值上传
         * @param pageurl 当前页面
         */
        @JvmStatic
        fun nativeSend(pageurl: String?) {
            // Every field except pageurl is empty, which is how onActivityResumed reports a bare
            // page view.
            sendInner("", "", "", "", "", "", pageurl, "", "", "", "1",null)
        }

        /**
         * 本地日志推送
         */
        @JvmStatic
        fun nativeSend(innerrefid: String, eventid: Int, category: String, action: String, label: String, value: String) {
            sendInner(innerrefid, eventid.toString(), category, action, label, value, "", "", "", "", "1",null)
        }

        /**
         * The catch only covers queuing the task; errors while building the JSON happen later on
         * the executor and are caught inside sendInner.
         */
        @JvmStatic
        fun jsBridgeSend(eventid: String, category: String, action: String, label: String, productid: String, platid:String,value: String, pageurl: String, referrer: String,innerrefid:String,paramsJSONObject: JSONObject?) {
            try {
                sendInner(innerrefid, eventid, category, action, label, value, pageurl, referrer, productid, platid, "1", paramsJSONObject)
            }catch (e:Throwable){
                e.printStackTrace()
            }
        }

        /**
         * 外部调用立即上传
         */
        @JvmStatic
        fun reportSend() {
            // If an upload is already claimed, this returns without effect and the stored events
            // wait for the next trigger.
            if (!isRequest.compareAndSet(false, true)) return
            runToIOThread {
                sendStoredEvents()
            }
        }

        @JvmStatic
        fun setLoggingInterceptor(interceptor: Interceptor?) {
            loggingInterceptor = interceptor
        }

        /**
         * Reverses reporterEncryptor for debugging: ISO-8859-1 maps each char back to one byte
         * (U+00E9 becomes 0xE9), then decrypt and uncompress. Pairs of backslash characters are
         * removed, and any failure returns null instead of throwing.
         */
        @JvmStatic
        fun decodeRequestBodyForDebug(encryptedPayload: String): String? {
            return try {
                val encryptedBytes = encryptedPayload.toByteArray(StandardCharsets.ISO_8859_1)
                val decrypted = AES.decrypt(encryptedBytes)
                val uncompressed = CompressUtils.uncompress(decrypted)
                String(uncompressed, StandardCharsets.UTF_8).replace("\\\\", "")
            } catch (ignore: Throwable) {
                null
            }
        }

        /**
         * A UUID string has 32 hex digits once its four dashes are removed; only the first 20 are
         * kept as the storage key.
         */
        private fun nextEventKey(): String =
            UUID.randomUUID().toString().replace("-", "").take(20)

        //信息寫入本地
        private fun eventSend(json: String) {
            // Runs on an executor thread, and the count includes the event just written.
            val storage = StorageManager.getStorage(STORAGE_ID)
            storage.putString(nextEventKey(), json)
            val count = storage.allKeys()?.size ?: 0
            // With EVENT_LIMIT 10, nine stored events plus this one trigger an upload. If one is
            // already running, each later event retries the claim, because the count stays at or
            // above the limit.
            if (count >= EVENT_LIMIT) {
                if (isRequest.compareAndSet(false, true)) {
                    sendStoredEvents()
                }
            }
        }

        private fun clearOversizedReportEvent() {
            try {
                val storage = StorageManager.getStorage(STORAGE_ID)
                val allKeys = storage.allKeys()
                // The test is strictly greater: 51 stored events are all cleared, including unsent
                // ones, while 50 are kept.
                if (allKeys != null && allKeys.size > INIT_CLEAR_THRESHOLD) {
                    storage.clear()
                }
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
            }
        }

        /**
         * A new OkHttpClient is built for each upload, so an interceptor set through
         * setLoggingInterceptor applies from the next upload onward.
         */
        private fun createSimpleNet(): SimpleNetClient {
            val builder = OkHttpClient.Builder()
            val interceptor = loggingInterceptor
            if (interceptor != null) {
                builder.addInterceptor(interceptor)
            }
            val client = builder.build()
            // Headers are passed as a lambda rather than a map, so the token is read whenever
            // SimpleNetClient invokes it, not once here.
            return SimpleNetClient(
                client,
                { headers() },
                reporterEncryptor,
            )
        }

        /**
         * The token header is an empty string when no callback is set or its user map lacks
         * membertoken.
         */
        private fun headers(): Map<String, String> = mapOf(
            "welmevel_platform" to "android",
            "Request-Body-Encoding" to "AES/Deflate",
            "WelmeVel-Token" to (currentCallback?.providerUserInfoConfig()?.get(membertoken)).orEmpty(),
        )

        private fun sendInner(
            innerrefid: String,
            eventid: String,
            category: String,
            action: String,
            label: String,
            value: String,
            pageurl: String?,
            referrer: String?,
            productid: String,
            platid: String,
            clienttype: String,
            paramsJSONObject: JSONObject?
        ) {
            // Null page and referrer become empty strings inside the task, so DataFactory always
            // receives non-null values.
            val runnable = Runnable {
                val pageurlSafe = pageurl ?: ""
                val referrerSafe = referrer ?: ""
                try {
                    val jsonObject = DataFactory.makePostJSONObject(
                        innerrefid,
                        eventid,
                        category,
                        action,
                        label,
                        value,
                        pageurlSafe,
                        referrerSafe,
                        productid,
                        platid,
                        clienttype,
                        paramsJSONObject
                    )
                    debugLog("send event:${jsonObject}")
                    eventSend(jsonObject.toString())
                } catch (ignore: Throwable) {
                    ignore.printStackTrace()
                }
            }
            // Before init the executor is null, the safe call skips execute and the event is
            // neither stored nor sent.
            mExecutorEvent?.execute(runnable)
        }

        /**
         * Called only after the caller has won isRequest, and it must reset that flag on every
         * path or no later upload could start.
         */
        private fun sendStoredEvents() {
            try {
                val storage = StorageManager.getStorage(STORAGE_ID)
                val dataArr = JSONArray()
                val allKeys = storage.allKeys()
                // Keys whose stored value is null are skipped. A stored string that is not valid
                // JSON throws here and ends in the outer catch, which only resets the flag.
                allKeys?.forEach { key ->
                    storage.getString(key)?.let { eventJson ->
                        dataArr.put(JSONObject(eventJson))
                    }
                }
                // An empty store sends nothing and releases the flag at once.
                if (dataArr.length() > 0) {
                    debugLog("send data:${dataArr}")
                    val request = HttpRequestBuilder(createSimpleNet(), TRACK_URL)
                    val payload = dataArr.toString()
                    request.method = HttpMethod.POST
                    if (payload != null) {
                        request.body = payload
                    }
                    request.encrypted = true
                    request.contentType = REQUEST_CONTENT_TYPE
                    request.encryptedContentType = REQUEST_CONTENT_TYPE
                    request.send(object : ResponseCallback {
                            override fun onSuccess(response: HttpResult) {
                                try {
                                    // Only the keys read before the request are removed, so events
                                    // stored while the upload was in flight remain for the next
                                    // batch. The finally block releases the flag even if removal
                                    // throws.
                                    allKeys?.let { storage.removeAll(it) }
                                    val body = response.body
                                    debugLog("request onResponse: response.body().string() ${body.orEmpty()}")
                                } finally {
                                    isRequest.set(false)
                                }
                            }

                            // Nothing is removed on failure, so the same events are included again
                            // in the next upload.
                            override fun onFail(failResponse: HttpResult) {
                                errorLog("request onFailure:" + failResponse.message.orEmpty())
                                isRequest.set(false)
                            }
                        })
                } else {
                    isRequest.set(false)
                }
            } catch (ignore: Throwable) {
                isRequest.set(false)
            }
        }

        /**
         * On the main thread the block is launched on the IO dispatcher in a new scope and this
         * returns at once. On any other thread it runs inline and blocks the caller until it
         * finishes.
         */
        private fun runToIOThread(block: () -> Unit) {
            val currentTid = Looper.getMainLooper() == Looper.myLooper()
            if (currentTid) {
                CoroutineScope(Dispatchers.IO).launch {
                    block.invoke()
                }
            } else {
                block.invoke()
            }
        }

        /**
         * Returns null instead of propagating whatever ApplicationHolder throws when it has no
         * application.
         */
        internal fun applicationOrNull(): Application? = try {
            ApplicationHolder.application
        } catch (ignore: Throwable) {
            null
        }

        internal fun appIsDebuggable(): Boolean = try {
            ApplicationHolder.isDebuggable
        } catch (ignore: Throwable) {
            false
        }

        /**
         * Exposes the callback stored by init; it stays null until init has run.
         */
        internal fun callbackOrNull(): InjectInfoCallback? = currentCallback



    }

    /**
     * This file itself only calls providerUserInfoConfig, for the token header. The whole object
     * is stored by init and handed out through callbackOrNull.
     */
    interface InjectInfoCallback {
        /**
         *	提供在APP的应用ID数据
         *  @return key-value数据
         */
        fun providerAppIdConfig():Map<String,String>

        /**
         *	提供在APP的应用数据
         *  @return key-value数据
         */
        fun providerAppConfig():Map<String,String>

        /**
         *	提供在APP的数据
         *  @return key-value数据
         */
        fun providerDataConfig():Map<String,String>

        /**
         *	提供在APP的设备标准数据
         *  @return key-value数据
         */
        fun providerDeviceConfig():Map<String,String>

        /**
         *	提供在APP的用户标准数据
         *  @return key-value数据
         */
        fun providerUserInfoConfig():Map<String,String>

        /**
         *	提供在APP的地理位置信息数据
         *  @return key-value数据
         */
        fun providerLocationConfig():Map<String,String>

        /**
         *	提供在APP的地理位置详细信息数据
         *  @return key-value数据
         */
        fun providerLocationDetailConfig():Map<String,String>
    }

}
