package com.ixvelia.network.callback

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * OkHttp callback that converts the response to T (the type set on the request with setKType)
 * and reports on the main thread: onSuccess with the value, or onFail with a code and message.
 */
abstract class RequestCallback<T> : Callback {
    open fun onSuccess(data: T?) {}

    open fun onFail(code: Int?, message: String?) {}

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call, response: Response) {
        ResponseDelivery.deliver(response, { onSuccess(it as T?) }, ::onFail)
    }

    override fun onFailure(call: Call, e: IOException) {
        ResponseDelivery.fail(e, ::onFail)
    }
}
