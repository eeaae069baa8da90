/*
 * Fetches the assignment for one experiment key on the IO dispatcher and stores the first returned
 * entry's version under its experiment number in ABValueStore. The body pairs
 * ABTestingApi.defaultValue with the key and is posted through AbTestDataFetcher.sender. The reply
 * is parsed with Gson into AllABEntity.
 */
package com.ixvelia.welmevel.abtesting

import android.text.TextUtils
import app.CommonUtils
import com.google.gson.Gson
import com.ixvelia.welmevel.abtesting.entity.AllABEntity
import com.ixvelia.network.NetworkConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import app.proxy.Logger

suspend fun abStorageGet(key: String) {
    withContext(Dispatchers.IO) {
        // Falls back to "Z" when the request fails, times out or returns no entry
        var version = "Z"
        try {
            // Past 15 seconds this throws TimeoutCancellationException, which the catch below
            // absorbs, so nothing is stored.
            val singleABEntity = withTimeout(15000L) {
                val body = mapOf(
                    "deviceId" to ABTestingApi.defaultValue,
                    "exps" to key
                )
                val sb = StringBuilder()
                // An empty NetworkConfig.baseUrl falls back to the network state's host URL, or to
                // "" when that is null.
                val baseUrl = if (TextUtils.isEmpty(NetworkConfig.baseUrl)) CommonUtils.networkState?.hostUrl().let {
                    it ?: ""
                } else NetworkConfig.baseUrl
                val url = sb.append(baseUrl)
                    .append("sea_shell/sea_octopus_api/abTesting/app/shunt/exp")
                    .toString()
                Logger.log("ABDataSender----->singleData-url： $url")
                Logger.log("ABDataSender----->singleData-body： $body")
                val result = AbTestDataFetcher.sender.post(url, body)
                Logger.log("ABDataSender----->singleData-result： $result")
                runCatching {
                    Gson().fromJson(result, AllABEntity::class.java)
                }.getOrNull()
            }
            val entries = singleABEntity?.body
            if (entries != null && entries.isNotEmpty()) {
                val entity = entries[0]
                // A null expNo or version throws here, and the catch swallows it before anything
                // is written.
                ABValueStore.storage.putString(entity.expNo!!, entity.version!!)
                version = entity.version!!
            }
        } catch (e: Exception) {
        }
        version
    }
}
