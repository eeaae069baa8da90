package com.ixvelia.welmevel.popup.action

import app.bridge2.AppHelper

import bridge.ActionData

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.ixvelia.welmevel.popup.entity.QueryPopupEntity
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.request.setKType
import com.ixvelia.network.utils.createDefaultScope

import content.holder.ContextHolder

import kotlin.reflect.typeOf

import urlroute.EventAction

internal class PopupCommentAction : EventAction {
    override fun actEvent(contextHolder: ContextHolder, data: ActionData) {
        val pageType = data.payload.bundle.getString("pageType")
        // A null or empty pageType ends the action without sending any request.
        if (pageType.isNullOrEmpty()) return
        createDefaultScope {
            val request = AppHelper.createPostRequest("sea_shell/leafy-seadragon/adsPopup/queryPopup", {

                json(mapOf(
                    "pageType" to pageType,
                    "specialPopType" to "inviteEvaluate"
                ))
            })
            val callback = InviteEvaluateAction(pageType)
            // 发送前依次交给全局请求拦截器处理
            for (interceptor in NetworkConfig.requestInterceptorList) {
                interceptor.intercept(request)
            }
            // The request is built only after the interceptors run, so their changes are included.
            val okHttpRequest = request.buildRequest()
            // Declares QueryPopupEntity, the whole answer whose body holds the popup, as the
            // response type before the call is enqueued.
            okHttpRequest.setKType(typeOf<QueryPopupEntity>())
            // The call is enqueued through FirebasePerfOkHttpClient, and InviteEvaluateAction
            // receives the result along with the pageType.
            FirebasePerfOkHttpClient.enqueue(request.okHttpClient.newCall(okHttpRequest), callback)
        }
    }
}
