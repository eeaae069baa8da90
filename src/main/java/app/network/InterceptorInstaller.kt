/*
 * Adds `CacheInterceptor` to an OkHttpClient builder only when it is not already present, so
 * repeated calls on one builder register it once.
 */
package app.network

import app.network.interceptor.CacheInterceptor
import okhttp3.OkHttpClient

object InterceptorInstaller {
    fun OkHttpClient.Builder.addInterceptors() {
        if (!interceptors().contains(CacheInterceptor)) {
            addInterceptor(CacheInterceptor)
        }
    }
}
