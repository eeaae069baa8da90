/*
 * Enqueues the request, and HttpResultCallback hands its result to callback.
 */
package com.ixvelia.welmevel.nativeability

import com.ixvelia.network.request.BaseRequest

fun fetchFlutterEnqueue(bodyRequest: BaseRequest, callback: (String) -> Unit) {
  bodyRequest.enqueue(HttpResultCallback(callback))
}
