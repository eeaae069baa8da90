package com.ixvelia.network.callback

import android.os.Handler
import android.os.Looper
import com.ixvelia.network.exception.ConvertException
import com.ixvelia.network.exception.HttpResponseException
import com.ixvelia.network.exception.ResponseException
import com.ixvelia.network.request.converter
import com.ixvelia.network.request.getKType
import okhttp3.Response

/**
 * Hands the outcome of an enqueued call to a callback on the main thread: the response converted
 * to the type set on its request (setKType), or an error code and message. The code is the body's
 * status for a ResponseException, the HTTP code for other response failures, else null.
 */
object ResponseDelivery {
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun deliver(response: Response, success: (Any?) -> Unit, fail: (Int?, String?) -> Unit) {
        try {
            val type = response.request.getKType()
                ?: throw ConvertException(response, "Request does not contain KType")
            val data = response.request.converter().convert(response, type)
            main.post { success(data) }
        } catch (e: Throwable) {
            fail(e, fail)
        }
    }

    @JvmStatic
    fun fail(e: Throwable, fail: (Int?, String?) -> Unit) {
        val code = when (e) {
            is ResponseException -> e.tag?.toString()?.toIntOrNull() ?: e.response.code
            is HttpResponseException -> e.response.code
            else -> null
        }
        main.post { fail(code, e.message) }
    }
}
