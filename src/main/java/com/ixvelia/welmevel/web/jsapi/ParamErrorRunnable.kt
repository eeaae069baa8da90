/*
 * Answers a call whose parameters were rejected, completing handler with the failure payload
 * UtilsApi builds from args.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.bridge.CompletionHandler

class ParamErrorRunnable(
    private val outer: UtilsApi,
    private val args: Any,
    private val handler: CompletionHandler
) : Runnable {
    override fun run() {
        val result = outer.getResWrapperFail_H5_Param_Error(args)
        handler.complete(result)
    }
}
