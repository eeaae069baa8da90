package com.ixvelia.welmevel.remoteconfig

import android.content.Context
import android.os.Process
import androidx.datastore.preferences.core.stringKey
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.ixvelia.network.utils.CoroutineLauncher
import com.ixvelia.storage.PreferenceStore
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.L_2
import app.proxy.Logger
import app.report.StorageUtils

/**
 * 远程配置：本地默认配置、远程配置拉取及本地持久化
 * */
object WelmeVelRemoteConfig {

    /**
     * Remote values fetched at runtime. Lookups check this map before defaultConfig, so an entry
     * here overrides the default under the same key.
     */
    val configCache = ConcurrentHashMap<String, Any>()
    val defaultConfig: ConcurrentHashMap<String, Any> = ConcurrentHashMap<String, Any>()

    //最小间隔时间间隔为：30s
    private const val FETCH_ATTEMPT_PERIOD = 30000


    //拉取次数
    var fetchAttempts: Int = 0

    //内部逻辑决策是否拉取远端配置
    fun fetchConfig(configSettings: RequestCallback, listener: FetchListener) {

        //检测距离上次拉取配置的间隔时间
        val elapsedRealtime = System.currentTimeMillis()
        val countInterval = (elapsedRealtime - 0)

        //小于最小间隔则不进行发起拉取
        if (countInterval < FETCH_ATTEMPT_PERIOD) return

        //拉取次数检测
        if (fetchAttempts >= 3) return //默认设为3次
        //异步拉取配置
        CoroutineLauncher.launch(
            L_2.c,
            FetchConfigTask(listener, configSettings)
        )
    }

    //设置初始化本地设置的远程配置
    fun setDefaultConfigAndFetch(
        config: MutableMap<String, Any>
    ) {
        // Defaults are merged on the calling thread before the async task starts, so the task
        // already sees them.
        defaultConfig.putAll(config)
        CoroutineLauncher.launch(
            L_2.c,
            SetDefaultConfigTask()
        )
    }

    /**
     * Values merge over the existing cache, and the whole cache is then saved as one JSON string.
     * If StorageUtils is not initialized, the exception is thrown after the in-memory update, so
     * the cache and storage can differ.
     */
    fun updateConfig(config: HashMap<String, Any>) {
        configCache.putAll(config)
        Logger.log("RemoteConfig", "localConfig====updateConfig========${configCache}")

        // Persist updated config to local storage
        if (!StorageUtils.initialized) throw IllegalStateException("StorageUtils must be initialized by calling initialize(context) in your Application's onCreate()")

        // 64-bit processes save to MMKV and others to PreferenceStore. Both use the store id
        // "welmevel_remote_config" and the key "remote_config_storage".
        if (Process.is64Bit()) {
            // 64-bit process: use MMKV
            val kv = MMKV.mmkvWithID("welmevel_remote_config")
            kv.enableAutoKeyExpire(
                0
            )
            kv.encode("remote_config_storage", Gson().toJson(configCache))
        } else {
            // 32-bit process: use PreferenceStore
            val ctx: Context = StorageUtils.appContext
            val store = PreferenceStore(
                ctx,
                "welmevel_remote_config"
            )
            store.putValue(stringKey("remote_config_storage"), Gson().toJson(configCache) ?: "")
        }
    }
}
