/*
 * Loads a service once per class through ServiceLoader and caches the outcome in
 * ServiceRegistry.services, with ServiceRegistry.absent when none exists; any exception is printed
 * and yields null.
 */
package com.ixvelia.welmevel.initialize.config

import service.ServiceRegistry
import java.util.ServiceLoader

/**
 * 通过 ServiceLoader 查找服务并缓存结果，找不到服务时缓存占位对象。
 */
@Suppress("UNCHECKED_CAST")
internal fun <T: Any> lookupService(clas: Class<T>): T? {
    return try {
        when (val service = ServiceRegistry.services[clas]) {
            null -> {
                // 这只在首次调用该服务时才会发生，
                // 后续呼叫将检索
                // 已在服务关键字上设置。即使服务丢失也是如此，这样在服务丢失时就不会不断调用 ServiceLoader。
                val loadedService = ServiceLoader.load(clas).firstOrNull()
                ServiceRegistry.services[clas] = loadedService ?: ServiceRegistry.absent
                loadedService
            }

            // The sentinel maps to null, and the as? cast below also gives null for an entry of
            // the wrong type.
            ServiceRegistry.absent -> null
            else -> service as? T
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
