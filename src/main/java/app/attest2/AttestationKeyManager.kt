/*
 * Manages an attestation key pair and its certificate, using the keystore reached through
 * KeyPairFactory until a keystore call in getKeyPair or storeCertificate throws, after which
 * fallbackMode sends keys and certificate through keyStorage instead. The flag is shared state: it
 * is set on those failures and when getStoredCertificate finds a certificate in keyStorage, and
 * nothing here clears it. The key pair and its chain sit under one keystore alias and the issued
 * certificate under another, and deleteKeys clears both aliases and the stored file.
 */
package app.attest2

import app.attest.AttestationRequest
import app.attest.EmbeddedCertificateStore
import app.attest.KeyPairFactory
import app.util.net.PemCodec
import app.message.InstanceHolder
import java.security.KeyPair
import java.security.cert.X509Certificate
import java.nio.charset.StandardCharsets

class AttestationKeyManager(val keyStorage: EmbeddedCertificateStore) {

    // Set once the keystore has failed; key material then comes from keyStorage.
    var fallbackMode = false
    val keyStoreProvider = KeyPairFactory

    companion object {
        val instanceHolder = InstanceHolder(15)

        /**
         * Volatile so a value written on one thread is seen by others; nothing in this class
         * assigns it.
         */
        @Volatile
        var instance: AttestationKeyManager? = null
    }

    /**
     * In fallback mode the pair stored in keyStorage is returned and the nonce is not used.
     * Otherwise the factory generates a pair from the nonce. Any throwable switches to fallback
     * mode before being rethrown, so the caller still sees this failure and a later call uses
     * keyStorage.
     */
    fun getKeyPair(nonce: ByteArray?): KeyPair? {
        return try {
            if (fallbackMode) {
                KeyPair(keyStorage.publicKey, keyStorage.privateKey)
            } else {
                keyStoreProvider.generateKeyPair(
                    nonce,
                    true,
                    1
                )
            }
        } catch (e: Throwable) {
            fallbackMode = true
            throw e
        }
    }

    /**
     * Reads the chain under the key-pair alias, keeps only X509 entries, PEM-encodes each and
     * wraps the list in an AttestationRequest. Any failure, such as a missing chain, gives null
     * and leaves fallbackMode unchanged.
     */
    val certificateChain2: AttestationRequest?
        get() {
            return try {
                keyStoreProvider.keyStore.getCertificateChain(
                    "m_aldabex_att_kp"
                ).asSequence().toList().filterIsInstance<X509Certificate>().map { PemCodec.toPemCertificate(it) }
                    .let { AttestationRequest(it) }
            } catch (e: Throwable) {
                null
            }
        }


    /**
     * Must match the mode the key pair came from: in fallback mode the certificate is written as
     * PEM to keyStorage's file and cached, otherwise it goes into the keystore.
     */
    fun storeCertificate(certificate: X509Certificate) {

        if (fallbackMode) {
            // This public-key check only runs when assertions are enabled.
            assert(certificate.publicKey == keyStorage.publicKey)
            keyStorage.certificateFile().writeText(PemCodec.toPemCertificate(certificate), StandardCharsets.UTF_8)
            keyStorage.cachedCertificate = certificate
        } else {
            try {
                keyStoreProvider.keyStore.setCertificateEntry(
                    "m_aldabex_att_cert",
                    certificate
                )
            } catch (e: Throwable) {
                // As in getKeyPair, a keystore failure flips to fallback mode and is rethrown.
                fallbackMode = true
                throw e
            }
        }
    }

    /**
     * Best effort: each step has its own try, so a failed file delete does not stop the keystore
     * deletes, and one alias failing does not stop the other. fallbackMode is left as it is.
     */
    fun deleteKeys() {
        try {
            try {
                keyStorage.run {
                    if (certificateFile().exists()) {
                        certificateFile().delete()
                    }
                }
            } catch (_: Throwable) {
            }
            // The cached certificate is cleared even when deleting the file threw.
            keyStorage.cachedCertificate = null
        } catch (_: Throwable) {
        }
        try {
            val keyStore = keyStoreProvider.keyStore
            arrayOf("m_aldabex_att_cert", "m_aldabex_att_kp").forEach {
                try {
                    keyStore.deleteEntry(it)
                } catch (_: Throwable) {
                    // Ignore error on delete
                }
            }
        } catch (_: Throwable) {

        }
    }

    /**
     * The file in keyStorage is checked first, and finding one switches to fallback mode so later
     * calls use keyStorage. Otherwise the keystore entry under the certificate alias is returned,
     * or null when it is absent or not X509. Keystore errors propagate.
     */
    fun getStoredCertificate(): X509Certificate? {
        val localCertificate = keyStorage.loadCertificate()
        if (localCertificate != null) {
            fallbackMode = true
            return localCertificate
        }
        return keyStoreProvider.keyStore.getCertificate("m_aldabex_att_cert") as? X509Certificate
    }
}
