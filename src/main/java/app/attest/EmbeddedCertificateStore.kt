package app.attest

import com.aldabex.mobile.auth.EcKeyFactoryProvider
import com.aldabex.mobile.auth.EcPrivateKeyProvider
import com.aldabex.mobile.auth.EcPublicKeyProvider
import java.io.File
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.ECGenParameterSpec

/**
 * The attestation key material used once the Android keystore has failed: a software EC key pair
 * kept in this process, and its issued certificate saved as PEM in directory.
 */
class EmbeddedCertificateStore(val directory: File) {

    companion object {
        // Made on first use; P-256 like the keystore's pair.
        private val softwareKeyPair: KeyPair by lazy {
            KeyPairGenerator.getInstance("EC").run {
                initialize(ECGenParameterSpec("secp256r1"))
                generateKeyPair()
            }
        }

        /** PKCS#8 encoding of the private key. */
        val privateKeyDer: ByteArray get() = softwareKeyPair.private.encoded

        /** X.509 SubjectPublicKeyInfo encoding of the public key. */
        val publicKeyDer: ByteArray get() = softwareKeyPair.public.encoded
    }

    val ecKeyFactory: KeyFactory by lazy(EcKeyFactoryProvider)
    val privateKey: PrivateKey by lazy(EcPrivateKeyProvider(this))
    val publicKey: PublicKey by lazy(EcPublicKeyProvider(this))

    var cachedCertificate: X509Certificate? = null

    fun certificateFile(): File = File(directory, "m_aldabex_att_cert.pem")

    /**
     * The cached certificate, else the one saved in certificateFile; null when there is none, it
     * cannot be read, or it was issued for another process's key pair.
     */
    fun loadCertificate(): X509Certificate? {
        cachedCertificate?.let { return it }
        val file = certificateFile()
        if (!file.exists()) return null
        return runCatching {
            file.inputStream().use {
                CertificateFactory.getInstance("X.509").generateCertificate(it) as X509Certificate
            }
        }.getOrNull()?.takeIf { it.publicKey == publicKey }?.also { cachedCertificate = it }
    }
}
