/*
 * Fetches A/B experiment assignments for the current device and records them in ABCacheStore and
 * ABStorage. checkAllData loads every experiment in the background on the IO dispatcher and
 * retries when it fails. checkDataSync suspends the caller for one experiment key within a timeout
 * and returns that experiment's version string or the tag "Z".
 */
package com.ixvelia.welmevel.abtesting

import kotlinx.coroutines.withTimeout
import com.ixvelia.welmevel.abtesting.entity.AllABEntity
import com.ixvelia.network.Get
import com.ixvelia.network.utils.launchSafely
import kotlinx.coroutines.Dispatchers

class ABFuncImpl {

    /**
     * Never reset here, so a fresh instance makes at most three requests: attempts run at counts
     * 0, 1 and 2, and the relaunch at count 3 returns at once.
     */
    var retryCount: Int = 0

    fun checkAllData() {
        launchSafely(Dispatchers.IO) {
            if (retryCount > 2) return@launchSafely
            runCatching {
                val allAbResult = Get<AllABEntity>(path = "sea_shell/sea_octopus_api/abTesting/app/shunt/all") {
                    param("deviceId", ABTesting.deviceId)
                }.await()
                allAbResult.body?.let {
                    ABCacheStore.cacheEntities(it)
                    val allABEntity = allAbResult.body!!
                    // ABStorage is emptied before saveAll gets the new response, but ABCacheStore
                    // receives the entities without being cleared first.
                    ABStorage.cache.clear()
                    SaveAllToStorage(allABEntity).saveAll()
                }
            }.onFailure {
                // Retry until the counter passes 2
                retryCount++
                checkAllData()
            }
        }
    }

    suspend fun checkDataSync(syncTime: Int, report: Boolean, key: String): String {
        val errorTag = "Z"
        return try {
            // syncTime is in milliseconds. A timeout, a failed request, or a null expNo or version
            // throws, and the catch below then returns "Z".
            val singleABEntity = withTimeout(syncTime.toLong()) {
                Get<AllABEntity>(
                    path = "sea_shell/sea_octopus_api/abTesting/app/shunt/exp"
                ) {
                    param("exps", key)
                    param("deviceId", ABTesting.deviceId)
                }.await()
            }

            if (singleABEntity.body == null || singleABEntity.body!!.isEmpty()) {
                if (report) ABTesting.reportABValue(key, errorTag)
                return errorTag
            }

            val firstEntity = singleABEntity.body!![0]
            if (report) {
                ABStorage.cache[firstEntity.expNo!!] = firstEntity.version!!
                ABTesting.reportABValue(key, firstEntity.version!!)
            }
            ABCacheStore.cache[firstEntity.expNo!!] = firstEntity.version!!
            firstEntity.version!!
        } catch (e: Exception) {
            if (report) ABTesting.reportABValue(key, errorTag)
            return errorTag
        }
    }
}
