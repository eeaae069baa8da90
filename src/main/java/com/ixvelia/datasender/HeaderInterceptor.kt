/*
 * Adds a fixed set of headers to every request in an OkHttp chain and then continues the chain
 * with the rebuilt request.
 */
package com.ixvelia.datasender

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor(private val headers: Map<String, String>) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder: Request.Builder = chain.request().newBuilder()
        for ((key, value) in headers) {
            // addHeader appends, so an existing header with the same name stays alongside this
            // one.
            requestBuilder.addHeader(key, value)
        }
        return chain.proceed(requestBuilder.build())
    }
}
