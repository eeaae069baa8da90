package com.ly.app.cashier

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import io.flutter.plugin.common.MethodChannel.Result
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.ConnectionPool
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import io.flutter.plugin.common.MethodChannel

/**
 * Network diagnostic handler
 * Runs OkHttp requests over HTTP/2 with a shared connection pool and dispatcher
 */
class NetworkDiagnosticHandler(
    channel: MethodChannel,
    internal val context: Context
) {
    /**
     * Every asynchronous result is posted to the main looper rather than delivered from OkHttp
     * threads.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Both maps are keyed by requestId. A repeated id replaces the earlier entries.
     */
    internal val activeRequests = ConcurrentHashMap<String, NetworkTraceData>()
    internal val activeCalls = ConcurrentHashMap<String, Call>()
    
    // Configurable timeout - supports runtime configuration (volatile ensures visibility)
    @Volatile private var connectTimeoutSec = 16  // Connection timeout: 16 seconds
    @Volatile private var readTimeoutSec = 16      // Read timeout: 16 seconds
    @Volatile private var writeTimeoutSec = 16     // Write timeout: 16 seconds
    
    // Per-timeout client cache to reduce OkHttp builder pressure
    private val clientCache = ConcurrentHashMap<Int, OkHttpClient>()

    // Shared connection pool and dispatcher for all clients
    private companion object {
        // Shared by every handler instance and every client built here. That includes the 64 total
        // and 8 per-host request limits, which apply across all timeout buckets. Up to 5 idle
        // connections are kept for 5 minutes.
        val connectionPool = ConnectionPool(5, 5, TimeUnit.MINUTES)
        val dispatcher = okhttp3.Dispatcher().apply {
            maxRequests = 64             // Maximum concurrent requests
            maxRequestsPerHost = 8       // Maximum concurrent requests per host
        }
    }

    // Reuse a single OkHttpClient instance with configurable timeouts (Volatile for runtime configuration)
    @Volatile private var client: OkHttpClient = buildClient()
    
    /**
     * Remove completed request
     */
    fun removeRequest(requestId: String) {
        activeRequests.remove(requestId)
        activeCalls.remove(requestId)
    }
    
    /**
     * Configure network timeout settings
     * @param connectTimeout Connection timeout in seconds
     * @param readTimeout Read timeout in seconds
     * @param writeTimeout Write timeout in seconds
     * @return true if configuration successful
     */
    fun configureTimeouts(connectTimeout: Int, readTimeout: Int, writeTimeout: Int): Boolean {
        return try {
            // Any non-positive value rejects the whole update, and none of the three fields
            // change.
            if (connectTimeout <= 0 || readTimeout <= 0 || writeTimeout <= 0) {
                Log.w("NetworkDiagnosticHandler", "Invalid timeout values: connect=$connectTimeout, read=$readTimeout, write=$writeTimeout")
                return false
            }
            
            connectTimeoutSec = connectTimeout
            readTimeoutSec = readTimeout
            writeTimeoutSec = writeTimeout
            
            // Rebuild OkHttp client with new timeout settings
            client = buildClient()
            
            // Clear timeout client cache since base timeouts changed
            clientCache.clear()
            
            Log.i("NetworkDiagnosticHandler", "Timeout configuration updated: connect=${connectTimeout}s, read=${readTimeout}s, write=${writeTimeout}s")
            true
        } catch (e: Exception) {
            Log.e("NetworkDiagnosticHandler", "Failed to configure timeouts: ${e.message}")
            false
        }
    }
    
    /**
     * Build OkHttpClient with current timeout settings
     */
    private fun buildClient(): OkHttpClient {
        // Every client shares the companion pool and dispatcher. OkHttp requires HTTP_1_1 to be
        // listed alongside HTTP_2.
        return OkHttpClient.Builder()
            .connectionPool(connectionPool)
            .dispatcher(dispatcher)
            .connectTimeout(connectTimeoutSec.toLong(), TimeUnit.SECONDS)
            .readTimeout(readTimeoutSec.toLong(), TimeUnit.SECONDS)
            .writeTimeout(writeTimeoutSec.toLong(), TimeUnit.SECONDS)
            .protocols(listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))
            .eventListenerFactory(CashierChannelDispatcher(this, 3))
            .build()
    }
    
    /**
     * Build timed client for specific timeout - using shared pool to avoid resource leakage
     */
    private fun clientForTimeout(timeoutMs: Int): OkHttpClient {
        // Round up to the next 5-second bucket
        val bucketMs = (timeoutMs / 5000 + 1) * 5000

        // The bucket always rounds up past the value: 12000 gives 15000, and an exact 15000 gives
        // 20000. The 100..300000 range allows at most 61 buckets (5000..305000). All three
        // timeouts come from the bucket, so the base seconds never reach executeRequest calls.
        // Under contention getOrPut may run the builder more than once, but only one client is
        // kept.
        return clientCache.getOrPut(bucketMs) {
            // Use newBuilder() to share connection pool and dispatcher, avoiding resource leakage
            client.newBuilder()
                .connectTimeout(bucketMs.toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(bucketMs.toLong(), TimeUnit.MILLISECONDS)
                .writeTimeout(bucketMs.toLong(), TimeUnit.MILLISECONDS)
                .build()
        }
    }

    /**
     * Handle network requests and return standardized responses
     */
    fun executeRequest(
        requestId: String,
        url: String,
        method: String,
        headers: Map<String, String>,
        body: ByteArray?,
        timeoutMs: Int,
        traceparent: String?,
        result: Result
    ) {
        // Validation failures report synchronously on the calling thread, before anything is
        // tracked.
        try {
            // Parameter validation
            if (requestId.isEmpty()) {
                Log.e("NetworkDiagnosticHandler", "Error: requestId is empty")
                // The details are null because there is no id to echo.
                result.error(
                    "INVALID_PARAMETER",
                    "requestId cannot be empty",
                    null
                )
                return
            }
            
            if (url.isEmpty()) {
                Log.e("NetworkDiagnosticHandler", "Error: URL is empty for requestId=$requestId")
                result.error(
                    "INVALID_PARAMETER",
                    "URL cannot be empty",
                    mapOf("requestId" to requestId)
                )
                return
            }
            
            // URL format validation
            try {
                // java.net.URL only checks for a known protocol. Non-http(s) schemes pass here and
                // fail in Request.Builder.url, which reports REQUEST_ERROR.
                URL(url)
            } catch (e: Exception) {
                Log.e("NetworkDiagnosticHandler", "Error: Invalid URL=$url for requestId=$requestId")
                result.error(
                    "INVALID_URL",
                    "Invalid URL: $url",
                    mapOf("requestId" to requestId, "url" to url)
                )
                return
            }
            
            if (method.isEmpty()) {
                Log.e("NetworkDiagnosticHandler", "Error: HTTP method is empty for requestId=$requestId")
                result.error(
                    "INVALID_PARAMETER",
                    "HTTP method cannot be empty",
                    mapOf("requestId" to requestId)
                )
                return
            }
            
            // Timeout range check
            val safeTimeout = when {
                // Out-of-range values are replaced rather than clamped. Both 50 and 400000 become
                // 30000, which maps to the 35000 bucket.
                timeoutMs < 100 -> {
                    Log.w("NetworkDiagnosticHandler", "Warning: timeout=$timeoutMs too small for requestId=$requestId, using 30000ms")
                    30000
                }
                timeoutMs > 300000 -> {
                    Log.w("NetworkDiagnosticHandler", "Warning: timeout=$timeoutMs too large for requestId=$requestId, using 30000ms")
                    30000
                }
                else -> timeoutMs
            }
            
            // Log request start
            Log.i("NetworkDiagnosticHandler", "Starting request: $method $url (requestId=$requestId, timeout=${safeTimeout}ms)")
            
            // Create trace data
            val trace = NetworkTraceData(
                requestId = requestId,
                url = url,
                method = method,
                traceparent = traceparent
            )
            // The id is tracked before the call is built. The catch below untracks it if building
            // or enqueueing throws.
            activeRequests[requestId] = trace
            
            // Build OkHttp request
            try {
                val requestBuilder = Request.Builder()
                    .url(url)
                    .tag(requestId) // Use requestId as tag
                
                // Add headers
                headers.forEach { (key, value) ->
                    requestBuilder.addHeader(key, value)
                }
                
                // Add body for requests that can have one
                val requestBody = if (body != null && body.isNotEmpty()) {
                    // Use Content-Type from headers if available, otherwise default to application/octet-stream
                    val contentType = headers["Content-Type"] ?: "application/octet-stream"
                    // The lookup is case-sensitive, so a lowercase "content-type" key falls back
                    // to application/octet-stream. An unparsable type leaves the body without a
                    // media type.
                    body.toRequestBody(contentType.toMediaTypeOrNull())
                } else {
                    null
                }
                
                // Set the method and body on the builder
                when (method.uppercase()) {
                    "POST" -> requestBuilder.post(requestBody ?: "".toRequestBody(null))
                    "PUT" -> requestBuilder.put(requestBody ?: "".toRequestBody(null))
                    "PATCH" -> requestBuilder.patch(requestBody ?: "".toRequestBody(null))
                    "DELETE" -> if (requestBody != null) requestBuilder.delete(requestBody) else requestBuilder.delete()
                    "GET" -> requestBuilder.get()
                    "HEAD" -> requestBuilder.head()
                    else -> requestBuilder.method(method, requestBody) // fallback
                }
                
                // OkHttp rejects POST, PUT and PATCH without a body, which is why they get an
                // empty one. Unlisted methods keep their original case and may also throw here;
                // any such throw reaches the catch below.
                val request = requestBuilder.build()
                trace.requestBodySize = body?.size ?: 0
                
                // Enqueue the call and keep track of it
                val okCall = clientForTimeout(safeTimeout).newCall(request)
                // The call is stored before enqueue, so a fast callback's removeRequest cannot run
                // ahead of the insert.
                activeCalls[requestId] = okCall
                okCall.enqueue(RequestCallback(trace, this, requestId, result))
            } catch (e: Exception) {
                // 2) Request error logging
                trace.errorType = e.javaClass.simpleName
                trace.errorMessage = e.message
                trace.endTime = System.currentTimeMillis()
                Log.e("NetworkDiagnosticHandler", "[ERROR] Request creation failed:")
                Log.e("NetworkDiagnosticHandler", "  ├─ requestId: $requestId")
                Log.e("NetworkDiagnosticHandler", "  ├─ url: $url")
                Log.e("NetworkDiagnosticHandler", "  ├─ errorType: ${e.javaClass.simpleName}")
                Log.e("NetworkDiagnosticHandler", "  └─ errorMessage: ${e.message}")
                // 3) Return to client
                result.error(
                    "REQUEST_ERROR",
                    e.message ?: "Request creation failed",
                    mapOf(
                        "requestId" to requestId,
                        "url" to url,
                        "errorType" to e.javaClass.simpleName,
                        "trace" to trace.toMap()
                    )
                )
                // On this path no call was enqueued, so RequestCallback never untracks the id.
                removeRequest(requestId)
            }
            
        } catch (e: Exception) {
            // Anything thrown outside the inner try, including by the inner catch, is reported as
            // FATAL_ERROR without request details.
            Log.e("NetworkDiagnosticHandler", "Fatal error in request(): ${e.message}")
            result.error("FATAL_ERROR", e.message ?: "Unknown error", null)
        }
    }
}
