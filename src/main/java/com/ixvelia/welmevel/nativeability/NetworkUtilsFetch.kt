package com.ixvelia.welmevel.nativeability

import adapter.CallbackAdapter
import com.ixvelia.network.request.BaseRequest

/**
 * Queues the request; results reach callback through CallbackAdapter, which is built with 11.
 */
internal fun fetchBody(bodyRequest: BaseRequest, callback: (String) -> Unit) {
    bodyRequest.enqueue(CallbackAdapter(callback, 11))
}
