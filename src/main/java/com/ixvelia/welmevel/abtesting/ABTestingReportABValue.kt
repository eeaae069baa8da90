/*
 * Posts the device's version for one experiment to the shunt result endpoint through
 * AbTestDataFetcher.sender and logs the URL, body and reply. Exceptions from post reach the
 * caller.
 */
package com.ixvelia.welmevel.abtesting

import android.text.TextUtils
import app.CommonUtils
import com.ixvelia.network.NetworkConfig
import app.proxy.Logger

suspend fun reportABValue(key: String, value: String?) {
    Logger.log("reportABValue_mSender${key}_$value")
    val body = mapOf(
        "deviceId" to ABTestingApi.defaultValue,
        "expNo" to key,
        "version" to value
    )
    val sb = StringBuilder()
    // The base URL uses the same fallback as abStorageGet: the host URL when NetworkConfig.baseUrl
    // is empty, else "".
    val baseUrl =
        if (TextUtils.isEmpty(NetworkConfig.baseUrl)) CommonUtils.networkState?.hostUrl().let {
            it ?: ""
        } else NetworkConfig.baseUrl
    val url = sb.append(baseUrl)
        .append("sea_shell/sea_octopus_api/abTesting/app/shunt/result")
        .toString()
    Logger.log("ABDataSender----->reportAB-url： $url")
    Logger.log("ABDataSender----->reportAB-body： $body")
    val post = AbTestDataFetcher.sender.post(url, body)
    Logger.log("ABDataSender----->reportAB-result： $post")
}
