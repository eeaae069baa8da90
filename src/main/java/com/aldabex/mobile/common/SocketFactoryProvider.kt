/*
 * Returns the one factory given at construction on every call; no new factory is built.
 */
package com.aldabex.mobile.common

import javax.net.ssl.SSLSocketFactory

/**
 * Yields a pre-built [SSLSocketFactory].
 */
class SocketFactoryProvider(private val factory: SSLSocketFactory) : () -> SSLSocketFactory {
    override fun invoke(): SSLSocketFactory = factory
}
