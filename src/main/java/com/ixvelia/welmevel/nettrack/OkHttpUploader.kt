/*
 * Sends JSON payloads by HTTP POST through an OkHttpClient that is built on first use, with
 * 30-second connect, read and write timeouts. postJson enqueues the request and returns at once.
 * The response is closed and failures are discarded silently.
 */
package com.ixvelia.welmevel.nettrack

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class OkHttpUploader : NetTrackObserver {

    /**
     * Built on first read under a lock on the class; the second null check inside the lock keeps
     * concurrent first reads from building two clients.
     */
    var httpClient: OkHttpClient? = null
        get() {
            if (field == null) {
                // 防止并发
                synchronized(OkHttpUploader::class.java) {
                    if (field == null) {
                        val builder = OkHttpClient().newBuilder()
                        builder.connectTimeout(30, TimeUnit.SECONDS) // 连接超时
                        builder.readTimeout(30, TimeUnit.SECONDS) // 读取超时
                        builder.writeTimeout(30, TimeUnit.SECONDS) // 写入超时
                        field = builder.build()
                    }
                }
            }

            return field
        }

    fun postJson(json: String, url: String) {
        try {
            val request: Request = Request.Builder().url("https://log.example/SDKSaveNetworkMonitor").post(
                json.toRequestBody("application/json".toMediaTypeOrNull())
            ).build()
            // enqueue runs the call on OkHttp's dispatcher threads, so both callbacks run on those
            // threads and not on the caller's thread.
            httpClient!!.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                }

                override fun onResponse(call: Call, response: Response) {
                    // Closing the response frees its connection for reuse; the body is never read.
                    response.close()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
