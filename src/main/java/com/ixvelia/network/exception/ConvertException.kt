package com.ixvelia.network.exception

import okhttp3.Response

/**
 * The response could not be turned into the type the caller asked for.
 */
class ConvertException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null
) : HttpResponseException(response, message, cause)
