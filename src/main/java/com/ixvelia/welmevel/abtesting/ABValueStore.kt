/*
 * Keeps experiment versions in a shared in-memory map, backed by a persistent store that is chosen
 * when this object is first used. Loading the object fails unless StorageUtils was initialized
 * first, so it must not be touched before Application.onCreate has done that.
 */
package com.ixvelia.welmevel.abtesting

import android.os.Process
import com.tencent.mmkv.MMKV
import com.ixvelia.welmevel.abtesting.entity.AllABEntity
import com.ixvelia.storage.PreferenceStore
import com.ixvelia.storage.StorageFacade
import com.ixvelia.storage.StorageUtils
import java.util.concurrent.ConcurrentHashMap

internal object ABValueStore {

    init {
        check(StorageUtils.initialized) {
            "StorageUtils must be initialized by calling initialize(context) in your Application's onCreate()"
        }
    }

    // MMKV on 64-bit processes, preference storage otherwise
    @JvmField
    val storage = StorageFacade().also {
        it.useMmkv = Process.is64Bit()
        if (it.useMmkv) {
            it.mmkv = MMKV.mmkvWithID("welmevel_abtesting").apply { enableAutoKeyExpire(0) }
        } else {
            it.preferenceStore =
                PreferenceStore(StorageUtils.appContext, "welmevel_abtesting")
        }
    }

    @JvmField
    val versions = ConcurrentHashMap<String, String>()

    fun cacheEntries(list: List<AllABEntity.ABEntity>) {
        list.forEach {
            val expNo = it.expNo
            val version = it.version
            // Entries missing either field are skipped rather than stored as empty strings.
            if (expNo.isNullOrEmpty() || version.isNullOrEmpty()) {
                return@forEach
            }

            // Existing entries are kept, including the "Z" placeholder that ABTestingApi.getValue
            // writes.
            if (!versions.containsKey(expNo)) {
                versions[expNo] = version
            }
        }
    }
}
