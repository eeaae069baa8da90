@file:JvmName("Network")

package com.ixvelia.network

import com.ixvelia.network.exception.ConvertException
import com.ixvelia.network.exception.HttpFailureException
import com.ixvelia.network.exception.NetworkException
import com.ixvelia.network.request.BaseRequest
import com.ixvelia.network.request.BodyRequest
import com.ixvelia.network.request.Method
import com.ixvelia.network.request.UrlRequest
import com.ixvelia.network.request.converter
import com.ixvelia.network.request.setKType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * POST to path (relative to NetworkConfig.baseUrl, or a full URL) on the IO dispatcher. block
 * fills the body (json(...), param(...)) and headers; the interceptors of
 * NetworkConfig.requestInterceptorList then add the common headers. await() gives the response
 * converted to M by the request's converter, or throws the NetworkException of the failure.
 * Cancelling the calling scope cancels the call; a failure does not cancel the calling scope.
 */
inline fun <reified M> CoroutineScope.Post(
    path: String,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null
): Deferred<M> = sendRequest(BodyRequest(), Method.POST, path, tag, typeOf<M>(), block)

/**
 * GET path; block adds query parameters (param(...)) and headers. Otherwise as [Post].
 */
inline fun <reified M> CoroutineScope.Get(
    path: String,
    tag: Any? = null,
    noinline block: (UrlRequest.() -> Unit)? = null
): Deferred<M> = sendRequest(UrlRequest(), Method.GET, path, tag, typeOf<M>(), block)

@Suppress("UNCHECKED_CAST")
fun <M, R : BaseRequest> CoroutineScope.sendRequest(
    request: R,
    method: Method,
    path: String,
    tag: Any?,
    type: KType,
    block: (R.() -> Unit)?
): Deferred<M> {
    // The caller's cancellation reaches the request, but the request's failure does not cancel
    // the caller: it only surfaces at await(). The supervisor is completed with the request so
    // the caller's scope does not wait on it.
    val supervisor = SupervisorJob(coroutineContext[Job])
    val deferred = async(Dispatchers.IO + supervisor) {
        coroutineContext.ensureActive()
        request.setPath(path)
        request.method = method
        request.setGroup(coroutineContext[CoroutineExceptionHandler])
        request.setTag(tag)
        block?.invoke(request)
        for (interceptor in NetworkConfig.requestInterceptorList) {
            interceptor.intercept(request)
        }
        request.okHttpRequest.setKType(type)
        val response = request.okHttpClient.newCall(request.buildRequest()).await()
        try {
            response.request.converter().convert(response, type) as M
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetworkException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
    deferred.invokeOnCompletion { supervisor.complete() }
    return deferred
}

/**
 * Sends the call and suspends until its response; cancelling the coroutine cancels the call.
 */
suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onResponse(call: Call, response: Response) {
            continuation.resume(response)
        }

        override fun onFailure(call: Call, e: IOException) {
            continuation.resumeWithException(if (e is NetworkException) e else HttpFailureException(call.request(), e.message, e))
        }
    })
}
