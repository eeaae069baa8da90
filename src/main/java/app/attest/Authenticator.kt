package app.attest

import android.content.Context
import android.os.Build
import app.attest2.AttestationKeyManager
import app.request.HttpsConnector
import app.request.SdkRequestDispatcher
import app.tls.SdkConfig
import com.aldabex.mobile.auth.CertificateCallbackCoroutine
import com.aldabex.mobile.auth.startJob
import com.aldabex.mobile.common.TlsContextFactory
import java.security.PrivateKey
import java.security.Signature
import java.security.cert.X509Certificate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The SDK's device authentication: an attested EC key pair, the certificate the auth server issues
 * for it, and the session token; one shared instance (instance, guarded by lock).
 */
class Authenticator(application: Context, configProvider: SdkConfig, certCache: EmbeddedCertificateStore?) {

    companion object {
        @JvmField
        val lock = Any()

        @Volatile
        @JvmStatic
        var instance: Authenticator? = null
    }

    // The enrolment job outlives the callers waiting for it; one failure does not cancel the next.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val certificateSource = AttestationKeyManager(certCache ?: EmbeddedCertificateStore(application.filesDir))
    val tokenClient = AttestationUploader(SdkRequestDispatcher(configProvider, HttpsConnector(TlsContextFactory)), scope)
    val state = AuthState()

    var enabled = false
    var strictMode = false

    /** The config's "authErrors": authentication errors are reported strictly. */
    var logger = false

    /** Key attestation needs Android 7.0. */
    val supported: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    /** Limit of one enrolment attempt ("challengeTTLMillis"). */
    var cacheTimeoutMillis = 30_000L

    /** Attempts after a timed-out one ("timeoutRetryCount"). */
    var maxRetries = 2

    /** The enrolment in progress, shared by overlapping callers. */
    var job: Deferred<Result<X509Certificate>>? = null

    suspend fun fetchToken(request: AuthenticationParams): Result<X509Certificate> =
        scope.startJob(this, request).await()

    suspend fun authenticate(
        request: AuthenticationParams,
        onSuccess: (certificate: X509Certificate) -> Unit,
        onFailure: (error: Throwable) -> Unit,
        onComplete: () -> Unit,
    ) {
        CertificateCallbackCoroutine(this, request, onSuccess, onFailure, onComplete).run()
    }

    /**
     * A SHA256withECDSA signer over the certificate's private key: the keystore's pair, or the
     * software pair in fallback mode.
     */
    fun createSignature(): Signature {
        val key = if (certificateSource.fallbackMode) {
            certificateSource.keyStorage.privateKey
        } else {
            KeyPairFactory.keyStore.getKey("m_aldabex_att_kp", null) as PrivateKey
        }
        return Signature.getInstance("SHA256withECDSA").apply { initSign(key) }
    }
}
