/*
 * Adapts a one-string callback to the bridge: each invocation completes handler with that string,
 * null included.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.bridge.CompletionHandler

class CompleteStringCallback(
    private val outer: UtilsApi,
    private val handler: CompletionHandler
) : Function1<String?, Unit> {
    override fun invoke(result: String?) {
        handler.complete(result)
    }
}
