/*
 * Adapts a string ResultCallback to the bridge by passing each result straight to the
 * CompletionHandler.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.bridge.CompletionHandler
import callback.ResultCallback

class CompletionCallback(private val api: UtilsApi, private val handler: CompletionHandler) : ResultCallback<String> {
	override fun invoke(result: String) {
		handler.complete(result)
	}
}
