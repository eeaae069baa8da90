/*
 * Keeps experiment versions in a concurrent in-memory map, next to the key-value storage named
 * welmevel_abtesting.
 */
package com.ixvelia.welmevel.abtesting

import com.ixvelia.welmevel.abtesting.entity.AllABEntity
import com.ixvelia.storage.KeyValueStorage
import com.ixvelia.storage.StorageManager
import java.util.concurrent.ConcurrentHashMap

/**
 * AB 缓存
 *
 */
object ABCacheStore {

    val cache = ConcurrentHashMap<String,String>()

    val storage:KeyValueStorage =  StorageManager.getStorage("welmevel_abtesting")

    fun cacheEntities(list: List<AllABEntity.ABEntity>) {

        for (abEntity in list){
            abEntity.run {
                // Entities with an empty expNo or version are skipped, and an existing key is
                // never overwritten, so for duplicate expNo the first version wins.
                if (!expNo.isNullOrEmpty() && !version.isNullOrEmpty() && !cache.containsKey(abEntity.expNo)){
                    cache[expNo!!] = version!!
                }
            }
        }
}

}
