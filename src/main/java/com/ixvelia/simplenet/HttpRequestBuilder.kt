package com.ixvelia.simplenet

import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class HttpRequestBuilder(
    val simpleNet: SimpleNetClient,
    val url: String
) {
    var method = HttpMethod.GET
    var body: String? = null
    val headers: MutableMap<String, String> = linkedMapOf()
    val queryParams: MutableMap<String, String> = linkedMapOf()
    var encrypted: Boolean = false
    var contentType: String = "application/json; charset=UTF-8"
    var encryptedContentType: String = "application/octet-stream"

    fun send(callback: ResponseCallback) {
        enqueue(
            method = method,
            body = body,
            headers = headers.toMap(),
            queryParams = if (queryParams.isEmpty()) null else queryParams,
            encrypted = encrypted,
            contentType = contentType,
            encryptedContentType = encryptedContentType,
            callback = callback,
        )
    }

    private fun enqueue(
        method: HttpMethod,
        body: String?,
        headers: Map<String, String>,
        queryParams: Map<String, String>?,
        encrypted: Boolean,
        contentType: String,
        encryptedContentType: String,
        callback: ResponseCallback
    ) {
        val finalUrl = appendQuery(url, queryParams)
        val reqBuilder = Request.Builder().url(finalUrl)

        // Merge default + explicit headers (explicit overrides defaults)
        val hdrs = simpleNet.defaultHeadersProvider() + headers
        for ((k, v) in hdrs) reqBuilder.header(k, v)

        if (method == HttpMethod.POST) {
            val bodyString = body ?: ""
            val requestBody: RequestBody =
                if (encrypted) {
                    simpleNet.encryptor.encrypt(bodyString)
                        .toRequestBody(encryptedContentType.toMediaType())
                } else {
                    bodyString.toRequestBody(contentType.toMediaType())
                }
            reqBuilder.post(requestBody)
        } else {
            reqBuilder.get()
        }

        val request = reqBuilder.build()

        var startNs =  System.nanoTime()

        val logConfig = simpleNet.logConfig
        if (logConfig.enabled) {
            logRequest(logConfig, request)
        }

        simpleNet.client.newCall(request).enqueue(ClickEvent(startNs,simpleNet,request,callback))

    }

    // Writes a readable dump of the request (line, headers, body or multipart parts) to the log
    private fun logRequest(logConfig: SimpleNetLogConfig, request: Request) {
        if (!logConfig.enabled) return
        val displayUrl = HttpLogger.formatUrl(request.url.toString())
        val sb = StringBuilder()
        val requestLine = String.format("Sending request %1\$s %2\$s ", request.method, displayUrl)
        sb.append(">>> START  ")
        sb.append(request.method)
        sb.append(" Http Request \n")
        sb.append(requestLine + " \n")
        HttpLogger.appendHeaders(sb, request.headers)
        val requestBody = request.body
        if (requestBody != null) {
            sb.append("\n")
            val type = requestBody.contentType()
            if (type != null) {
                sb.append("Content-Type : $type \n")
            }
            val contentLength = requestBody.contentLength()
            if (contentLength > 0L) {
                sb.append("Content-Length : ${requestBody.contentLength()} \n")
            }
            val multipart = requestBody as? MultipartBody
            if (multipart != null) {
                sb.append(">>> MultipartBody START \n ")
                for (part in multipart.parts) {
                    val partBody = part.body
                    val partType = partBody.contentType()?.toString()?.takeIf { it.isNotEmpty() }
                    if (partType != null) {
                        val lower = partType.lowercase(Locale.getDefault())
                        if (lower.contains("text") || lower.contains("application/json")) {
                            sb.append(HttpLogger.bodyToString(partBody) + " \n")
                            continue
                        }
                    }
                    sb.append("other-media-type")
                    sb.append(partBody.contentType().toString())
                    sb.append("can not print to log \n")
                }
                sb.append(">>> MultipartBody END \n ")
            } else {
                sb.append(">>> Body START \n ")
                sb.append(HttpLogger.bodyToString(requestBody) + " \n")
                sb.append(">>> Body END")
            }
        }
        val message = sb.append("\n>>> END ${request.method} Request").toString()
        HttpLogger.printLog(
            logConfig,
            String.format(">>>Continue request %1\$s %2\$s >>> Continue Body \n", request.method, displayUrl),
            message
        )
    }

    private fun appendQuery(url: String, params: Map<String, String>?): String {
        if (params.isNullOrEmpty()) return url
        val q = params.entries.joinToString("&", transform = QueryParamEncoder)
        val sep = if (url.contains("?")) "&" else "?"
        return "$url$sep$q"
    }
}
