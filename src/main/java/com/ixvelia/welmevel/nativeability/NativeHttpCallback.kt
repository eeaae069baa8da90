package com.ixvelia.welmevel.nativeability

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Hands an OkHttp answer to a native ability's two callbacks: a 2xx response gives its body text
 * to onSuccess, any other code gives the code and message to onFail, and a failed call gives -1
 * and the exception message.
 */
class NativeHttpCallback(
    private val onSuccess: (String) -> Unit,
    private val onFail: (Int, String) -> Unit,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        onFail(-1, e.message ?: "network error")
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            if (it.isSuccessful) {
                onSuccess(it.body?.string() ?: "")
            } else {
                onFail(it.code, it.message)
            }
        }
    }
}
