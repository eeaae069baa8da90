package com.aldabex.mobile.auth

import android.net.Uri
import app.attest.AttestationUploader
import app.attest.RawResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import network.GetRequest
import tls.TlsResponse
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
    val response = suspendCancellableCoroutine<TlsResponse> { continuation ->
        val builder = Uri.parse("https://cdn14.sdkvendor.example/attest").buildUpon()
        // appendQueryParameter percent-encodes each key and value, so rawRequest may hold reserved
        // characters without breaking the URL.
        for ((key, value) in queryParams) {
            builder.appendQueryParameter(key, value)
        }
        // Resuming a continuation twice throws IllegalStateException, so the listener must deliver
        // only one result.
        val request = GetRequest(builder.build().toString()) { result -> continuation.resume(result) }
        request.headers.putAll(headers)
        api.enqueue(request)
    }

    return RawResponse(response)
}
