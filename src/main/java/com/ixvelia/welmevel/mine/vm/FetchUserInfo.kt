/*
 * Loads the user's info with a POST and passes the outcome to MineViewModel's couponLive.
 * fetchUserInfo runs userInfoPost as an async job on Dispatchers.IO and awaits it through
 * DeferredRequest. It posts the entity only when the entity's status is 200. Any other status, or
 * any error thrown on the way, posts null instead, so each call ends in one posted value.
 * userInfoPost creates a body request, sets its path and POST method, applies the caller's block
 * and then every registered interceptor, executes the call and converts the body to UserEntity.
 */
package com.ixvelia.welmevel.mine.vm

import com.ixvelia.welmevel.mine.entity.UserEntity
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.exception.ConvertException
import com.ixvelia.network.exception.NetworkException
import com.ixvelia.network.internal.DeferredRequest
import com.ixvelia.network.request.BodyRequest
import com.ixvelia.network.request.Method
import com.ixvelia.network.request.converter
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.D_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.x
import unnamed.RequestSupport

suspend fun CoroutineScope.fetchUserInfo(viewModel: MineViewModel) {

    try {
        // userInfoPost is not a suspend function and holds its thread while the call runs, so it
        // is started on Dispatchers.IO rather than on the caller's thread.
        val entity = DeferredRequest(async(Dispatchers.IO + D_2.b()) {
            userInfoPost("sea_shell/sea_whale_api/user/query") {

            }
        })

        val res = entity.await()
        // status is read from the converted body, so 200 here is the entity's own field.
        if (res.status == 200) {
            viewModel.couponLive.postValue(res)
        } else {
            viewModel.couponLive.postValue(null)
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        viewModel.couponLive.postValue(null)
    }

}

private fun CoroutineScope.userInfoPost(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): UserEntity {
    val request = RequestSupport.newBodyRequest(this)
    request.setPath(path)
    request.method = Method.POST
    RequestSupport.attachContext(this.coroutineContext, x.a, request, tag)
    block?.invoke(request)
    // Interceptors run after the block, so they see whatever the block set on the request.
    for (interceptor in NetworkConfig.requestInterceptorList) {
        interceptor.intercept(request)
    }
    val response = RequestSupport.execute(
        request,
        RequestSupport.newCall(UserEntity::class.java, request.okHttpRequest, request)
    )
    try {
        return response.request.converter().convert(response, typeOf<UserEntity>()) as UserEntity
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetworkException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
