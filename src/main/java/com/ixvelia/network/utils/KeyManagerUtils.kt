/*
 * Builds key managers for TLS client authentication from a BKS keystore stream. The one password
 * both opens the store and unlocks its keys. Shared verifier and trust-manager instances are also
 * kept on this object.
 */
package com.ixvelia.network.utils

import app.bridge2.AppHelper
import com.ixvelia.datasender.TrustAllManager
import java.io.InputStream
import java.security.KeyStore
import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory

object KeyManagerUtils {

    val instanceHolder = TrustAllHostnameVerifier()

    val trustAllManager = TrustAllManager()

    fun loadKeyManagers(inputStream: InputStream?, pwd: String?): Array<KeyManager>? {
        // Returns null early when either input is missing, without reading the stream.
        if (inputStream == null || pwd == null) {
            return null
        }
        try {
            val clientKeyStore = KeyStore.getInstance("BKS")
            clientKeyStore.load(inputStream, pwd.toCharArray())

            val clientKeyManagerFactory =
                KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            clientKeyManagerFactory.init(clientKeyStore, pwd.toCharArray())

            return clientKeyManagerFactory.keyManagers
        } catch (e: Exception) {
            AppHelper.logNetworkError(e)
        }
        return null
    }
}
