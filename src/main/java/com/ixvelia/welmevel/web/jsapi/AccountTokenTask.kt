/*
 * Answers a page request for the anti-fraud token. When the account service loads, its token is
 * sent through the completion handler inside the api's success envelope. When the service is
 * missing, the generic failure string is sent instead.
 */
package com.ixvelia.welmevel.web.jsapi

import account.AccountService
import com.ixvelia.bridge.CompletionHandler
import com.ixvelia.welmevel.web.kit.AppWebGsonKit

import java.util.HashMap

class AccountTokenTask(private val api: UtilsApi, private val handler: CompletionHandler) : Runnable {
    override fun run() {
        val iAccountService: AccountService? = AppWebServiceHelper.load(AccountService::class.java)
        if (null != iAccountService) {
            val successMap: MutableMap<Any?, Any?> = api.getSuccessMap()
            val token: String = iAccountService.getAntifraudToken()
            val map: MutableMap<String, Any> = HashMap()
            map["antifraudToken"] = token
            // The token map is serialized before it is stored, so "data" holds JSON text rather
            // than an object. For example, token abc ends up as data
            // "{\"antifraudToken\":\"abc\"}" in the outer JSON.
            successMap["data"] = AppWebGsonKit.getGson().toJson(map)
            val json: String = AppWebGsonKit.getGson().toJson(successMap)
            handler.complete(json)
        } else {
            val json: String = api.getResWrapperFail()
            handler.complete(json)
        }
    }
}
