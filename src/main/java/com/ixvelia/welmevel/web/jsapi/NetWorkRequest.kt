/*
 * Sends JSON POST requests. request hands work to AppWebHandler, and requestInner builds the
 * request through AppHelper, adds headers and enqueues it with an OkHttp Callback. The outcome
 * goes to NetWorkRequestCallback. Negative codes mark local failures, and positive codes are HTTP
 * statuses.
 */
package com.ixvelia.welmevel.web.jsapi

import app.bridge2.AppHelper
import com.ixvelia.welmevel.web.WebLog
import com.ixvelia.welmevel.web.kit.AppWebHandler

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class NetWorkRequest {
    companion object {
        private const val TAG = "NetWorkRequest"

        @JvmStatic
        fun request(
            url: String,
            postString: String,
            headerMap: Map<String, String>?,
            urlPath: String?,
            callback: NetWorkRequestCallback
        ) {
            AppWebHandler.post {
                requestInner(url, postString, headerMap, urlPath, callback)
            }
        }

        private fun requestInner(
            url: String,
            postString: String,
            headerMap: Map<String, String>?,
            urlPath: String?,
            callback: NetWorkRequestCallback
        ) {
            try {
                // The address is url followed directly by urlPath, with no separator inserted.
                val request = AppHelper.createPostRequest(url + urlPath)
                request.json(postString)

                // header
                if (!headerMap.isNullOrEmpty()) {
                    headerMap.forEach {
                        val (key, value) = it
                        WebLog.e(
                            TAG + "_headerMap", "bodyRequest.addHeader key:" + key + " value:" + value
                        )
                        request.addHeader(key, value)
                    }
                }
                // If building or enqueueing throws, the outer catch reports -10. Network errors
                // report -3, a null body -2, and body reading or handling errors -1.
                request.enqueue(object : Callback {

                    override fun onFailure(call: Call, e: IOException) {
                        e.printStackTrace()
                        callback.onFail(-3, e.message)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        if (response.isSuccessful) {
                            // 请求成功
                            response.body?.let { requestBody ->
                                try {
                                    val string = requestBody.string()
                                    // This local map shadows the request headers. Only
                                    // Simple-Timestamp and Simple-TraceId are passed on, each ""
                                    // when missing, and Sign is only logged.
                                    val headerMap = HashMap<String, String?>()
                                    val simple_timestamp = response.header("Simple-Timestamp", "")
                                    headerMap["Simple-Timestamp"] = simple_timestamp
                                    val simple_trace = response.header("Simple-TraceId", "");
                                    headerMap["Simple-TraceId"] = simple_trace
                                    val response_sign = response.header("Sign", "")
                                    WebLog.e(TAG, "string:$string")
                                    WebLog.e(TAG, "headerMap:$headerMap")
                                    WebLog.e(TAG, "---> response_sign:$response_sign")
                                    // An exception thrown by onSuccess itself is caught below and
                                    // also reported as onFail(-1).
                                    callback.onSuccess(string, headerMap)
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                    callback.onFail(-1, e.message)
                                }
                            } ?: callback.onFail(-2, "body==null")
                        } else {
                            // 请求失败，状态码为错误码
                            response.close()
                            // Closing releases the unread body, and code and message remain
                            // readable afterwards.
                            callback.onFail(response.code, response.message)
                        }
                    }
                })
            } catch (e: Throwable) {
                e.printStackTrace()
                // Appending "" turns a null message into the text "null", so onFail always gets a
                // non-null string here.
                callback.onFail(-10, e.message + "")
            }
        }
    }

    /**
     * Exactly one of these methods is called per request, from whichever path finishes it.
     */
    interface NetWorkRequestCallback {
        fun onSuccess(body: String, headerMap: Map<String, String?>)
        fun onFail(code: Int, error: String?)
    }
}
