package com.ixvelia.network

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import app.network.InterceptorInstaller
import app.network.interceptor.EncryptionInterceptor
import cache.CacheStrategy
import com.ixvelia.network.interceptor.RequestInterceptor
import converter.ResponseConverter
import okhttp3.Call
import okhttp3.OkHttpClient
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Settings shared by every request of the network module: the host that request paths are
 * relative to, the OkHttp client, the converter for responses, the interceptors that add the
 * app's common headers to each request, and the handler for failures nobody caught.
 */
@SuppressLint("StaticFieldLeak")
object NetworkConfig {
    /**
     * Host the request paths are relative to, ending in "/".
     */
    var baseUrl: String = ""

    lateinit var app: Context

    var okHttpClient: OkHttpClient = OkHttpClient()

    /**
     * Logs request failures when set.
     */
    var debug: Boolean = false

    val isDebug: Boolean
        get() = debug

    /**
     * Whether POST bodies are encrypted (EncryptionInterceptor); a request may override it with
     * an EncryptEnabledTag.
     */
    var encrypt: Boolean = false

    var converter: ResponseConverter = ResponseConverter.Default

    /**
     * Run on every request before it is built, in order (common headers, token, site ...).
     */
    val requestInterceptorList: MutableList<RequestInterceptor> = CopyOnWriteArrayList()

    var errorHandler: NetErrorHandler = NetErrorHandler

    /**
     * Cache used by requests that set a CacheMode without their own CacheStrategy tag.
     */
    var forceCache: CacheStrategy? = null

    /**
     * Told about each decrypted response body (the debug panel shows it).
     */
    var responseListener: ResponseListener? = null

    /**
     * Calls in flight, for cancelling by group; CacheInterceptor adds and removes them.
     */
    val runningCalls: ConcurrentLinkedQueue<WeakReference<Call>> = ConcurrentLinkedQueue()

    /**
     * Sets the host and builds the client: config applies the app's own client settings
     * (timeouts, interceptors, converter, error handler), then the module's interceptors are
     * added. Cronet is not part of this build, so requests use OkHttp's own transport whatever
     * cronet says.
     */
    fun initialize(
        host: String,
        context: Context,
        encrypt: Boolean,
        cronet: Boolean,
        config: (OkHttpClient.Builder) -> Any?
    ) {
        baseUrl = host
        app = context.applicationContext ?: context
        this.encrypt = encrypt
        val builder = OkHttpClient.Builder()
        config(builder)
        configureClient(builder)
        okHttpClient = builder.build()
    }

    /**
     * Adds the module's interceptors: the one that tracks running calls, reports failures and
     * serves the cache, then the one that encrypts POST bodies.
     */
    fun configureClient(builder: OkHttpClient.Builder) {
        with(InterceptorInstaller) { builder.addInterceptors() }
        if (builder.interceptors().none { it is EncryptionInterceptor }) {
            builder.addInterceptor(EncryptionInterceptor(encrypt))
        }
    }

    fun interface ResponseListener {
        fun onResponseData(activity: Activity, data: String)
    }
}
