/*
 * Wraps an error message, a plain-text stack trace and optional string extras as a throwable
 * exception.
 */
package com.ixvelia.apm

class FlutterException(
    val error: String,
    val stackTrace: String,
    val extra: Map<String, String>? = null
) : Exception(error) {
    override fun toString(): String {
        return "FlutterException(error='$error', stackTrace='$stackTrace', extra=$extra)"
    }
}
