package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.welmevel.web.kit.AppWebKit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/** Downloads a page's image into the app's files (files/web_download/) and answers its path. */
class FileDownloadManager private constructor() {
    private val client = OkHttpClient()

    /** Codes: -1 bad url, -3 request failed, the HTTP code for a non-2xx reply, -4 not written. */
    fun downloadImage(url: String, callback: DownloadSaveCallBack) {
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            callback.onFailure(-1, "invalid url: $url")
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback.onFailure(-3, e.message)

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    if (!it.isSuccessful) {
                        callback.onFailure(it.code, it.message)
                        return
                    }
                    try {
                        val dir = File(AppWebKit.get().filesDir, "web_download").apply { mkdirs() }
                        val name = url.substringBefore('?').substringAfterLast('/').ifBlank { "image" }
                        val file = File(dir, System.currentTimeMillis().toString() + "_" + name)
                        file.writeBytes(it.body!!.bytes())
                        callback.onSuccess(file.absolutePath)
                    } catch (e: Exception) {
                        callback.onFailure(-4, e.message)
                    }
                }
            }
        })
    }

    companion object {
        private val shared by lazy { FileDownloadManager() }

        @JvmStatic
        fun getInstance(): FileDownloadManager = shared
    }
}
