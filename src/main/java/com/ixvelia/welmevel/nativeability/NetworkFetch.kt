/*
 * Enqueues the request and delivers its result to callback through HttpResultCallback.
 */
package com.ixvelia.welmevel.nativeability

import com.ixvelia.network.request.BaseRequest

fun fetchEnqueue(bodyRequest: BaseRequest, callback: (String) -> Unit) {
  bodyRequest.enqueue(HttpResultCallback(callback))
}
