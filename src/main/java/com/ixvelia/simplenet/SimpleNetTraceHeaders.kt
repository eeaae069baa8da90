package com.ixvelia.simplenet

internal object SimpleNetTraceHeaders : () -> Map<String, String> {
    override fun invoke(): Map<String, String> {
        val rnd = SecureRandomHolder.random
        val traceId = ByteArray(16).also(rnd::nextBytes).joinToString("") { "%02x".format(it) }
        val spanId = ByteArray(8).also(rnd::nextBytes).joinToString("") { "%02x".format(it) }
        return mapOf("traceparent" to "00-$traceId-$spanId-01")
    }
}
