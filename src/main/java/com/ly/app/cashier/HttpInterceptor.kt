package com.ly.app.cashier

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/** Logs each cashier translation download: method, URL, status and time taken. */
class HttpInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.currentTimeMillis()
        val response = chain.proceed(request)
        Log.d("I18nNative", "${request.method} ${request.url} -> ${response.code} (${System.currentTimeMillis() - start}ms)")
        return response
    }
}
