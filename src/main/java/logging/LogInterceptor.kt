package logging

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Debug builds' request log: method and URL, then status, URL and time taken, under the tag
 * "OkHttp". A failed call is logged and rethrown.
 */
class LogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Log.d("OkHttp", "--> ${request.method} ${request.url}")
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            Log.d("OkHttp", "<-- HTTP FAILED: $e")
            throw e
        }
        val ms = (System.nanoTime() - start) / 1_000_000
        Log.d("OkHttp", "<-- ${response.code} ${response.request.url} (${ms}ms)")
        return response
    }
}
