/*
 * Creates an attested signing key pair inside the Android keystore, retrying with fewer options if
 * generation fails. generateKeyPair asks for a SHA-256 sign-and-verify key bound to the given
 * attestation challenge. It adds device-property attestation only on API 31 and above, and only
 * when asked. On any failure it calls itself with that option off and one retry fewer, and it
 * throws once retries reach zero.
 */
package app.attest

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.aldabex.mobile.auth.KeyStoreLoader
import java.security.KeyPair
import java.security.KeyStore
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec

object KeyPairFactory {
    val lazyProvider = lazy(KeyStoreLoader)

    /** The loaded Android keystore; throws where the platform has none. */
    val keyStore: KeyStore
        get() = lazyProvider.value!!

    @JvmStatic
    fun generateKeyPair(
        challenge: ByteArray?,
        includeAttestProps: Boolean,
        retries: Int,
    ): KeyPair {
        val result = runCatching {
            val generator = KeyPairGenerator.getInstance("", "AndroidKeyStore")
            val spec = KeyGenParameterSpec.Builder(
                "",
                KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
            ).setDigests(KeyProperties.DIGEST_SHA256)
                .setAlgorithmParameterSpec(ECGenParameterSpec(""))
                .apply {
                    setAttestationChallenge(challenge)
                    if (includeAttestProps && (Build.VERSION.SDK_INT >= 31)) {
                        setDevicePropertiesAttestationIncluded(true)
                    }
                }.build()
            generator.initialize(spec)
            generator.generateKeyPair()
        }

        val err = result.exceptionOrNull()
        return if (err == null) {
            result.getOrThrow()
        } else {
            // Retry without the API 31 option while retries remain
            err.message?.let {}
            // For example, retries = 2 allows up to three attempts, and only the first can include
            // device properties. The last error is rethrown unchanged.
            if (retries <= 0) throw err else generateKeyPair(challenge, false, retries - 1)
        }
    }
}
