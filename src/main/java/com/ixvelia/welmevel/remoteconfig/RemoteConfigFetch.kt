package com.ixvelia.welmevel.remoteconfig

import com.ixvelia.network.Post
import com.ixvelia.storage.StorageManager
import kotlinx.coroutines.CoroutineScope
import logging.logW
import org.json.JSONArray
import org.json.JSONObject

/**
 * The background steps of RemoteConfigManager: loading the values saved by updateConfig, and one
 * fetch of appConfig/all whose body replaces the keys it names.
 */

/** Top-level arrays become lists, other values keep their org.json types. */
private fun JSONObject.toConfigMap(): HashMap<String, Any> {
    val map = HashMap<String, Any>()
    keys().forEach { key ->
        val value = get(key)
        map[key] = if (value is JSONArray) List(value.length()) { value.get(it) } else value
    }
    return map
}

/** Puts the values saved by an earlier run into remoteConfigs; a corrupt save is only logged. */
internal fun setDefaultConfigAndFetch() {
    val saved = StorageManager.getStorage("welmevel_remote_config").getString("remote_config_storage")
    if (saved.isNullOrEmpty()) return
    try {
        RemoteConfigManager.remoteConfigs.putAll(JSONObject(saved).toConfigMap())
    } catch (e: Throwable) {
        logW("RemoteConfig", "localConfig load failed============${e.message}")
    }
}

/**
 * Fetches appConfig/all once. A status 200 body is merged and saved (updateConfig); any other
 * answer or a failure counts one attempt, and fetchConfig stops after 3 (the listener declares no
 * callback).
 */
internal suspend fun CoroutineScope.fetchConfigBlock(listener: RemoteConfigListener?, settings: RemoteConfigSettings) {
    try {
        val json = JSONObject(Post<String>("sea_shell/sea_turtle_api/appConfig/all").await())
        if (json.getInt("status") == 200) {
            RemoteConfigManager.updateConfig(json.getJSONObject("body").toConfigMap())
            return
        }
    } catch (e: Throwable) {
        logW("RemoteConfig", "fetch failed============${e.message}")
    }
    RemoteConfigManager.fetchCount++
}
