/*
 * Reads and writes domain speed-test data in one key-value store: the best domain is kept as JSON
 * under one key, and a list of results is read from another. Reads give null or an empty list when
 * the key is empty or its JSON fails to parse. The save logs failures instead of throwing. The
 * object gives callers the same reads, the save and the store under its own name.
 */
package com.ixvelia.welmevel.vallanor.domain

import app.bridge2.AppHelper
import com.ixvelia.welmevel.vallanor.entity.SpeedResultEntity
import com.ixvelia.storage.KeyValueStorage
import com.ixvelia.storage.StorageManager
import com.ixvelia.utils.JsonUtils

/**
 * Shared by every function here and exposed again through the object's two properties.
 */
val cacheStore: KeyValueStorage = StorageManager.getStorage("domain_speed")

/**
 * 获取缓存的最优域名
 */
fun getOptimalDomain(): OptimalDomain? {
    val json = cacheStore.getString("optimal_domain")

    // Missing or empty text gives null without trying to parse.
    return if (!json.isNullOrEmpty()) {
        try {
            JsonUtils.fromJsonClass(json, OptimalDomain::class.java)
        } catch (e: Exception) {
            AppHelper.logDebug("OptimalDomainCache", "解析缓存失败：${e.message}")
            null
        }
    } else {
        null
    }

}

/**
 * 获取测速结果缓存
 */
fun getSpeedResults(): List<SpeedResultEntity> {
    val json = cacheStore.getString("speed_result")

    return if (!json.isNullOrEmpty()) {
        try {
            // A TypeToken subclass keeps the List element type at runtime, which a plain class
            // literal would lose to erasure.
            val type = SpeedResultTypeToken().type
            JsonUtils.fromJsonType(json, type)
        } catch (e: Exception) {
            AppHelper.logDebug("OptimalDomainCache", "解析测速结果失败：${e.message}")
            emptyList()
        }
    } else {
        emptyList()
    }
}

/**
 * 保存最优域名到缓存
 */
fun saveOptimalDomain(optimal: OptimalDomain) {
    // Failures are logged and not rethrown, so callers get no signal either way.
    try {
        val json = JsonUtils.toJson3(optimal)
        cacheStore.putString("optimal_domain", json)
        AppHelper.logDebug("OptimalDomainCache", "最优域名已保存：${optimal.domain}（耗时：${optimal.responseTime}ms）")
    } catch (e: Exception) {
        AppHelper.logDebug("OptimalDomainCache", "保存最优域名失败：${e.message}")
    }
}

/**
 * The cache under the name its callers use: the stored optimal domain and the storage it lives in.
 */
object OptimalDomainCache {
    /**
     * Fully qualified to reach the top-level value; the plain name here would refer to this
     * property itself.
     */
    val cacheStore: KeyValueStorage
        get() = com.ixvelia.welmevel.vallanor.domain.cacheStore

    /**
     * Another name for the same store.
     */
    val storage: KeyValueStorage
        get() = cacheStore

    fun get(): OptimalDomain? = getOptimalDomain()

    fun getDomainResults(): List<SpeedResultEntity> = getSpeedResults()

    /**
     * Qualified for the same reason: unqualified, the call would resolve to this method and
     * recurse.
     */
    fun saveOptimalDomain(optimal: OptimalDomain) = com.ixvelia.welmevel.vallanor.domain.saveOptimalDomain(optimal)
}
