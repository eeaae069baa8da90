package com.ixvelia.network.exception

import okhttp3.Response

/**
 * The server answered 5xx.
 */
class ServerResponseException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null
) : HttpResponseException(response, message, cause)
