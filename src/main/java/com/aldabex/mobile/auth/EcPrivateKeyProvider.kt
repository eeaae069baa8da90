/*
 * Rebuilds the embedded EC private key on each call by decoding its PKCS#8 DER bytes with the
 * store's EC key factory.
 */
package com.aldabex.mobile.auth

import app.attest.EmbeddedCertificateStore
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.spec.PKCS8EncodedKeySpec

internal class EcPrivateKeyProvider(private val keys: EmbeddedCertificateStore) : () -> PrivateKey {
    override fun invoke(): PrivateKey {
        val keySpec = PKCS8EncodedKeySpec(EmbeddedCertificateStore.privateKeyDer)
        val keyFactory: KeyFactory = keys.ecKeyFactory
        // generatePrivate throws InvalidKeySpecException if the bytes are not a valid EC private
        // key encoding.
        return keyFactory.generatePrivate(keySpec)
    }
}
