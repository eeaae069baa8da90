package com.aldabex.mobile.common

import javax.net.ssl.SSLContext
import app.net.SdkUtils
import app.tls.TlsSocketFactory

/**
 * Builds a [TlsSocketFactory] over a default-initialized `"TLS"` SSLContext, or no factory when SSLContext
 * creation fails.
 */
object TlsContextFactory : () -> TlsSocketFactory? {
    override fun invoke(): TlsSocketFactory? = try {
        val context = SSLContext.getInstance("TLS")
        // Null managers and random source select the platform defaults.
        context.init(null, null, null)
        TlsSocketFactory(context)
    } catch (throwable: Throwable) {
        // Any failure, such as an unsupported protocol, yields null, so callers must cope with no
        // factory.
        SdkUtils.logError(true, throwable)
        null
    }
}
