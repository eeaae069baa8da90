package com.ixvelia.welmevel.nativeability

import adapter.MultiTypeAdapter
import com.ixvelia.network.request.BaseRequest

/**
 * Same as fetchBody, but through MultiTypeAdapter, which is built with 16.
 */
internal fun requestBody(bodyRequest: BaseRequest, callback: (String) -> Unit) {
    bodyRequest.enqueue(MultiTypeAdapter(callback, 16))
}
