/*
 * Records one network request's trace. Identity fields are fixed at creation. Nullable start and
 * end times for the DNS, connect, TLS, request and response phases are filled in as they become
 * known, along with address, protocol, status, body sizes and error details. toMap flattens the
 * record into a string-keyed map.
 */
package com.ly.app.cashier

/**
 * Every field is a constructor property, so equals, hashCode and copy include the mutable timings
 * too; changing one after storing the object in a hash set or map changes its hash.
 */
data class NetworkTraceData(
    val requestId: String,
    val url: String,
    val method: String,
    val traceparent: String?,

    var dnsStartTime: Long? = null,
    var dnsEndTime: Long? = null,

    var connectStartTime: Long? = null,
    var connectEndTime: Long? = null,

    var secureConnectStartTime: Long? = null, // For TLS handshake
    var secureConnectEndTime: Long? = null,

    var requestStartTime: Long? = null,
    var requestEndTime: Long? = null,

    var responseStartTime: Long? = null,
    var responseEndTime: Long? = null,

    // Not included in toMap()
    var endTime: Long? = null,

    var resolvedIps: List<String>? = null,
    var remoteIp: String? = null,
    var remotePort: Int? = null,
    var protocol: String? = null,
    var tlsVersion: String? = null,

    var statusCode: Int? = null,
    var requestBodySize: Int = 0,
    var responseBodySize: Int = 0,
    var errorType: String? = null,
    var errorMessage: String? = null
) {
    /**
     * Timing keys gain an Ms suffix, unset values stay as null entries rather than being dropped,
     * and body sizes report 0 when never set.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "requestId" to requestId,
        "url" to url,
        "method" to method,
        "traceparent" to traceparent,
        "dnsStartMs" to dnsStartTime,
        "dnsEndMs" to dnsEndTime,
        "connectStartMs" to connectStartTime,
        "connectEndMs" to connectEndTime,
        "secureConnectStartMs" to secureConnectStartTime,
        "secureConnectEndMs" to secureConnectEndTime,
        "requestStartMs" to requestStartTime,
        "requestEndMs" to requestEndTime,
        "responseStartMs" to responseStartTime,
        "responseEndMs" to responseEndTime,
        "resolvedIps" to resolvedIps,
        "remoteIp" to remoteIp,
        "remotePort" to remotePort,
        "protocol" to protocol,
        "tlsVersion" to tlsVersion,
        "statusCode" to statusCode,
        "requestBodySize" to requestBodySize,
        "responseBodySize" to responseBodySize,
        "errorType" to errorType,
        "errorMessage" to errorMessage
    )
}
