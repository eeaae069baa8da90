package com.ixvelia.network

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.ixvelia.network.exception.ConvertException
import com.ixvelia.network.exception.HttpFailureException
import com.ixvelia.network.exception.NetworkException
import com.ixvelia.network.exception.NoCacheException
import com.ixvelia.network.exception.RequestParamsException
import com.ixvelia.network.exception.ResponseException
import com.ixvelia.network.exception.ServerResponseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * What the app does with a failed request that nobody caught: log it and show the user a short
 * message for the kind of failure (a ResponseException shows the server's own message), on the
 * main thread.
 */
interface NetErrorHandler {
    fun onError(e: Throwable) {
        val context = NetworkConfig.app
        val cause = if (e is HttpFailureException && e.cause != null) e.cause!! else e
        val message = when (cause) {
            is UnknownHostException -> context.getString(R.string.net_host_error)
            is SocketTimeoutException -> context.getString(R.string.net_connect_timeout_error)
            is ConnectException -> context.getString(R.string.net_connect_error)
            is ConvertException -> context.getString(R.string.net_parse_error)
            is RequestParamsException -> context.getString(R.string.net_request_error)
            is ServerResponseException -> context.getString(R.string.net_server_error)
            is NoCacheException -> context.getString(R.string.net_no_cache_error)
            is ResponseException -> cause.message ?: context.getString(R.string.no_error_message)
            is NullPointerException -> context.getString(R.string.net_null_error)
            is NetworkException -> context.getString(R.string.net_error)
            else -> context.getString(R.string.net_other_error)
        }
        if (NetworkConfig.debug) Log.e("Net", message, e)
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    companion object DEFAULT : NetErrorHandler
}
