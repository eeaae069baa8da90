/*
 * Runs three authentication requests as background jobs and suspends the caller until each one
 * yields a typed result. Each public method fills a JobBuilder with a tag from Tags, a
 * connectivity dependency bounded by TIMEOUT_MS, and an action that builds the request object,
 * passing this uploader along. The job is built on the dispatcher scope and awaited through
 * asyncJob. getOrThrow turns a failed job into an exception thrown at the call site.
 */
package app.attest

import com.aldabex.mobile.auth.AndroidAttestRequest
import com.aldabex.mobile.auth.AttestQueryRequest
import com.aldabex.mobile.auth.AuthCertRequest
import com.aldabex.mobile.common.ftrjobmanager.JobAction
import com.aldabex.mobile.common.ftrjobmanager.JobBuilder
import com.aldabex.mobile.common.ftrjobmanager.addConnectivityDependency
import com.aldabex.mobile.common.ftrjobmanager.asyncJob
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.request.SdkRequestDispatcher

class AttestationUploader(
    val api: SdkRequestDispatcher,
    val dispatcher: CoroutineScope,
) {
    companion object {
        /**
         * Five seconds, i.e. 5000 ms, handed to addConnectivityDependency by all three jobs.
         */
        val TIMEOUT_MS: Long = TimeUnit.SECONDS.toMillis(5)

        // A suspend lambda is the job's (Continuation) -> Any? action
        @Suppress("UNCHECKED_CAST")
        private fun request(block: suspend () -> Any?): JobAction = JobAction(block as kotlin.jvm.functions.Function1<Continuation<Any?>, Any?>)
    }

    suspend fun uploadCertificate(
        sellerId: String,
        iosLocalId: String,
        iosQuerySuffix: String,
        cert: X509Certificate,
    ): TokenResponse =
        asyncJob<TokenResponse>(JobBuilder().apply {
            this.jobId = Tags.uploadTag
            addConnectivityDependency(TIMEOUT_MS)
            executable = request {
                AuthCertRequest(this@AttestationUploader, iosLocalId, iosQuerySuffix, sellerId, cert)
            }
        }.build(dispatcher)).getOrThrow()

    suspend fun submitAttestation(
        sellerThumb: String,
        localThumb: String,
        querySuffix: String,
        certificateChallenge: AttestationResult,
        certificateCreationList: AttestationRequest?,
    ): CertificateResponse =
        asyncJob<CertificateResponse>(JobBuilder().apply {
            this.jobId = Tags.submitTag
            addConnectivityDependency(TIMEOUT_MS)
            executable = request {
                AndroidAttestRequest(
                    this@AttestationUploader, localThumb, querySuffix, sellerThumb, certificateChallenge, certificateCreationList
                )
            }
        }.build(dispatcher)).getOrThrow()

    suspend fun fetchNonce(
        iosLocalId: String,
        iosQuerySuffix: String,
    ): RawResponse =
        asyncJob<RawResponse>(JobBuilder().apply {
            this.jobId = Tags.certTag
            addConnectivityDependency(TIMEOUT_MS)
            executable = request {
                // Unlike the other two requests, this one takes the uploader as its last argument
                // rather than its first.
                AttestQueryRequest(iosLocalId, iosQuerySuffix, this@AttestationUploader)
            }
        }.build(dispatcher)).getOrThrow()
}
