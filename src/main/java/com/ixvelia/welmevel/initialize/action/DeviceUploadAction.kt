/*
 * Uploads a device fingerprint by posting to a fixed endpoint on the IO dispatcher. Every
 * interceptor in NetworkConfig is applied to the request before it is built. The call is then
 * enqueued through the Firebase Performance OkHttp wrapper, with the response type set to String.
 */
package com.ixvelia.welmevel.initialize.action

import app.bridge2.AppHelper
import bridge.ActionData
import app.callback2.ResponseHandler
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.request.setKType
import com.ixvelia.network.utils.launchCoroutine
import content.holder.ContextHolder
import kotlinx.coroutines.Dispatchers
import urlroute.EventAction
import kotlin.reflect.typeOf

class DeviceUploadAction : EventAction {
    override fun actEvent(ctx: ContextHolder, bd: ActionData?) {
        launchCoroutine(Dispatchers.IO) {
            val request = AppHelper.createPostRequest("sea_shell/sea_octopus_api/device/fingerprintUpload")
            val callback = ResponseHandler(10)
            // 应用所有请求头拦截器
            NetworkConfig.requestInterceptorList.forEach { intercept ->
                intercept.intercept(request)
            }
            val okRequest = request.buildRequest()
            okRequest.setKType(typeOf<String>())
            FirebasePerfOkHttpClient.enqueue(request.okHttpClient.newCall(okRequest), callback)
        }
    }

}
