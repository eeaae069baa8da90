/*
 * Holds the remote configuration for the whole process in two concurrent maps that
 * RemoteConfigReader reads directly. One map holds defaults given by the app. The other holds
 * remote values merged in by updateConfig. setDefaultConfig stores the defaults at once and then
 * starts background work. fetchConfig starts a background fetch only after passing its guards.
 * After each update, all remote values are saved as one JSON string.
 */
package com.ixvelia.welmevel.remoteconfig

import com.google.gson.Gson
import com.ixvelia.network.utils.createScope
import com.ixvelia.storage.StorageManager
import kotlinx.coroutines.Dispatchers
import logging.logW
import java.util.concurrent.ConcurrentHashMap

object RemoteConfigManager {
    /**
     * For the same key, values here win over defaultConfigs when read.
     */
    internal val remoteConfigs = ConcurrentHashMap<String, Any>()
    internal val defaultConfigs = ConcurrentHashMap<String, Any>()
    /**
     * fetchConfig starts no more fetches once this reaches 3.
     */
    internal var fetchCount = 0

    /**
     * 设置默认配置的方法
     */
    fun setDefaultConfig(defaultConfig: Map<String, Any>) {
        // Defaults are stored before the coroutine starts, so readers can see them straight away.
        defaultConfigs.putAll(defaultConfig)

        createScope(Dispatchers.IO) {
            setDefaultConfigAndFetch()
        }
    }

    fun fetchConfig(configSettings: RemoteConfigSettings, remoteConfigListener: RemoteConfigListener?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis < 30000) {
            return
        }

        if (fetchCount >= 3) {
            return
        }

        createScope(Dispatchers.IO) {
            fetchConfigBlock(remoteConfigListener, configSettings)
        }
    }

    fun updateConfig(config: HashMap<String, Any>) {
        remoteConfigs.putAll(config)
        val gson = Gson()
        logW("RemoteConfig", "localConfig====updateConfig========$remoteConfigs")
        // Saves the whole merged map each time, not only the new entries. For example, after
        // updates {a:1} and then {b:2}, the stored JSON holds both keys.
        StorageManager.getStorage("welmevel_remote_config").putString("remote_config_storage", gson.toJson(remoteConfigs))
    }
}
