/*
 * Sends a POST for the route configuration on the IO dispatcher. It passes the request through
 * every registered interceptor before building it, tags it with the expected response type and
 * enqueues it. When a response body arrives, it goes to PreloadDispatcher.dispatch before the
 * caller is told.
 */
package com.ixvelia.welmevel.preloaddispatcher

import app.serial.ApiCallback
import com.ixvelia.welmevel.preloaddispatcher.entity.DispatcherResponseBody
import com.ixvelia.welmevel.home.entity.BaseEntity
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.request.setKType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listeners.ResultCallback
import app.bridge2.AppHelper
import kotlin.reflect.typeOf

suspend fun pullConfig(callback: ResultCallback) = withContext(Dispatchers.IO) {
    val mRequest = AppHelper.createPostRequest("sea_shell/sea_octopus_api/common/routeConfig")
    // CallbackAdapter's routeConfig case (app.callback.CallbackAdapter, held), written out: a body
    // is dispatched, and the callback hears of the end either way (not for a null body).
    val mCallback = object : ApiCallback {
        override fun onSuccess(result: Any?) {
            (result as BaseEntity<DispatcherResponseBody>?)?.body?.let {
                PreloadDispatcher.dispatch(it)
                callback.onSuccess("")
            }
        }

        override fun onFail(errorCode: Int?, errorMsg: String?) = callback.onSuccess("")
    }
    // Interceptors must run before buildRequest, since only the built request is sent.
    for (interceptor in NetworkConfig.requestInterceptorList) {
        interceptor.intercept(mRequest)
    }
    val builtRequest = mRequest.buildRequest()
    builtRequest.setKType(typeOf<BaseEntity<DispatcherResponseBody>>())
    // enqueue returns at once, so pullConfig finishes before any callback method runs.
    mRequest.okHttpClient.newCall(builtRequest).enqueue(mCallback)
}
