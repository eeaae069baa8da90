package com.ixvelia.welmevel.vallanor

import android.os.Process
import app.device.CodeCheckCallback
import com.ixvelia.storage.StorageUtils
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.tencent.mmkv.MMKV
import com.ixvelia.welmevel.vallanor.entity.SpeedDomainEntity
import com.ixvelia.storage.PreferenceStore
import com.ixvelia.storage.StorageFacade
import com.ixvelia.utils.JsonUtils
import vallanor.trace.NetTraceListener
import kotlinx.coroutines.runBlocking
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 域名测速
 */
object DomainSpeedProbe {
    val speedStorage: StorageFacade
    var progress: Int = 1
    val executor: ExecutorService
    var extraUrlCount: Int = 0
    var httpClient: OkHttpClient? = null

    /**
     * Runs on first access of the object. It throws unless StorageUtils was initialized first, so
     * the object must not be touched before that happens.
     */
    init {
        if (!StorageUtils.initialized) throw IllegalStateException("StorageUtils must be initialized by calling initialize(context) in your Application's onCreate()")
        speedStorage = StorageFacade()
        // MMKV is used only in 64-bit processes. Other processes fall back to a preference store
        // with the same "domain_speed" name.
        speedStorage.useMmkv = Process.is64Bit()
        if (speedStorage.useMmkv) {
            speedStorage.mmkv = MMKV.mmkvWithID("domain_speed")
            // Keys written to this store never expire.
            speedStorage.mmkv?.enableAutoKeyExpire(MMKV.ExpireNever.toInt())
        } else {
            speedStorage.preferenceStore = PreferenceStore(
                StorageUtils.appContext,
                "domain_speed"
            )
        }
        // Five threads are shared by all testExtraUrls calls; additional tasks wait in the queue.
        executor = Executors.newFixedThreadPool(5)
    }

    /**
     * 同步检测测速服务器是否可达
     *
     * @return 请求成功返回 true，否则返回 false
     */
    fun isSpeedServerReachable(): Boolean {
        return try {
            // This is a synchronous call with 30 s timeouts, so it can block the caller for a long
            // time and must not run on the main thread.
            val client = OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .build()
            val response = FirebasePerfOkHttpClient.execute(
                client.newCall(
                    Request.Builder().url("https://app.travelhub.example/rest/n/system/speed").header("Connection", "close")
                        .post("".toRequestBody("application/json".toMediaTypeOrNull()))
                        .build()
                )
            )
            // The status code stays readable after the body is closed, and closing releases the
            // connection.
            response.close()
            response.isSuccessful
        } catch (e: Exception) {
            // Any exception, including a timeout, is reported as unreachable.
            false
        }
    }

    /**
     * 从缓存的 JSON 加载域名列表，失败时返回默认列表
     * @return 域名列表
     */
    fun loadDomainList(): ArrayList<SpeedDomainEntity> {
        val json = speedStorage.getString("domain_list")
        // A missing, empty or unparsable cached list all fall back to the default list.
        return if (json.isNullOrEmpty()) defaultDomainList() else try {
            JsonUtils.fromJson(json, SpeedDomainListTypeToken().type) as ArrayList<SpeedDomainEntity>
        } catch (e: Exception) {
            e.printStackTrace()
            defaultDomainList()
        }
    }

    /**
     * 默认域名列表回退
     *
     * @return 返回默认域名列表
     */
    fun defaultDomainList(): ArrayList<SpeedDomainEntity> {
        return ArrayList<SpeedDomainEntity>().apply {
            add(SpeedDomainEntity("https://app.travelhub.example/rest/n/system/speed", "https://app.travelhub.example"))
            add(SpeedDomainEntity("https://www.trip.com/m/i18n/ReportRecentUsedKey.html", "https://www.trip.com"))
        }
    }

    // ==================== 域名列表获取 ====================
    /**
     * 从服务器获取域名列表，请求创建失败时回调本地列表
     */
    fun fetchDomainList(callback: (ArrayList<SpeedDomainEntity>) -> Unit) {
        try {
            val client = OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .build()

            val request = Request.Builder()
                .url(ServerConfig.baseUrl + "/sea_shell/network/domainList")
                .get()
                .build()

            // Results are delivered through CodeCheckCallback. Only a failure to build or enqueue
            // the request falls back to the cached list below.
            FirebasePerfOkHttpClient.enqueue(client.newCall(request), CodeCheckCallback(callback))
        } catch (e: Exception) {
            e.printStackTrace()
            callback.invoke(loadDomainList())
        }
    }

    // ==================== 测速核心 ====================
    /**
     * 获取共享的测速 OkHttpClient
     */
    fun getHttpClient(): OkHttpClient {
        // The client is built once under the class lock, and later calls reuse it together with
        // its event listener factory.
        if (httpClient == null) {
            synchronized(DomainSpeedProbe::class.java) {
                if (httpClient == null) {
                    val builder = OkHttpClient().newBuilder()
                    builder.connectTimeout(30L, TimeUnit.SECONDS)
                    builder.readTimeout(30L, TimeUnit.SECONDS)
                    builder.writeTimeout(30L, TimeUnit.SECONDS)
                    NetTraceListener()
                    builder.eventListenerFactory { NetTraceListener() }
                    httpClient = builder.build()
                }
            }
        }
        return httpClient!!
    }

    /**
     * 在线程池中测试额外的 URL
     *
     * @param extraUrls 待测试的 URL 列表
     * @param callback  结果回调
     */
    fun testExtraUrls(extraUrls: ArrayList<String>, callback: (ArrayList<SpeedDomainEntity>) -> Unit) {
        // progress and extraUrlCount are shared object state reset on each call, so overlapping
        // calls overwrite each other's counters.
        progress = 1
        extraUrlCount = extraUrls.size

        // The whole URL list runs as a single task on the pool.
        val runnable = Runnable { runBlocking { sendRequest(extraUrls) { callback(loadDomainList()) } } }
        executor.execute(runnable)
    }

    /**
     * 验证测速域名
     */
    suspend fun checkDomain(): DomainValidationResult =
        DomainTrail.validateDomain("app.travelhub.example", 80, 3000, true)
}
