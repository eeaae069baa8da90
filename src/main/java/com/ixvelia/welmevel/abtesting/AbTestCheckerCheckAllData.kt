/*
 * Loads all experiment assignments, caches them in ABValueStore, then clears and refills its
 * storage. On failure it increments status and calls checkAllData.
 */
package com.ixvelia.welmevel.abtesting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun AbTestChecker.checkAllDataBody() {
    // Stops retrying once the retry count exceeds 2
    if (status > 2) return
    runCatching {
        val bean = AbTestDataFetcher.fetchAllData()
        bean?.body?.let {
            ABValueStore.cacheEntries(it)
            val onlineEntries = bean.body!!
            val map = ABValueStore.storage
            map.clearAll()
            // This launch is not awaited, so the function returns before storage is refilled.
            // Entries missing expNo or version are skipped.
            CoroutineScope(Dispatchers.IO).launch {
                onlineEntries.filter { it.expNo != null && it.version != null }.associate {
                    Pair(it.expNo!!, it.version!!)
                }.forEach { map.putString(it.key, it.value) }
            }
        }
    }.onFailure {
        status++
        checkAllData()
    }
}
