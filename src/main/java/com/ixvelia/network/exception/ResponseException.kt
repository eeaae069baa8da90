package com.ixvelia.network.exception

import okhttp3.Response

/**
 * The server answered 2xx but its body reports a failure; tag carries the body's status code and
 * message the body's message, for the caller's error path.
 */
class ResponseException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null,
    val tag: Any? = null
) : HttpResponseException(response, message, cause)
