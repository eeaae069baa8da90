package app.request

import android.text.TextUtils
import app.net.ConnectionConfigurer
import app.net.Source
import app.tls.RequestResult
import app.tls.SdkConfig
import network.BaseRequest2
import network.PostRequest
import java.io.BufferedWriter
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPOutputStream

/**
 * The fraud SDK's request queue (the TLS request dispatcher role of app.request.RequestDispatcher,
 * kind 17): runs each request on a scheduled pool, retries a failed attempt on the same host with
 * a growing delay until the host's attempt limit, then moves on to the request's next host, and
 * hands the final result to the request's callback.
 */
class SdkRequestDispatcher(@JvmField val config: SdkConfig, @JvmField val connector: HttpsConnector) {
    /** Requests submitted and not yet finished. */
    @JvmField
    val pending = AtomicInteger(0)

    // A configured thread count of zero or less still yields a one-thread scheduler.
    private val executor: ScheduledExecutorService =
        Executors.newScheduledThreadPool(if (config.threadPoolSize() > 0) config.threadPoolSize() else 1)

    /**
     * The count is raised before submitting so it already covers the task when it starts. It is
     * lowered again if the executor rejects it.
     */
    fun enqueue(request: BaseRequest2) {
        try {
            pending.incrementAndGet()
            executor.submit { executeRequest(request) }
        } catch (e: Exception) {
            pending.decrementAndGet()
        }
    }

    /**
     * Runs the request again after a delay that grows with the failures already counted on the
     * current host.
     */
    fun scheduleRetry(request: BaseRequest2) {
        pending.incrementAndGet()
        try {
            val attempts = (request.steps[request.stepIndex.get()] as Source).getCounter().get()
            // Exponential backoff based on the attempts made against the current host
            val delayMs = (1000L * Math.pow(config.retryBackoffMultiplier().toDouble(), attempts.toDouble())).toLong()
            executor.schedule({ executeRequest(request) }, delayMs, TimeUnit.MILLISECONDS)
        } catch (e: Throwable) {
            // If scheduling throws, the retry never runs, so the callback gets a failure result
            // and the pending count is lowered here.
            try {
                request.callback?.onResult(request, RequestResult("Failed to schedule retry", e))
            } finally {
                pending.decrementAndGet()
            }
        }
    }

    // Retries on the current host until its attempt limit, then moves on to the next host;
    // delivers the result once it succeeds or no host is left
    fun handleResult(request: BaseRequest2, result: RequestResult) {
        try {
            var deliver = result.isSuccessful()
            if (!deliver) {
                val hostIndex = request.stepIndex
                // The failed host's counter is raised before comparing, so maxRetries counts this
                // failure.
                if ((request.steps[hostIndex.get()] as Source).getCounter().incrementAndGet() >= config.maxRetries()) {
                    val next = hostIndex.get() + 1
                    if (next >= request.steps.size) {
                        deliver = true
                    } else {
                        hostIndex.set(next)
                    }
                }
                if (!deliver) {
                    scheduleRetry(request)
                }
            }
            if (deliver) {
                request.callback?.onResult(request, result)
            }
        } finally {
            // Runs even if the callback throws, so the pending count drops once per handled
            // result.
            pending.decrementAndGet()
        }
    }

    // Opens the connection for the request, writes the JSON body of POST requests and hands the
    // outcome to handleResult
    fun executeRequest(request: BaseRequest2) {
        val result = try {
            val listener = ConnectionConfigurer(this, request)
            val url = request.resolveCurrent()
            val connection = if (request.method.ordinal != 1) {
                connector.openConnection(url).also { HttpsConnector.applyHeaders(it, request.params) }
            } else {
                connector.openPostConnection(url, request.params)
            }
            listener.applyConnectTimeout(connection)
            if (request.method.ordinal == 1) {
                // The body is gzip-compressed only when the connection already requests that
                // Content-Encoding.
                val stream: OutputStream = if (TextUtils.equals("gzip", connection.getRequestProperty("Content-Encoding")))
                    GZIPOutputStream(connection.outputStream) else connection.outputStream
                // Closing the writer closes the stream, which for gzip also writes the trailer.
                BufferedWriter(OutputStreamWriter(stream, StandardCharsets.UTF_8)).use { writer ->
                    (request as? PostRequest)?.body?.let { writer.write(it.toString()) }
                }
            }
            try {
                RequestResult(connection).also { listener.recordCertificateHash(connection) }
            } finally {
                connection.disconnect()
            }
        } catch (e: Throwable) {
            RequestResult("Error queuing request", e)
        }
        handleResult(request, result)
    }
}
