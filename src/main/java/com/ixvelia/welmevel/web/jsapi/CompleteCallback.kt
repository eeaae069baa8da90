/*
 * Hands an already-built JSON string straight to the completion handler, with no envelope added.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.bridge.CompletionHandler

class CompleteCallback(private val api: UtilsApi, private val handler: CompletionHandler) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        handler.complete(p1)
    }
}
