package com.ixvelia.network.exception

import okhttp3.Response

/**
 * The server answered 4xx: the request itself was wrong.
 */
class RequestParamsException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null
) : HttpResponseException(response, message, cause)
