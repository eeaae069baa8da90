package app.attest

import com.aldabex.mobile.auth.AndroidAttestRequest
import com.aldabex.mobile.auth.AttestQueryRequest
import com.aldabex.mobile.auth.AuthCertRequest
import com.aldabex.mobile.common.ftrjobmanager.JobAction
import com.aldabex.mobile.common.ftrjobmanager.JobBuilder
import com.aldabex.mobile.common.ftrjobmanager.addConnectivityDependency
import com.aldabex.mobile.common.ftrjobmanager.runAsyncJob
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.B_2
import app.request.RequestDispatcher

class AttestationUploader(
    val api: RequestDispatcher,
    val dispatcher: B_2,
) {
    companion object {
        val TIMEOUT_MS: Long = TimeUnit.SECONDS.toMillis(5)
    }

    suspend fun uploadCertificate(
        sellerId: String,
        iosLocalId: String,
        iosQuerySuffix: String,
        cert: X509Certificate,
    ): Any? =
        JobBuilder().apply {
            this.jobId = Tags.uploadTag
            addConnectivityDependency(TIMEOUT_MS)
            executable = JobAction(
                AuthCertRequest(this@AttestationUploader, iosLocalId, iosQuerySuffix, sellerId, cert, null)
            )
        }.build(dispatcher).runAsyncJob().getOrThrow()

    suspend fun submitAttestation(
        sellerThumb: String,
        localThumb: String,
        querySuffix: String,
        attestation: AttestationResult,
        nonce: AttestationRequest,
    ): Any? =
        JobBuilder().apply {
            this.jobId = Tags.submitTag
            addConnectivityDependency(TIMEOUT_MS)
            executable = JobAction(
                AndroidAttestRequest(
                    this@AttestationUploader, localThumb, querySuffix, sellerThumb, attestation, nonce, null
                )
            )
        }.build(dispatcher).runAsyncJob().getOrThrow()

    suspend fun fetchNonce(
        iosLocalId: String,
        iosQuerySuffix: String,
    ): Any? =
        JobBuilder().apply {
            this.jobId = Tags.certTag
            addConnectivityDependency(TIMEOUT_MS)
            executable = JobAction(
                AttestQueryRequest(iosLocalId, iosQuerySuffix, this@AttestationUploader, null)
            )
        }.build(dispatcher).runAsyncJob().getOrThrow()
}
