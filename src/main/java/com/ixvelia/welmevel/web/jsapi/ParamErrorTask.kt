/*
 * Completes the bridge call with the api's parameter-error reply, built from the given arguments.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.bridge.CompletionHandler

class ParamErrorTask(
	private val api: UtilsApi,
	private val args: Any?,
	private val handler: CompletionHandler
) : Runnable {
	override fun run() {
		val json = api.getResWrapperFail_H5_Param_Error(args)
		handler.complete(json)
	}
}
