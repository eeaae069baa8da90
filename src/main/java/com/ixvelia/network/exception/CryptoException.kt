package com.ixvelia.network.exception

import okhttp3.Request

/**
 * The request body could not be encrypted before sending.
 */
class CryptoException(
    request: Request,
    message: String? = null,
    cause: Throwable? = null
) : NetworkException(request, message, cause)
