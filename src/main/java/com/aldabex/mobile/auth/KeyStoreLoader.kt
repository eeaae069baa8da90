/*
 * Each invocation creates and loads a fresh AndroidKeyStore instance without a stream.
 */
package com.aldabex.mobile.auth

import java.security.KeyStore

internal object KeyStoreLoader : () -> KeyStore? {

    override fun invoke(): KeyStore {
        return KeyStore.getInstance("AndroidKeyStore").apply {
            load(null)
        }
    }
}
