/*
 * Enqueues the request, passing NativeCallback's onSuccess and onFail to NativeHttpCallback as
 * separate handlers.
 */
package com.ixvelia.welmevel.nativeability

import com.ixvelia.network.request.BaseRequest

fun requestHandlerEnqueue(bodyRequest: BaseRequest, callback: NativeCallback) {
  bodyRequest.enqueue(NativeHttpCallback(callback::onSuccess, callback::onFail))
}
