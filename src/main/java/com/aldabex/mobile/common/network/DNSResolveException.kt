/*
 * I/O error for a failed DNS lookup, keeping its optional cause.
 */
package com.aldabex.mobile.common.network

import java.io.IOException

class DNSResolveException(override val message: String, override val cause: Throwable? = null) : IOException(message, cause)
