package com.ixvelia.network.exception

import okhttp3.Request
import java.io.IOException

/**
 * Base of every failure of a request made through the network module: the request it belongs to,
 * a message and the cause. Being an IOException, it also travels through OkHttp interceptors.
 */
open class NetworkException(
    open val request: Request,
    message: String? = null,
    cause: Throwable? = null
) : IOException(message, cause) {

    override fun getLocalizedMessage(): String? {
        return "${super.getLocalizedMessage() ?: ""} (${request.url})"
    }
}
