package com.ixvelia.network.exception

import okhttp3.Response

/**
 * The server rejected the request's security data (signature or encrypted payload).
 */
class SecureException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null
) : HttpResponseException(response, message, cause)
