/*
 * Performs the HTTP posts for widget reporting over one OkHttp client with 30-second connect, read
 * and write timeouts. The string overload fires an asynchronous JSON post and ignores its outcome,
 * while the byte-array overload blocks on an octet-stream post with app headers and returns the
 * body text.
 */
package com.ixvelia.welmevel.appwidget.network

import com.ixvelia.welmevel.appwidget.network.interfaces.IDataReporter
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import service.LoginService
import java.io.IOException
import java.util.ServiceLoader
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class DefaultSender : IDataReporter {
    private val client = OkHttpClient
        .Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    override fun send(url: String, content: String) {
        try {
            val body = content.toRequestBody("application/json".toMediaTypeOrNull())
            val request: Request = Request.Builder()
                .url(url)
                .post(body)
                .build()

            val call = client.newCall(request)
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {


                }

                override fun onResponse(call: Call, response: Response) {
                    response.close()


                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This call blocks, so it has to run off the main thread, as DataSender's pool does.
     */
    override fun send(url: String, byte: ByteArray): String {
        try {
            // With no LoginService provider, the token header is sent as an empty string.
            val token =
                ServiceLoader.load(LoginService::class.java)
                    .firstOrNull()
                    ?.let { (it as LoginInterfaceImpl).getUserToken() }
                    ?: ""
            val timeZone = TimeZone.getDefault().id
            val locale = LocaleProvider.locale()
            val request = Request.Builder()
                .header("WelmeVel-AppVersion", AppContextHolder.appVersion())
                .header("WelmeVel-Platform", "android")
                .header("WelmeVel-Token", token)
                .header("WelmeVel-TimeZone", timeZone)
                .header("WelmeVel-Locale", locale ?: "en-HK")
                .url(url)
                .post(byte.toRequestBody("application/octet-stream".toMediaType()))
                .build()
            // Any exception here, such as a failed connect or a timeout, is printed and leads to
            // the empty result at the end.
            val execute = client.newCall(request).execute()
            val code = execute.code
            val string = execute.body?.string()
            // The body is read before closing, because closing the response releases it.
            execute.close()
            // Only status 200 counts as success; other codes return an empty string, and a 200
            // with no body returns the text null from the template.
            if (code == 200) {
                return "$string"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
