/*
 * Turns the outcome of one enqueued OkHttp call into a single reply on a Flutter MethodChannel
 * Result, filling in the NetworkTraceData record as it goes. On failure it checks device
 * connectivity, maps the IOException to an error code, logs a tree-shaped summary and posts
 * result.error. On a response it reads the body, derives DNS, TCP, TLS and TTFB durations from the
 * trace timestamps and posts result.success. Results are handed to the main looper through
 * handler.mainHandler, because OkHttp runs these callbacks on its own worker threads, and both
 * paths end with handler.removeRequest.
 */
package com.ly.app.cashier

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import io.flutter.plugin.common.MethodChannel.Result
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * OkHttp callback that records trace data and reports the result to the client
 */
class RequestCallback(
    private val metrics: NetworkTraceData,
    private val handler: NetworkDiagnosticHandler,
    private val requestId: String,
    private val result: Result
) : Callback {
    
    /**
     * OkHttp calls this for cancelled calls too, typically with an IOException whose message is
     * "Canceled", which the classification below maps to REQUEST_CANCELLED.
     */
    override fun onFailure(call: Call, e: IOException) {
        // Network failed/cancelled/DNS/timeout/refused etc -> return to client in same request callback, pick right channel
        metrics.errorType = e.javaClass.simpleName
        metrics.errorMessage = e.message ?: "Unknown error"
        metrics.endTime = System.currentTimeMillis()
        
        // 1) Calculate if "network is unavailable"
        val networkAvailable = try {
            // Reading network state needs the ACCESS_NETWORK_STATE permission; if the lookup
            // throws, the catch below treats the network as available, so the exception type
            // decides the code.
            val cm = handler.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val active = cm.activeNetwork
            if (active != null) {
                val caps = cm.getNetworkCapabilities(active)
                // Both INTERNET and VALIDATED are required, so a connected network that has not
                // passed validation still counts as unavailable.
                caps != null &&
                        caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            } else {
                false
            }
        } catch (ex: Exception) {
            Log.e("NetworkDiagnosticHandler", "isNetworkAvailable error: ${ex.message}")
            // If the check itself fails, assume the network is available
            true
        }
        
        val networkAvailableText = if (networkAvailable) "available" else "unavailable"
        
        // 2) Final error code: network not connected has priority
        var isWarning = true
        val finalErrorCode: String
        val finalErrorMsg: String
        
        // Lack of connectivity overrides the exception type: an UnknownHostException while offline
        // is reported as NETWORK_UNAVAILABLE, not DNS_LOOKUP_FAILED, and the trace's errorType is
        // overwritten to match.
        if (!networkAvailable) {
            // If network unavailable, directly give NetworkUnavailable
            metrics.errorType = "NetworkUnavailableException"
            metrics.errorMessage = "网络未连接 - 设备无可用网络"
            finalErrorCode = "NETWORK_UNAVAILABLE"
            finalErrorMsg = "网络未连接 - 设备无可用网络"
            Log.w("NetworkDiagnosticHandler", "Network is unavailable, overriding error from ${e.javaClass.simpleName}")
        } else {
            // Network available -> give finer classification based on exception type
            // Cancellation first
            val msg = e.message
            // Message checks come before type checks. SocketTimeoutException is an
            // InterruptedIOException, so one with message "timeout" reaches CONNECTION_TIMEOUT,
            // while an InterruptedIOException saying "thread interrupted" becomes
            // REQUEST_CANCELLED.
            when {
                (msg != null && msg.contains("Canceled", ignoreCase = true)) ||
                (msg != null && msg.contains("Cancelled", ignoreCase = true)) -> {
                    finalErrorCode = "REQUEST_CANCELLED"
                }
                e is InterruptedIOException && msg != null && msg.contains("thread interrupted", ignoreCase = true) -> {
                    finalErrorCode = "REQUEST_CANCELLED"
                }
                else -> {
                    when (e) {
                        is UnknownHostException -> {
                            finalErrorCode = "DNS_LOOKUP_FAILED"
                        }
                        is SocketTimeoutException -> {
                            finalErrorCode = "CONNECTION_TIMEOUT"
                        }
                        is ConnectException -> {
                            finalErrorCode = "CONNECTION_REFUSED"
                        }
                        else -> {
                            // Other network errors are logged as errors
                            finalErrorCode = "NETWORK_ERROR"
                            // Only this fallback logs at error level; cancellation, DNS, timeout
                            // and refused failures stay warnings.
                            isWarning = false
                        }
                    }
                }
            }
            // The code is classified, but the message sent to Dart stays the exception's own text.
            finalErrorMsg = e.message ?: "Network request failed"
        }
        
        // 3) Complete log output for developers
        val level = if (isWarning) "WARNING" else "ERROR"
        // Log.w and Log.e share the (String, String) -> Int shape, so one reference serves every
        // line of the summary.
        val logMethod: (String, String) -> Int = if (isWarning) Log::w else Log::e
        
        logMethod("NetworkDiagnosticHandler", "[$level] Request failed:")
        logMethod("NetworkDiagnosticHandler", "  ├─ requestId: $requestId")
        logMethod("NetworkDiagnosticHandler", "  ├─ url: ${metrics.url}")
        logMethod("NetworkDiagnosticHandler", "  ├─ method: ${metrics.method}")
        logMethod("NetworkDiagnosticHandler", "  ├─ errorType: ${metrics.errorType}")
        logMethod("NetworkDiagnosticHandler", "  ├─ errorMessage: ${metrics.errorMessage}")
        logMethod("NetworkDiagnosticHandler", "  ├─ networkCheck: $networkAvailableText")
        logMethod("NetworkDiagnosticHandler", "  └─ finalErrorCode: $finalErrorCode")
        
        // 4) Return to client (same request callback, pick right channel)
        handler.mainHandler.post {
            result.error(
                finalErrorCode,
                finalErrorMsg,
                mapOf(
                    "requestId" to requestId,
                    "trace" to metrics.toMap(),
                    "networkCheck" to networkAvailableText
                )
            )
        }
        
        // This runs on the OkHttp thread, so the entry can leave the handler's maps before the
        // posted error reaches Dart.
        handler.removeRequest(requestId)
    }
    
    override fun onResponse(call: Call, response: Response) {
        try {
            metrics.statusCode = response.code
            // bytes() consumes the body, so it must be read here, before response.close() in
            // finally. A failed read is logged and rethrown, so it is reported to the client as
            // an error.
            val responseBytes = try {
                // A response without a body yields null, which becomes size 0 here and an empty
                // ByteArray in the reply.
                response.body?.bytes()
            } catch (e: Exception) {
                Log.w("NetworkDiagnosticHandler", "[WARNING] Failed to read response body: ${e.message}, requestId=$requestId")
                // Rethrowing sends control to the outer catch, which reports through
                // ErrorResultTask; the finally block still closes the response.
                throw e
            }
            metrics.responseBodySize = responseBytes?.size ?: 0
            metrics.endTime = System.currentTimeMillis()
            
            response.handshake?.let { handshake ->
                metrics.tlsVersion = handshake.tlsVersion.javaName
            }
            
            // associate keeps the last value for a repeated name, so of two Set-Cookie headers
            // only the second reaches Dart.
            val responseHeaders = response.headers.associate { it.first to it.second }
            
            // Each phase needs both timestamps; if either is missing, the phase is reported as 0
            // rather than failing.
            val dnsMs = if (metrics.dnsStartTime != null && metrics.dnsEndTime != null) {
                metrics.dnsEndTime!! - metrics.dnsStartTime!!
            } else 0L
            val tcpMs = if (metrics.connectStartTime != null && metrics.connectEndTime != null) {
                metrics.connectEndTime!! - metrics.connectStartTime!!
            } else 0L
            val tlsMs = if (metrics.secureConnectStartTime != null && metrics.secureConnectEndTime != null) {
                metrics.secureConnectEndTime!! - metrics.secureConnectStartTime!!
            } else 0L
            // Time to first byte counts from the end of sending to the start of the response: sent
            // at 1000, first response at 1180 gives 180 ms.
            val ttfbMs = if (metrics.requestEndTime != null && metrics.responseStartTime != null) {
                metrics.responseStartTime!! - metrics.requestEndTime!!
            } else 0L
            
            // Log request completion with timing breakdown
            Log.i("NetworkDiagnosticHandler", 
                "Request completed: ${metrics.method} ${metrics.url} " +
                "(status=${metrics.statusCode}, size=${metrics.responseBodySize}B, " +
                "DNS=${dnsMs}ms, TCP=${tcpMs}ms, SSL=${tlsMs}ms, TTFB=${ttfbMs}ms, " +
                "requestId=$requestId)")
            
            // Return to client (same request callback, pick right channel)
            handler.mainHandler.post {
                // This lambda runs after finally has closed the response; closing releases only
                // the body, which was already copied into responseBytes, so code and headers are
                // still readable.
                val headersLocal = response.headers
                // Splitting on "/" keeps parameters in the subtype: "application/json;
                // charset=utf-8" gives mediaType "application" and mediaSubType "json;
                // charset=utf-8", and a missing header gives two empty strings.
                val mediaTypeHeader = headersLocal["Content-Type"]
                
                result.success(
                    mapOf(
                        "requestId" to requestId,
                        "statusCode" to response.code,
                        "body" to (responseBytes ?: ByteArray(0)),
                        "headers" to responseHeaders,
                        "mediaType" to (mediaTypeHeader?.split("/")?.firstOrNull() ?: ""),
                        "mediaSubType" to (mediaTypeHeader?.split("/")?.getOrNull(1) ?: ""),
                        "trace" to metrics.toMap()
                    )
                )
            }
        } catch (e: Exception) {
            // Reached when reading or processing the response fails; unlike onFailure,
            // errorMessage may stay null here.
            metrics.errorType = e.javaClass.simpleName
            metrics.errorMessage = e.message
            metrics.endTime = System.currentTimeMillis()
            
            Log.e("NetworkDiagnosticHandler", "[ERROR] Response processing failed:")
            Log.e("NetworkDiagnosticHandler", "  ├─ requestId: $requestId")
            Log.e("NetworkDiagnosticHandler", "  ├─ errorType: ${e.javaClass.simpleName}")
            Log.e("NetworkDiagnosticHandler", "  └─ errorMessage: ${e.message}")
            
            // Return to client (same request callback, pick right channel)
            handler.mainHandler.post(ErrorResultTask(result, e, requestId, metrics))
        } finally {
            // Ensure resources are released, avoid memory leaks
            response.close()
            // Because this is in finally, the entry is removed on both the success and error
            // paths, before their posted results run.
            handler.removeRequest(requestId)
        }
    }
}
