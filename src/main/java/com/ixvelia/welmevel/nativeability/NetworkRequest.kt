/*
 * Enqueues the request with an HttpResultCallback that wraps callback.
 */
package com.ixvelia.welmevel.nativeability

import com.ixvelia.network.request.BaseRequest

fun requestEnqueue(bodyRequest: BaseRequest, callback: (String) -> Unit) {
  bodyRequest.enqueue(HttpResultCallback(callback))
}
