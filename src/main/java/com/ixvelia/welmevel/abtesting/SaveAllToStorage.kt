/*
 * Writes each entity's expNo and version pair into ABCacheStore's storage.
 */
package com.ixvelia.welmevel.abtesting

import com.ixvelia.welmevel.abtesting.entity.AllABEntity

/**
 * save all testing to storage
 */
class SaveAllToStorage(private val list:List<AllABEntity.ABEntity>) {

    fun saveAll(){

        val temp = mutableMapOf<String, String>()
        // A null expNo or version throws here; for duplicate expNo the later entity's version
        // replaces the earlier one.
        list.forEach { abEntity ->
            temp[abEntity.expNo!!] = abEntity.version!!
        }
        temp.forEach {
            ABCacheStore.storage.putString(it.key,it.value)
        }
    }

}
