/*
 * Holds the app's remote configuration in memory, restores it from local storage, refreshes it
 * from the server and writes it back. setDefaultConfigAndFetch merges defaults and, on an IO
 * coroutine, loads the last saved JSON snapshot into configCache. fetchConfig posts to the server,
 * merges the response body into configCache, then on the main thread sets Router.useLocalI18n and
 * starts an i18n route. updateConfig merges values and saves the whole cache. Storage depends on
 * process bitness: MMKV for 64-bit, PreferenceStore otherwise, both under the same id and key, and
 * every storage path needs StorageUtils initialized first.
 */
package com.ixvelia.welmevel.remoteconfig

import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import com.tencent.mmkv.MMKV
import com.ixvelia.network.Post
import com.ixvelia.storage.PreferenceStore
import com.ixvelia.welmevel.base.AppContextHolder
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.proxy.Logger
import org.json.JSONArray
import org.json.JSONObject
import router.Router
import com.ixvelia.storage.StorageUtils
import java.util.ServiceLoader
import java.util.concurrent.ConcurrentHashMap

object WelmeVelRemoteConfig {
    /**
     * Remote values fetched at runtime. Lookups check this map before defaultConfig, so an entry
     * here overrides the default under the same key. Concurrent because putAll is called from IO
     * coroutines.
     */
    val configCache = ConcurrentHashMap<String, Any>()
    /**
     * Only added to, never cleared: each setDefaultConfigAndFetch call adds new keys and replaces
     * values under keys already present.
     */
    val defaultConfig: ConcurrentHashMap<String, Any> = ConcurrentHashMap<String, Any>()
    /**
     * Incremented only inside the main-looper retry callbacks, so it is only written on the main
     * thread.
     */
    private var fetchAttempts: Int = 0

    // Stores the given values in the in-memory config
    fun putAll(keyAndValue: Map<String, Any>) {
        configCache.putAll(keyAndValue)
    }

    /**
     * Despite its name, makes no network request: it merges the defaults on the calling thread and
     * then only restores the saved snapshot in the background. It returns before the snapshot is
     * loaded.
     */
    fun setDefaultConfigAndFetch(keyAndValue: Map<String, Any>) {
        defaultConfig.putAll(keyAndValue)
        CoroutineScope(Dispatchers.IO).launch {
            // This check runs inside the coroutine, so the exception is raised there and not at
            // the call site.
            if (!StorageUtils.initialized) {
                throw IllegalStateException("StorageUtils must be initialized by calling initialize(context) in your Application's onCreate()")
            }
            // 64-bit processes read from MMKV, others from the preference store
            val is64Bit = Process.is64Bit()
            val mmkv = if (is64Bit) MMKV.mmkvWithID("welmevel_remote_config").apply { enableAutoKeyExpire(0) } else null
            val store = if (is64Bit) null else PreferenceStore(StorageUtils.appContext, "welmevel_remote_config")
            val stored: String? = if (!is64Bit) {
                store?.getString("remote_config_storage", "")
            } else {
                mmkv!!.decodeString("remote_config_storage")
            }
            val localConfig = if (stored.isNullOrEmpty()) "" else stored
            Logger.log("RemoteConfig", "localConfig============$localConfig")
            // A missing or empty snapshot, as on first launch, leaves configCache untouched.
            if (localConfig.isNotEmpty()) {
                try {
                    val jsonObject = JSONObject(localConfig)
                    val map = HashMap<String, Any>()
                    val keys = jsonObject.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val value = jsonObject.get(key)
                        // Top-level arrays become ArrayLists of their elements, so
                        // {"a":[1,2],"b":"x"} gives a→[1, 2] and b→"x". Nested objects and array
                        // elements keep their org.json types.
                        if (value is JSONArray) {
                            val list = ArrayList<Any>()
                            for (i in 0 until value.length()) {
                                list.add(value.get(i))
                            }
                            map[key] = list
                        } else {
                            map[key] = jsonObject.get(key)
                        }
                    }
                    // Runs only after the whole snapshot has been parsed, so malformed JSON adds
                    // nothing to configCache. It replaces same-key values already present,
                    // including any that fetchConfig merged earlier.
                    putAll(map)
                } catch (e: Throwable) {
                    Logger.log("RemoteConfig", "localConfig load failed============${e.message}")
                }
            }
        }
    }


    /**
     * Retries after any non-200 status or any error in the request or parsing. Fetched values stay
     * in memory only, because nothing here calls updateConfig.
     */
    fun fetchConfig(configSettings: RemoteConfigSettings, callback: RemoteConfigListener?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val rsp = Post<String>("sea_shell/sea_turtle_api/appConfig/all").await()
                val jsonObject = JSONObject(rsp)
                // A missing "status" key or a non-JSON reply throws and goes to the retry in the
                // catch block.
                val code = jsonObject.getInt("status")
                if (code == 200) {
                    val result = jsonObject.getJSONObject("body")
                    val hashMap = HashMap<String, Any>()
                    val keys = result.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val value = result.get(key)
                        if (value is JSONArray) {
                            val list = ArrayList<Any>()
                            for (i in 0 until value.length()) {
                                list.add(value.get(i))
                            }
                            hashMap[key] = list
                        } else {
                            hashMap[key] = result.get(key)
                        }
                    }
                    putAll(hashMap)
                    // This block runs later on the main thread, outside the surrounding try, so
                    // errors in it are not caught or retried.
                    Handler(Looper.getMainLooper()).post {
                        // The callback only acts as a switch here: when it is null, the i18n
                        // update and the route are skipped. None of its methods are called.
                        if (callback == null) {
                            return@post
                        }
                        val local_i18n = ServiceLoader.load(RemoteConfigAccessor::class.java).firstOrNull()
                            ?.getConfigAs("useLocalI18n", String::class.java) as String?
                        if (local_i18n.isNullOrEmpty() || !TextUtils.equals(local_i18n, "1")) {
                            Router.useLocalI18n = true
                        } else {
                            Router.useLocalI18n = false
                        }
                        // In debug builds the stored "multi_switch" value overrides the remote one
                        if (AppContextHolder.isDebug()) {
                            if (!StorageUtils.initialized) {
                                throw IllegalStateException("StorageUtils must be initialized by calling initialize(context) in your Application's onCreate()")
                            }
                            val is64Bit = Process.is64Bit()
                            val mmkv = if (is64Bit) MMKV.mmkvWithID("welmevel_debug").apply { enableAutoKeyExpire(0) } else null
                            val store = if (is64Bit) null else PreferenceStore(StorageUtils.appContext, "welmevel_debug")
                            val current = Router.useLocalI18n
                            Router.useLocalI18n = if (!is64Bit) {
                                // Uses the flag just computed as the default, so a debug store
                                // without "multi_switch" keeps it unchanged.
                                store?.getBoolean("multi_switch", current) ?: current
                            } else {
                                mmkv!!.decodeBool("multi_switch", current)
                            }
                        }
                        // Starts the route only after useLocalI18n holds its final value.
                        Router.route("i18n", "immersiveRefresh").start(AppContextHolder.getContext())
                    }
                } else {
                    // Schedules a full new attempt 30000 ms (30 s) later on the main looper. No
                    // code in this method limits the number of retries.
                    Handler(Looper.getMainLooper()).postDelayed({
                        fetchAttempts++
                        fetchConfig(configSettings, callback)
                    }, 30000)
                }

            } catch (e: Throwable) {
                Logger.log("RemoteConfig", "localConfig============${e.message}")
                Handler(Looper.getMainLooper()).postDelayed({
                    fetchAttempts++
                    fetchConfig(configSettings, callback)
                }, 30000)
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread and does storage I/O there.
     */
    fun updateConfig(config: HashMap<String, Any>) {
        // configCache is merged before the storage check, so if that check throws, the new values
        // stay in memory but are not saved.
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
            // Serializes the entire cache, not just the argument, so setDefaultConfigAndFetch
            // later restores every key, including earlier fetched values.
            kv.encode("remote_config_storage", Gson().toJson(configCache))
        } else {
            // 32-bit process: use PreferenceStore
            val store = PreferenceStore(
                StorageUtils.appContext,
                "welmevel_remote_config"
            )
            store.putValue(stringPreferencesKey("remote_config_storage"), Gson().toJson(configCache) ?: "")
        }
    }
}
