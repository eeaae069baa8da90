package com.ly.app.cashier

import io.flutter.plugin.common.MethodChannel.Result

/**
 * Answers a diagnostic request whose response could not be read: the error code
 * RESPONSE_PROCESSING_ERROR with the exception message, the request id and the trace so far.
 */
class ErrorResultTask(
    private val result: Result,
    private val error: Exception,
    private val requestId: String,
    private val metrics: NetworkTraceData
) : Runnable {
    override fun run() {
        result.error(
            "RESPONSE_PROCESSING_ERROR",
            error.message ?: error.javaClass.simpleName,
            mapOf("requestId" to requestId, "trace" to metrics.toMap())
        )
    }
}
