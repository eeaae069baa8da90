package com.ixvelia.simplenet

import app.context.ApplicationHolder
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

internal object SharedClientProvider : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        val dispatcher = Dispatcher().apply { maxRequests = 64; maxRequestsPerHost = 10 }
        val pool = ConnectionPool(/*maxIdle*/ 20, /*keepAlive*/ 5, TimeUnit.MINUTES)
        val b = OkHttpClient.Builder()
            .dispatcher(dispatcher)
            .connectionPool(pool)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)

        if (!ApplicationHolder.isDebuggable) {
            b.proxy(Proxy.NO_PROXY)
        }
        return b.build()
    }
}
