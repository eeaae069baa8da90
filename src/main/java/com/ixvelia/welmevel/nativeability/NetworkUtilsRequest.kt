/*
 * Enqueues the request, adapting its result to a string callback through HttpResultCallback.
 */
package com.ixvelia.welmevel.nativeability

import com.ixvelia.network.request.BaseRequest

internal fun requestBody(bodyRequest: BaseRequest, callback: (String) -> Unit) {
    bodyRequest.enqueue(HttpResultCallback(callback))
}
