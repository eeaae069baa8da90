/*
 * Collects indicator records, stamps them with shared device, user, location and page fields,
 * keeps them in a local key-value store, and posts them in batches. When a config is passed,
 * construction looks up the config and login services through ServiceLoader. With a null config,
 * the app id, refid, device id and version are all empty, and plain JSON posting is used instead
 * of the encrypted call. enqueue hands work to WebEventTask on a pool, and saveRecord persists one
 * record and starts an upload once ten or more are stored. upload sends every stored record as one
 * batch, and the shared uploading flag stops saveRecord from starting a second upload while one is
 * running.
 */
package com.ixvelia.welmevel.indicator

import android.content.Context
import android.os.Build
import android.os.Process
import com.tencent.mmkv.MMKV
import com.ixvelia.datasender.HttpSender
import com.ixvelia.welmevel.BuildConfig
import com.ixvelia.welmevel.abtesting.ABValueStore
import com.ixvelia.welmevel.base.TEOApplication
import com.ixvelia.welmevel.initialize.config.InMemoryKeyValueStore
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.location.LocationCache
import com.ixvelia.storage.PreferenceStore
import com.ixvelia.storage.StorageFacade
import com.ixvelia.utils.ClickUtils
import app.util2.AppUtils
import config.IndicatorConfig
import app.logging.AppLog as LogUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import service.ConfigProvider
import service.LoginService
import app.report.StorageUtils
import java.util.ServiceLoader
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The init blocks and property initializers run in declaration order, so the upload in the last
 * init block sees every field above it already set.
 */
class IndicatorUploader(val context: Context, init: IndicatorConfig?) {

    val dataSender = HttpSender()
    /**
     * Runs the tasks queued by enqueue, at most five at a time.
     */
    val sendExecutor: ExecutorService = Executors.newFixedThreadPool(5)
    val uploadExecutor: ExecutorService = Executors.newFixedThreadPool(5)  //创建一个包含5个线程的线程池，并返回该线程池
    val singleExecutor: ExecutorService = Executors.newSingleThreadExecutor()  //新建一个单线程的线程池，这个线程池只有一个线程在工作

    /**
     * Non-empty only when a config was supplied; otherwise every record carries an empty app id.
     */
    val appId = if (init != null) "20000" else ""

    // Falls back to the default refid when the config provider has none.
    val refId: String = if (init != null) {
        // Tries the default loader first, then the interface's own class loader; any exception
        // during lookup leaves the provider null.
        val configProvider = try {
            ServiceLoader.load(ConfigProvider::class.java).firstOrNull()
                ?: ServiceLoader.load(ConfigProvider::class.java, ConfigProvider::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val value = (configProvider as InMemoryKeyValueStore?)?.get("refid") as? String
        // A null or empty stored refid falls back to the built-in default.
        if (value.isNullOrEmpty()) "2000334635" else value
    } else {
        ""
    }

    init {
        if (init != null) {
            val loginService = try {
                ServiceLoader.load(LoginService::class.java).firstOrNull()
                    ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val memberId = (loginService as LoginInterfaceImpl?)?.memberId
        }
    }

    /**
     * Reads the device id from the application instance, not from the context parameter, and
     * stores an empty string if none is returned.
     */
    val deviceId: String = if (init != null) ClickUtils.getDeviceId(TEOApplication.instance) ?: "" else ""

    val debug = if (init != null) {
        BuildConfig.DEBUG
    } else {
        false
    }

    init {
        // Sets the process-wide logging switch, so creating this object changes debug logging for
        // all LogUtils callers.
        LogUtils.debug = if (init != null) {
            BuildConfig.DEBUG
        } else {
            false
        }
    }

    val version = if (init != null) "1.30.0" else ""
    /**
     * Chooses between dataSender.postEncrypted (true) and postJson (false) in upload.
     */
    val usePrimaryEndpoint = init != null

    // true while a batch of stored records is being sent
    var uploading: Boolean = false

    /**
     * Flushes records left from earlier runs synchronously on the constructing thread, network
     * call included. It throws if StorageUtils has not been initialized yet.
     */
    init {
        if (!uploading) {
            upload()
        }
    }

    /**
     * Returns at once; the task runs later on sendExecutor.
     */
    fun enqueue(classify: String?, methodName: String?, classPath: String?, value: String, elapsed: Long) {
        sendExecutor.execute(WebEventTask(this, classify, methodName, classPath, value, elapsed))
    }

    /**
     * Saves the record to MMKV on 64-bit devices, otherwise to preferences,
     * and starts an upload once at least ten records are stored.
     */
    fun saveRecord(logInfo: JSONObject) {
        if (!StorageUtils.initialized) {
            throw IllegalStateException("StorageUtils must be initialized by calling initialize(context) in your Application's onCreate()")
        }
        val storage = StorageFacade()
        storage.useMmkv = true
        // The first assignment is overwritten, so the backend depends only on process bitness:
        // MMKV for 64-bit, preferences otherwise.
        storage.useMmkv = Process.is64Bit()
        if (storage.useMmkv) {
            val mmkv = MMKV.mmkvWithID("storage_indicator")
            storage.mmkv = mmkv
            // Turns on per-key expiry with a zero default duration for this store.
            mmkv.enableAutoKeyExpire(0)
        } else {
            storage.preferenceStore = PreferenceStore(StorageUtils.appContext, "storage_indicator")
        }
        // Each record gets a fresh id as its key, so records never overwrite each other.
        storage.putString(LogUtils.newId(), logInfo.toString())
        // The count covers every key in the store, not just new ones. For example, 9 unsent
        // records plus this one gives 10, and upload then runs on the caller's thread.
        var count = 0
        if (storage.getAllKeys() != null) {
            count = storage.getAllKeys()!!.size
        }
        if (!uploading && count >= 10) {
            upload()
        }
    }

    /**
     * Lets only one upload on this instance run at a time. The inner synchronized(this) re-enters
     * the same lock.
     */
    @Synchronized
    fun upload() {
        if (!StorageUtils.initialized) {
            throw IllegalStateException("StorageUtils must be initialized by calling initialize(context) in your Application's onCreate()")
        }
        val storage = StorageFacade()
        storage.useMmkv = true
        storage.useMmkv = Process.is64Bit()
        if (storage.useMmkv) {
            val mmkv = MMKV.mmkvWithID("storage_indicator")
            storage.mmkv = mmkv
            mmkv.enableAutoKeyExpire(0)
        } else {
            storage.preferenceStore = PreferenceStore(StorageUtils.appContext, "storage_indicator")
        }
        val recordJson = JSONArray()
        // Key snapshot taken before sending. Records saved by other threads meanwhile are not in
        // it, so they stay for the next batch.
        val allKeys = storage.getAllKeys()
        allKeys?.forEach {
            val record = storage.getString(it)
            if (record != null) {
                try {
                    // A record that fails to parse is left out of the body, but its key is still
                    // in allKeys, so a successful send deletes it too.
                    val jsonObject = JSONObject(record) //得到json对象
                    recordJson.put(jsonObject)
                } catch (e: Exception) {
                    // catch the record has exception, do nothing now.
                }
            }
        }
        // If nothing is stored, nothing is sent and the flag is left unchanged.
        if (recordJson.length() > 0) {
            uploading = true
            val content = JSONObject()
            content.put("data", recordJson)
            // Holds the sender's returned status string, or a failure marker if the call threw.
            val statusLog = synchronized(this) {
                try {
                    val url = BehaviorLogConfig.getMonitorLogUrl()
                    LogUtils.log("content = $content")
                    LogUtils.log("url = $url")
                    val body = content.toString()
                    if (usePrimaryEndpoint) {
                        dataSender.postEncrypted(url, body)
                    } else {
                        dataSender.postJson(url, body)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    "KPI_TREE UPLOAD FAILED"
                }
            }
            // Records are deleted only on an exact match with this string. Any other result keeps
            // them for the next upload.
            if (statusLog == "KPI SEND SUCCESS") {
                allKeys?.forEach {
                    storage.remove(it)
                }
            }
            // Cleared whatever the outcome, so a later saveRecord can start a new attempt.
            uploading = false
        }
    }

    /**
     * Writes common fields into the given object in place, replacing any values it already had
     * under these keys.
     */
    fun addCommonFields(logInfo: JSONObject){
        val sysVer = "android"
        val platform = if (debug) "native-develop" else "native-release"
        logInfo.put("app", appId)
        // A trace id is made once and then reused by every record until
        // BehaviorLogConfig.currentPage changes.
        if(BehaviorLogConfig.currentPage.isEmpty()){
            BehaviorLogConfig.currentPage = LogUtils.newId()
        }
        logInfo.put("traceId", BehaviorLogConfig.currentPage)
        logInfo.put("platform", platform)
        logInfo.put("sys", sysVer)
        logInfo.put("version", version)
        logInfo.put("sdk", "1.0.0")
        logInfo.put("network", LogUtils.networkType(context))
        // Joins the OS name and release with a U+2000 space, e.g. "android" + U+2000 + "13".
        logInfo.put("system", "$sysVer${"\u2000"}${Build.VERSION.RELEASE}")
        logInfo.put("model", Build.MANUFACTURER + "\u2000" + Build.MODEL)
        logInfo.put("timestamp", System.currentTimeMillis())
        logInfo.put("refid", refId)

        val user = JSONObject()
        try {
            // The login service is looked up on every call. If none is found, unionId and memberId
            // become empty, and openId is always empty.
            val loginService = try {
                ServiceLoader.load(LoginService::class.java).firstOrNull()
                    ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            user.put("openId", "")
            user.put("unionId", (loginService as LoginInterfaceImpl?)?.userToken ?: "")
            user.put("memberId", (loginService as LoginInterfaceImpl?)?.memberId ?: "")
            user.put("deviceId", deviceId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        logInfo.put("user", user)

        val locationJson = JSONObject()
        try {
            // Missing location data gives empty strings. latlng is a two-item array in the order
            // latitude, longitude.
            locationJson.put("cityId", LocationCache.getLocationInfo(true)?.cityId ?: "")
            locationJson.put("city", LocationCache.getLocationInfo(true)?.city ?: "")
            locationJson.put("district",LocationCache.getLocationInfo(true)?.district ?: "")

            val jsonArray = JSONArray()
            jsonArray.put(LocationCache.getLocationInfo(true)?.latitude ?: "")
            jsonArray.put(LocationCache.getLocationInfo(true)?.longitude ?: "")
            locationJson.put("latlng", jsonArray)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        logInfo.put("location", locationJson)
        logInfo.put("abResult", ABValueStore.versions)

        // Indicator fields are written under keys that differ from their property names:
        // pageStatus goes to spanId, pageName to pspanId and targetName to extend.
        val actionName = AppUtils.getIndicator().actionName ?: ""
        logInfo.put("page", actionName)
        val pageStatus = AppUtils.getIndicator().pageStatus ?: ""
        logInfo.put("spanId", pageStatus)
        val pageName = AppUtils.getIndicator().pageName ?: ""
        logInfo.put("pspanId", pageName)
        val targetName = AppUtils.getIndicator().targetName ?: ""
        logInfo.put("extend", targetName)
    }
}
