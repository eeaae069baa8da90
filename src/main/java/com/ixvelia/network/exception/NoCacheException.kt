package com.ixvelia.network.exception

import okhttp3.Request

/**
 * The cache mode asked for a cached response and none was stored for the request.
 */
class NoCacheException(
    request: Request,
    message: String? = null,
    cause: Throwable? = null
) : NetworkException(request, message, cause)
