/*
 * Rebuilds the embedded EC public key on each call by decoding its X.509 DER bytes with the
 * store's EC key factory.
 */
package com.aldabex.mobile.auth

import app.attest.EmbeddedCertificateStore
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec

internal class EcPublicKeyProvider(private val keys: EmbeddedCertificateStore) : () -> PublicKey {
    override fun invoke(): PublicKey {
        val publicKeySpec = X509EncodedKeySpec(EmbeddedCertificateStore.publicKeyDer)
        val keyFactory: KeyFactory = keys.ecKeyFactory
        // generatePublic throws InvalidKeySpecException if the bytes are not a valid EC public key
        // encoding.
        return keyFactory.generatePublic(publicKeySpec)
    }
}
