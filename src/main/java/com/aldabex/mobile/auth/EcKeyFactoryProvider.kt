/*
 * Supplies a new EC KeyFactory from the JCA on each call.
 */
package com.aldabex.mobile.auth

import java.security.KeyFactory

internal object EcKeyFactoryProvider : () -> KeyFactory {
    override fun invoke(): KeyFactory {
        return KeyFactory.getInstance("EC")
    }
}
