/*
 * Looks up config values by key in WelmeVelRemoteConfig, preferring the cache and falling back to
 * defaults when the key is absent or lookup throws. The typed variant converts cached values
 * through Gson, but returns defaults unconverted.
 */
package com.ixvelia.welmevel.remoteconfig

import com.google.gson.Gson
import org.json.JSONObject

class RemoteConfigAccessor {

    fun getConfig(key: String): Any? {
        return try {
            // A cached key holding null returns null, not the default.
            if (WelmeVelRemoteConfig.configCache.containsKey(key)) {
                WelmeVelRemoteConfig.configCache[key]
            } else {
                WelmeVelRemoteConfig.defaultConfig[key]
            }
        } catch (e: Throwable) {
            try {
                WelmeVelRemoteConfig.defaultConfig[key]
            } catch (e: Throwable) {
                null
            }
        }
    }

    fun getConfigAs(key: String, clazz: Class<*>): Any? {
        return try {
            if (WelmeVelRemoteConfig.configCache.containsKey(key)) {
                // Both branches yield JSON text for fromJson.
                val json = WelmeVelRemoteConfig.configCache[key].let { if (it is JSONObject) it.toString() else Gson().toJson(it) }
                Gson().fromJson(json, clazz)
            } else {
                WelmeVelRemoteConfig.defaultConfig[key]
            }
        } catch (e: Throwable) {
            try {
                WelmeVelRemoteConfig.defaultConfig[key]
            } catch (e: Throwable) {
                null
            }
        }
    }
}
