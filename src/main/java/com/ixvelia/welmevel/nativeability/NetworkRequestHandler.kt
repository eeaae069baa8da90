package com.ixvelia.welmevel.nativeability

import callbacks.GuestsCallback
import com.ixvelia.network.request.BaseRequest

fun requestHandlerEnqueue(bodyRequest: BaseRequest, callback: NativeCallback) {
  // Takes a NativeCallback, not a lambda; GuestsCallback also gets 13.
  bodyRequest.enqueue(GuestsCallback(callback, 13))
}
