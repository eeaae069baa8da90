/*
 * Enqueues the request, routing success and failure to the matching NativeAbilityCallback methods
 * through NativeHttpCallback.
 */
package com.ixvelia.welmevel.nativeability

import com.ixvelia.network.request.BaseRequest

internal fun requestBodyWithFailCallback(bodyRequest: BaseRequest, callback: NativeAbilityCallback) {
    bodyRequest.enqueue(NativeHttpCallback(callback::onSuccess, callback::onFail))
}
