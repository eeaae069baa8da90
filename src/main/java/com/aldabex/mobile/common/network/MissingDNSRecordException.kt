/*
 * I/O error signalling that an expected DNS record was absent.
 */
package com.aldabex.mobile.common.network

import java.io.IOException

class MissingDNSRecordException(override val message: String) : IOException(message)
