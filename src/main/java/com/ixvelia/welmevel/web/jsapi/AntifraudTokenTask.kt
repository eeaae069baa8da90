/*
 * Runnable that looks up the account service and answers the JS bridge handler with a JSON success
 * envelope holding the antifraud token. When no service is found, it answers with the API's
 * failure wrapper instead.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.bridge.CompletionHandler
import com.ixvelia.welmevel.web.kit.AppWebGsonKit
import account.AccountService

class AntifraudTokenTask internal constructor(private val api: UtilsApi, private val handler: CompletionHandler) :
    Runnable {
    override fun run() {
        val iContextProvider = AppWebServiceHelper.load(AccountService::class.java)
        if (iContextProvider != null) {
            val successMap = api.successMap
            val antifraudToken = iContextProvider.getAntifraudToken()
            val data = HashMap<String, String>()
            data["antifraudToken"] = antifraudToken
            // The data field is itself a JSON string, so the token ends up encoded twice inside
            // the outer envelope.
            successMap["data"] = AppWebGsonKit.getGson().toJson(data)
            val successResult = AppWebGsonKit.getGson().toJson(successMap)
            handler.complete(successResult)
        } else {
            val resWrapperFail = api.resWrapperFail
            handler.complete(resWrapperFail)
        }
    }

}
