package com.ixvelia.network.exception

import okhttp3.Response

/**
 * A failure after a response arrived; the response (code, headers, request) stays readable.
 */
open class HttpResponseException(
    open val response: Response,
    message: String? = null,
    cause: Throwable? = null
) : NetworkException(response.request, message, cause)
