/*
 * Sends a POST to the given url and returns the body converted to SubscribeInfoEntity. It builds
 * and intercepts the request the same way as the other helpers here. It differs in three ways: it
 * is public, it takes the block as a plain parameter rather than a receiver, and it starts no
 * async job. As a result it runs on the caller's dispatcher and leaves every error to the caller.
 */
package com.ixvelia.welmevel.mine.vm

import com.ixvelia.welmevel.mine.entity.SubscribeInfoEntity
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.exception.ConvertException
import com.ixvelia.network.exception.NetworkException
import com.ixvelia.network.request.BodyRequest
import com.ixvelia.network.request.Method
import com.ixvelia.network.request.converter
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.x
import unnamed.RequestSupport

/**
 * Although marked suspend, nothing here suspends; the call to execute holds the current thread
 * until it returns a response.
 */
suspend fun CoroutineScope.subscribeInfoPost(
    url: String,
    tag: Any? = null,
    block: ((BodyRequest) -> Unit)? = null
): SubscribeInfoEntity {
    val request = RequestSupport.newBodyRequest(this)
    request.setPath(url)
    request.method = Method.POST
    RequestSupport.attachContext(this.coroutineContext, x.a, request, tag)
    block?.invoke(request)
    for (interceptor in NetworkConfig.requestInterceptorList) {
        interceptor.intercept(request)
    }
    val response = RequestSupport.execute(
        request,
        RequestSupport.newCall(SubscribeInfoEntity::class.java, request.okHttpRequest, request)
    )
    try {
        // A CancellationException or NetworkException escapes as is. Any other converter failure,
        // including a failed cast, becomes a ConvertException.
        return response.request.converter().convert(response, typeOf<SubscribeInfoEntity>()) as SubscribeInfoEntity
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetworkException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
