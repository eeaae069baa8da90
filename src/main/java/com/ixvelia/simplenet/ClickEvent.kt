package com.ixvelia.simplenet

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * Completes one request sent by HttpRequestBuilder: logs the answer when logging is on, and hands
 * the callback the status, body and message; a 2xx answer is a success, anything else or a
 * transport error a failure (code -1 when no answer came).
 */
internal class ClickEvent(
    private val startNs: Long,
    private val simpleNet: SimpleNetClient,
    private val request: Request,
    private val callback: ResponseCallback
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        val config = simpleNet.logConfig
        if (config.enabled) {
            HttpLogger.printLog(
                config, "<<< Continue failure ",
                "<<< FAILED ${request.method} ${HttpLogger.formatUrl(request.url.toString())} " +
                    "(${tookMs()} ms) ${e.javaClass.simpleName}: ${e.message}"
            )
        }
        callback.onFail(HttpResult(-1, null, e.message))
    }

    override fun onResponse(call: Call, response: Response) {
        val body = response.use { it.body?.string() }
        val config = simpleNet.logConfig
        if (config.enabled) {
            val sb = StringBuilder()
            sb.append("<<< START ${request.method} Http Response \n")
            sb.append("${response.code} ${HttpLogger.formatUrl(request.url.toString())} (${tookMs()} ms) \n")
            HttpLogger.appendHeaders(sb, response.headers)
            sb.append(">>> Body START \n ").append(body).append(" \n>>> Body END")
            HttpLogger.printLog(config, "<<< Continue response >>> Continue Body \n", sb.toString())
        }
        val result = HttpResult(response.code, body, response.message)
        if (response.isSuccessful) callback.onSuccess(result) else callback.onFail(result)
    }

    private fun tookMs(): Long = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
}
