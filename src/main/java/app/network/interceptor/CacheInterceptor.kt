/*
 * Serves each request from a cache strategy or from the network, picked by the request's CacheMode
 * tag, and wraps the request and response bodies so that the upload and download listeners in the
 * request tags are attached. While it runs, each call is held as a weak reference in
 * NetworkConfig.runningCalls. It is removed either by the callback given to the wrapped response
 * body or, when there is no body, in the finally block. Every failure becomes a NetworkException,
 * is reported to the global error handler unless the call was canceled, and is rethrown.
 */
package app.network.interceptor

import cache.CacheStrategy
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.body.toNetRequestBody
import com.ixvelia.network.body.toNetResponseBody
import com.ixvelia.network.cache.CacheMode
import com.ixvelia.network.exception.HttpFailureException
import com.ixvelia.network.exception.NetworkException
import com.ixvelia.network.exception.NoCacheException
import com.ixvelia.network.exception.ResponseException
import com.ixvelia.network.tag.NetTag
import java.lang.ref.WeakReference
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

object CacheInterceptor:Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val netRequestBody = request.body?.toNetRequestBody(request.tag(NetTag.UploadListeners::class.java))
        // A strategy in the request tag wins over the global forceCache, and a null strategy means
        // a plain network call.
        val cache = request.tag(CacheStrategy::class.java) ?: NetworkConfig.forceCache
        val cacheMode = request.tag(CacheMode::class.java)
        val builder = request.newBuilder()
        // OkHttp's cache is switched off only when both a strategy and a mode are set; a strategy
        // without a mode falls to the `else` branch and proceeds normally.
        if (cache != null && cacheMode != null) {
            // Bypass OkHttp's own cache while the custom cache handles the request
            builder.cacheControl(CacheControl.Builder().noCache().noStore().build())
        }
        val netRequest = builder.method(request.method, netRequestBody).build()
        var response: Response? = null
        try {
            NetworkConfig.runningCalls.add(WeakReference(chain.call()))
            response = if (cache != null) {
                when (cacheMode) {
                    CacheMode.READ -> cache.get(netRequest) ?: throw NoCacheException(netRequest)
                    // On a cache hit the stored response is returned without a network call; on a
                    // miss the network response is stored and returned.
                    CacheMode.READ_THEN_REQUEST -> cache.get(netRequest) ?: cache.put(chain.proceed(netRequest))
                    // Any Exception from the network call or from put falls back to the cache, and
                    // a cache miss then throws NoCacheException.
                    CacheMode.REQUEST_THEN_READ -> try {
                        cache.put(chain.proceed(netRequest))
                    } catch (e: Exception) {
                        cache.get(netRequest) ?: throw NoCacheException(netRequest)
                    }
                    CacheMode.WRITE -> cache.put(chain.proceed(netRequest))
                    else -> chain.proceed(netRequest)
                }
            } else {
                chain.proceed(netRequest)
            }
            val netResponseBody = response.body?.toNetResponseBody(netRequest.tag(NetTag.DownloadListeners::class.java)) {
                removeRunningCall(chain)
            }
            response = response.newBuilder().body(netResponseBody).build()
            return response
        } catch (e: Throwable) {
            // ResponseException instances pass through unchanged, while anything else,
            // cancellation included, is wrapped with an empty message.
            val error: NetworkException = if (e is ResponseException) e else HttpFailureException(netRequest, "", e)
            if (!chain.call().isCanceled()) {
                NetworkConfig.errorHandler.onError(error)
            }
            throw error
        } finally {
            // A response that has a body leaves removal to that body's callback; without a body
            // nothing else would remove the call, and after an early exception response is still
            // null.
            if (response?.body == null) {
                removeRunningCall(chain)
            }
        }
    }

    // Removes the chain's call from the running calls, dropping collected references on the way
    fun removeRunningCall(chain: Interceptor.Chain) {
        // A single pass prunes collected references met before the match and stops at the first
        // match, so entries after it are not visited.
        val iterator = NetworkConfig.runningCalls.iterator()
        while (iterator.hasNext()) {
            val call = iterator.next().get()
            if (call == null) {
                iterator.remove()
                continue
            }
            if (call == chain.call()) {
                iterator.remove()
                break
            }
        }
    }

}
