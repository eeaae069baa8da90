/*
 * Callback that passes a ready-made JSON result string straight to the bridge completion handler.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.bridge.CompletionHandler

class HandlerResultCallback(private val api: UtilsApi, private val handler: CompletionHandler) :
    (String) -> Unit {
    override fun invoke(resultJsonString: String) {
        handler.complete(resultJsonString)
    }
}
