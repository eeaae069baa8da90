/*
 * Prepares an HTTPS connection for a request step. It writes a SHA-256 fingerprint of the server's
 * leaf public key into the request's tracker. It also sets a connect timeout that starts at the
 * configured base and grows while the current step's counter is above zero. The timeout is kept in
 * state.progress between calls, so each call builds on the value left by the previous one.
 */
package app.net

import app.events.TrackerHolder
import app.request.SdkRequestDispatcher
import app.tls.SdkConfig
import app.util.net.AppUtils
import java.security.MessageDigest
import java.security.cert.X509Certificate
import javax.net.ssl.HttpsURLConnection
import network.BaseRequest2

class ConnectionConfigurer(
    val source: SdkRequestDispatcher,
    val state: BaseRequest2
) : AppUtils() {

    val holder: TrackerHolder? = state.interceptor

    // Stores the SHA-256 hash of the leaf certificate's public key, or null when it can't be computed.
    fun recordCertificateHash(connection: HttpsURLConnection) {
        val currentHolder = holder ?: return
        // Any exception while reading certificates or hashing yields null, and that null is still
        // written below, so a previous hash is overwritten after a failed read.
        val certHash = runCatching {
            val certificates = connection.serverCertificates
                .filterIsInstance<X509Certificate>()
            val leaf = certificates.firstOrNull()
            val pubKey = leaf?.publicKey
            val encoded = pubKey?.encoded
            if (encoded != null) {
                runCatching {
                    val digest = MessageDigest.getInstance("SHA-256").digest(encoded)
                    // Each byte becomes two lowercase hex digits, so a successful hash is a
                    // 64-character string.
                    digest.joinToString(separator = "") { "%02x".format(it) }
                }.getOrNull()
            } else {
                null
            }
        }.getOrNull()

        currentHolder.tracker.value = certHash
    }

    fun applyConnectTimeout(connection: HttpsURLConnection) {
        val sdkCfg: SdkConfig = source.config
        val growthCoef = sdkCfg.timeoutBackoffMultiplier()
        val baseTimeout = sdkCfg.initialSocketTimeout().toFloat()
        val currentStep = state.stepIndex.get()
        val stepSrc = state.steps[currentStep] as Source
        val cycles = stepSrc.getCounter().get()
        var timeoutValue = state.progress

        if (cycles == 0) {
            timeoutValue = baseTimeout
        } else if (cycles > 0) {
            // Growth compounds through state.progress: with a 10000 base and a 0.5 multiplier,
            // counts 0, 1, 2 give 10000, 15000, 22500, and a negative count keeps the old value.
            timeoutValue += growthCoef * timeoutValue
        }
        state.progress = timeoutValue
        connection.connectTimeout = Math.round(timeoutValue)
        sdkCfg.maxRetries()
    }
}
