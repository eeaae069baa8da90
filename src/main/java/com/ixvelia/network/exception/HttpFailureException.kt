package com.ixvelia.network.exception

import okhttp3.Request

/**
 * The request did not get a response (connection, timeout, DNS or interceptor failure).
 */
class HttpFailureException(
    request: Request,
    message: String? = null,
    cause: Throwable? = null
) : NetworkException(request, message, cause)
