/*
 * Queries the attestation endpoint with a GET request that carries the raw request string and site
 * name as query parameters. It turns the callback-based request queue into a suspending call and
 * wraps the delivered result in a RawResponse.
 */
package com.aldabex.mobile.auth

import android.net.Uri
import app.attest.AttestationUploader
import app.attest.RawResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import network.BaseRequest2
import network.GetRequest
import app.tls.RequestCallback
import app.tls.RequestResult
import kotlin.coroutines.resume

internal suspend fun AttestQueryRequest(
    rawRequest: String,
    siteName: String,
    uploader: AttestationUploader
): RawResponse {
    val queryParams = mapOf("u" to rawRequest, "sn" to siteName)
    val api = uploader.api
    val headers = emptyMap<String, String>()

    // Suspends until the GET request's listener delivers the response
    val response = suspendCancellableCoroutine<RequestResult> { continuation ->
        val builder = Uri.parse("https://cdn14.sdkvendor.example/attest").buildUpon()
        // appendQueryParameter URL-encodes each key and value, so rawRequest needs no escaping
        // beforehand.
        for ((key, value) in queryParams) {
            builder.appendQueryParameter(key, value)
        }
        // The listener hands whatever result it receives straight back to the suspended caller.
        val request = GetRequest(builder.build().toString(), object : RequestCallback {
            override fun onResult(request: BaseRequest2, result: RequestResult) = continuation.resume(result)
        })
        request.params.putAll(headers)
        api.enqueue(request)
    }

    return RawResponse(response)
}
