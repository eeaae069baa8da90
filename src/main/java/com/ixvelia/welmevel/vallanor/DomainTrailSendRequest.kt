/*
 * Posts an empty JSON body to each URL concurrently through the DomainTrail client, closing every
 * response unread, then calls the callback once all posts end.
 */
package com.ixvelia.welmevel.vallanor

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun sendRequest(
    extraUrls: ArrayList<String>,
    callback: (Unit) -> Unit
) {
    coroutineScope {
        extraUrls.map { extraUrl ->
            async {
                postDeferredUrl(extraUrl)
            }
        }.awaitAll()
        // Runs even when the list is empty or posts failed, because postDeferredUrl catches its
        // own exceptions.
        callback.invoke(Unit)
    }
}

private suspend fun postDeferredUrl(extraUrl: String) {
    try {
        val request = Request.Builder()
            .url(extraUrl)
            .header("Connection", "close")
            .post("".toRequestBody("application/json".toMediaTypeOrNull()))
            .build()
        val client = DomainTrail.getClient()
        val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
        // Closing the response releases its connection; the body is ignored.
        response.use { }
    } catch (th: Exception) {
        th.printStackTrace()
    }
}
