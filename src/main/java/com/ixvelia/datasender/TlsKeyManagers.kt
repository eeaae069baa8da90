/*
 * Loads client key managers from a BKS key store stream and returns null when the stream or
 * password is missing or when loading fails.
 */
package com.ixvelia.datasender

import java.io.InputStream
import java.security.KeyStore
import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory

object TlsKeyManagers {
    val DEFAULT_TRUST_MANAGER: TrustAllManager = TrustAllManager()

    fun loadKeyManagers(context: InputStream?, password: String?): Array<KeyManager>? {
        // A null result, such as the one for CertificateUtils' (null, null) call, leaves
        // SSLContext.init to use its default key managers.
        if (context == null || password == null) {
            return null
        }
        return try {
            val clientKeyStore: KeyStore = KeyStore.getInstance("BKS")
            clientKeyStore.load(context, password.toCharArray())

            val kmf: KeyManagerFactory =
                KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            // The same password unlocks both the store and the keys inside it.
            kmf.init(clientKeyStore, password.toCharArray())
            kmf.keyManagers
        } catch (e: Exception) {
            null
        }
    }
}
