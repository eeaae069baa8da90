/*
 * Looks up config keys, giving remote values priority over defaults and returning null when
 * neither map has the key.
 */
package com.ixvelia.welmevel.remoteconfig

import com.google.gson.Gson

class RemoteConfigReader {


    fun getConfig(key: String): Any? {
        val defaultConfigs = RemoteConfigManager.defaultConfigs

        try {
            val remoteConfigs = RemoteConfigManager.remoteConfigs

            if (remoteConfigs.containsKey(key)) {
                return remoteConfigs[key]!!
            } else {
                // If the default is missing, !! throws. The catch tries the default again, fails
                // the same way, and the method returns null.
                return defaultConfigs[key]!!
            }
        } catch (e: Throwable) {
            try {
                return defaultConfigs[key]!!
            } catch (e2: Throwable) {

            }
        }
        return null
    }

    fun getConfigAs(key: String, clazz: Class<*>): Any? {
        val defaultConfigs = RemoteConfigManager.defaultConfigs

        try {
            val remoteConfigs = RemoteConfigManager.remoteConfigs

            if (remoteConfigs.containsKey(key)) {
                // Converts the stored value, for example a parsed map, into clazz by way of a Gson
                // JSON round trip. If the conversion throws, the catch returns the default
                // instead.
                val jsonString = Gson().toJson(remoteConfigs[key])

                return Gson().fromJson(jsonString, clazz)
            } else {
                // Defaults are returned as stored and are not converted to clazz.
                return defaultConfigs[key]!!
            }
        } catch (e: Throwable) {
            try {
                return defaultConfigs[key]!!
            } catch (e2: Throwable) {

            }
        }
        return null
    }
}
