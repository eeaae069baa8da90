package com.aldabex.mobile.auth

import functional.types.NoArgFunction
import java.security.KeyFactory

internal object EcKeyFactoryProvider : NoArgFunction<KeyFactory> {
    /**
     * Returns a new factory per call; throws NoSuchAlgorithmException where no provider supports
     * EC.
     */
    override fun invoke(): KeyFactory {
        return KeyFactory.getInstance("EC")
    }
}
