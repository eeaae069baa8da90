/*
 * Builds key managers from a BKS keystore stream and returns null when the stream or password is
 * missing or when loading fails; it also holds one shared TrustAllManager instance.
 */
package com.ixvelia.datasender

import java.io.InputStream
import java.security.KeyStore
import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory

object KeyManagerLoader {

    @JvmField
    internal val instance: TrustAllManager = TrustAllManager()

    fun loadKeyManagers(keystoreStream: InputStream?, keyStorePassword: String?): Array<KeyManager>? {
        // Any exception, such as one from a wrong password, yields null instead of propagating.
        return if (keystoreStream == null || keyStorePassword == null) null else try {
            val keyStore = KeyStore.getInstance("BKS")
            val passwordChars = keyStorePassword.toCharArray()
            keyStore.load(keystoreStream, passwordChars)
            val factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            // The keystore password also unlocks the keys.
            val keyPasswordChars = keyStorePassword.toCharArray()
            factory.init(keyStore, keyPasswordChars)
            factory.keyManagers
        } catch (_: Exception) {
            null
        }
    }
}
