/*
 * Builds HTTP requests through AppHelper from loose bridge arguments and launches sending them on
 * Dispatchers.IO. request, fetch and fetchFlutter share one pipeline. Each validates the method,
 * with the last two also rejecting a blank path, then joins host and path with buildUrl. A POST
 * gets a JSON body that may be merged with params and optionally encrypted, while a GET gets
 * params added one by one. Hidden headers are applied first, then plain headers. The three differ
 * only in validation and in how the outcome is reported: a NativeCallback, a string lambda, or a
 * Flutter ResultCallback. headersToJson serves HttpResultCallback.
 */
package com.ixvelia.welmevel.nativeability

import com.ixvelia.welmevel.flutter.plugin.ResultCallback
import com.ixvelia.network.request.MediaConst
import kotlin.text.r_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Headers
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.bridge2.AppHelper
import java.net.URLDecoder
import java.net.URLEncoder

object NetworkUtils {
    /**
     * A header name that appears several times collapses into one key with its values joined by
     * commas, e.g. two Set-Cookie lines a=1 and b=2 give "a=1,b=2".
     */
    fun headersToJson(headers: Headers): JSONObject {
        val json = JSONObject()
        headers.names().forEach { name ->
            json.put(name, headers.values(name).joinToString(","))
        }
        return json
    }

    // 构建完整的 URL
    fun buildUrl(host: String?, path: String): String {
        if (host.isNullOrEmpty()) {
            // Without a host only the trimmed path is returned, with no scheme, e.g. "/v1/x/"
            // becomes "v1/x".
            return path.trim('/')
        }

        // protocol 统一使用 https
        val protocol = if (host.startsWith("http://") || host.startsWith("https://")) {
            "https://"
        } else {
            "https://"
        }

        // 确保 host 没有尾部斜杠
        val normalizedHost = host.replace(Regex("^https?://"), "").trimEnd('/')

        // 确保 path 没有前后斜杠
        val normalizedPath = path.trim('/')

        // 构建完整的 URL
        return protocol + normalizedHost + if (normalizedPath.isNotEmpty()) "/$normalizedPath" else ""
    }

    // 公共方法：发送请求
    fun request(
        path: String,
        host: String?,
        method: String,
        bodyJson: String?,
        encryptKey: String?,
        headers: JSONObject?,
        hiddenHeaders: JSONObject?,
        params: JSONObject?,
        nativeCallback: NativeCallback
    ) {
        // Only get and post, in any letter case, are accepted; anything else reports -1 with an
        // empty message through onFail and builds nothing. Unlike fetch and fetchFlutter, a blank
        // path is not rejected here.
        if (!method.equals("get", true) && !method.equals("post", true)) {
            nativeCallback.onFail(-1, "")
            return
        }
        val m = method.equals("post", true)
        val requestUrl = buildUrl(host, path)
        val request = if (m) {
            AppHelper.createPostRequest(requestUrl).apply {
                // With no params the raw bodyJson string is passed to json() unchanged, even when
                // it is null.
                if (params == null || params.length() == 0) {
                    json(bodyJson)
                } else {
                    // Keys of bodyJson are copied first and params are written after, so params
                    // wins on a shared key, e.g. body {"a":1,"b":2} and params {"b":3} send
                    // {"a":1,"b":3}. If bodyJson is null or not a JSON object, only params are
                    // sent.
                    val jsonParams = JSONObject()
                    try {
                        if (bodyJson != null) {
                            JSONObject(bodyJson).keys().forEach { key ->
                                jsonParams.put(key, JSONObject(bodyJson).get(key))
                            }
                        }
                    } catch (e: Exception) {

                    }
                    params.keys().forEach { key ->
                        jsonParams.put(key, params.get(key))
                    }
                    setBody(jsonParams.toString().toRequestBody(MediaConst.JSON))
                }
                // Both encryption setters are called only for a non-null, non-empty key.
                if (!encryptKey.isNullOrEmpty()) {
                    setEncryptKey(encryptKey)
                    setEncryptSwitch(true)
                }
            }
        } else {
            // A GET ignores bodyJson and encryptKey. Each param value is turned into text with
            // toString, so a nested object travels as its JSON text.
            val r = AppHelper.createGetRequest(requestUrl)
            params?.let {
                if (it.length() != 0) {
                    it.keys().forEach { key ->
                        r.param(key, it.get(key).toString())
                    }
                }
            }
            r
        }

        hiddenHeaders?.let {
            if (it.length() != 0) {
                it.keys().forEach { key ->
                    val value = it.get(key).toString()
                    // A Cookie value is URL-decoded and then URL-encoded, so raw and
                    // already-encoded input both end up encoded once, e.g. "a b" and "a%20b" both
                    // become "a+b". A malformed % escape makes URLDecoder throw before anything is
                    // sent.
                    request.setHeader(
                        key,
                        if (key.equals("Cookie", true))
                            URLEncoder.encode(URLDecoder.decode(value, "UTF-8"), "UTF-8")
                        else
                            value
                    )
                }
                // Called once, after all hidden headers, and only when there was at least one.
                request.setHideHeader(true)
            }
        }

        // Plain headers come after the hidden ones, so a key present in both gets setHeader called
        // again with the plain value last.
        headers?.let {
            it.keys()?.forEach { key ->
                request.setHeader(key, it.get(key).toString())
            }
        }

        // The built request and nativeCallback go to requestHandlerEnqueue in a new coroutine, so
        // this method returns without waiting for the send.
        CoroutineScope(Dispatchers.IO).launch {
            requestHandlerEnqueue(request, nativeCallback)
        }
    }

    // 公共方法：发送请求
    fun fetch(
        path: String,
        host: String?,
        method: String,
        bodyJson: String?,
        encryptKey: String?,
        headers: JSONObject?,
        hiddenHeaders: JSONObject?,
        params: JSONObject?,
        callback: (result: String) -> Unit
    ) {
        // 验证 path
        if (path.trim().isEmpty()) {
            // A blank or whitespace-only path is rejected first, through r_2.r with null, "invalid
            // params" and 1; a bad method below reports the same values.
            callback(r_2.r(null, "invalid params", 1))
            return
        }

        // 验证 method
        if (!method.equals("get", true) && !method.equals("post", true)) {
            callback(r_2.r(null, "invalid params", 1))
            return
        }
        val m = method.equals("post", true)
        val requestUrl = buildUrl(host, path)

        val request = if (m) {
            AppHelper.createPostRequest(requestUrl).apply {
                if (params == null || params.length() == 0) {
                    json(bodyJson)
                } else {
                    val jsonParams = JSONObject()
                    try {
                        // bodyJson may be null here, in which case the merge sends params alone.
                        if (bodyJson != null) {
                            JSONObject(bodyJson).keys().forEach { key ->
                                jsonParams.put(key, JSONObject(bodyJson).get(key))
                            }
                        }
                    } catch (e: Exception) {

                    }
                    params.keys().forEach { key ->
                        jsonParams.put(key, params.get(key))
                    }
                    setBody(jsonParams.toString().toRequestBody(MediaConst.JSON))
                }
                if (!encryptKey.isNullOrEmpty()) {
                    setEncryptKey(encryptKey)
                    setEncryptSwitch(true)
                }
            }
        } else {
            val r = AppHelper.createGetRequest(requestUrl)
            params?.let {
                if (it.length() != 0) {
                    it.keys().forEach { key ->
                        r.param(key, it.get(key).toString())
                    }
                }
            }
            r
        }

        hiddenHeaders?.let { ho ->
            if (ho.length() != 0) {
                ho.keys().forEach { key ->
                    val value = ho.get(key).toString()

                    request.setHeader(
                        key,
                        if (key.equals("Cookie", true))
                            URLEncoder.encode(URLDecoder.decode(value, "UTF-8"), "UTF-8")
                        else
                            value
                    )
                }
                request.setHideHeader(true)
            }
        }

        headers?.let { ho ->
            ho.keys()?.forEach { key ->
                request.setHeader(key, ho.get(key).toString())
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            // The dispatch is the same as in request, but the string callback is handed to
            // fetchEnqueue.
            fetchEnqueue(request, callback)
        }
    }

    // 公共方法：发送请求
    internal fun fetchFlutter(
        path: String,
        host: String?,
        method: String,
        bodyJson: String,
        encryptKey: String?,
        headers: JSONObject?,
        hiddenHeaders: JSONObject?,
        params: JSONObject?,
        callback: ResultCallback
    ) {
        // 验证 path
        if (path.trim().isEmpty()) {
            // The validation matches fetch, with failures reported through ResultCallback.invoke.
            callback.invoke(r_2.r(null, "invalid params", 1))
            return
        }

        // 验证 method
        if (!method.equals("get", true) && !method.equals("post", true)) {
            callback.invoke(r_2.r(null, "invalid params", 1))
            return
        }
        val m = method.equals("post", true)
        // A null or empty host yields a URL with no scheme (resolved against the configured host).
        val requestUrl = buildUrl(host, path)

        val request = if (m) {
            AppHelper.createPostRequest(requestUrl).apply {
                if (params == null || params.length() == 0) {
                    json(bodyJson)
                } else {
                    val jsonParams = JSONObject()
                    try {
                        // bodyJson is non-null in this variant, so it is parsed without a null
                        // check; text that is not a JSON object still leaves only params in the
                        // body.
                        JSONObject(bodyJson).keys().forEach { key ->
                            jsonParams.put(key, JSONObject(bodyJson).get(key))
                        }
                    } catch (e: Exception) {
                    }
                    params.keys().forEach { key ->
                        jsonParams.put(key, params.get(key))
                    }
                    setBody(jsonParams.toString().toRequestBody(MediaConst.JSON))
                }

                if (!encryptKey.isNullOrEmpty()) {
                    setEncryptKey(encryptKey)
                    setEncryptSwitch(true)
                }
            }
        } else {
            val r = AppHelper.createGetRequest(requestUrl)
            params?.let {
                if (it.length() != 0) {
                    it.keys().forEach { key ->
                        r.param(key, it.get(key).toString())
                    }
                }
            }
            r
        }

        hiddenHeaders?.let { ho ->
            if (ho.length() != 0) {
                ho.keys().forEach { key ->
                    val value = ho.get(key).toString()

                    request.setHeader(
                        key,
                        if (key.equals("Cookie", true))
                            URLEncoder.encode(URLDecoder.decode(value, "UTF-8"), "UTF-8")
                        else
                            value
                    )
                }
                request.setHideHeader(true)
            }
        }

        headers?.let { ho ->
            ho.keys()?.forEach { key ->
                request.setHeader(key, ho.get(key).toString())
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            // fetchFlutterEnqueue receives the Flutter ResultCallback, so the outcome is not
            // reported here.
            fetchFlutterEnqueue(request, callback)
        }
    }
}
