/*
 * Restores the home entrance list saved for the current site and language from the
 * "entrancestorage" storage under the key "entrance_data_<site>_<language>". It parses the stored
 * JSON with Gson and assigns the result to entranceList only when parsing produced an object.
 */
package com.ixvelia.welmevel.home.controller

import com.google.gson.Gson
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.home.entity.HomeEntranceEntity
import com.ixvelia.welmevel.site.SiteManager
import com.ixvelia.storage.StorageManager
import java.util.ServiceLoader

/**
 * 從本地存儲讀取緩存的入口數據並構造 HomeEntranceEntity.BodyEntity
 */
internal fun HomeBlockNavGridController.loadCachedEntrance() {
    var cached: HomeEntranceEntity.BodyEntity? = null
    try {
        // Falls back to "en-HK" when no locale is available, so a key can always be built.
        val language = LocaleProvider.currentLocale() ?: "en-HK"
        val storage = StorageManager.getStorage("entrancestorage")
        // 先用預設 ClassLoader 查找，找不到再用 SiteManager 自身的 ClassLoader
        val siteManager = try {
            ServiceLoader.load(SiteManager::class.java).firstOrNull()
                ?: ServiceLoader.load(SiteManager::class.java, SiteManager::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // When no SiteManager is found, the site code is empty but a key is still built.
        val siteCode = siteManager?.getSite() ?: ""
        val json = storage.getStringWithDefault("entrance_data_${siteCode}_$language", "")
        // With Gson, an empty string yields null, so a missing entry leaves cached null; malformed
        // JSON throws and is caught below.
        cached = Gson().fromJson(json, HomeEntranceEntity.BodyEntity::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Any failure leaves entranceList's current value untouched.
    if (cached != null) {
        entranceList.value = cached
    }
}
