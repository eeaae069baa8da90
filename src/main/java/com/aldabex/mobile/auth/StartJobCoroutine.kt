/*
 * Starts or reuses one coroutine per authenticator that yields an attestation certificate. Callers
 * share the Deferred in authenticator.job while it is unfinished; otherwise a new async job makes
 * up to maxRetries attempts, each bounded by cacheTimeoutMillis. An attempt reuses a stored
 * certificate that AppUtils accepts, or else fetches a challenge, builds a CSR from a key pair
 * made with it, submits it and stores the issued certificate. In strict mode the server's token is
 * kept in authenticator.state. Timeouts retry, I/O errors fail without deleting keys, and other
 * errors delete keys.
 */
package com.aldabex.mobile.auth

import app.attest.AuthenticationParams
import app.attest.Authenticator
import app.attest.CertificateBuilder
import app.attest.SubjectEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout
import app.net.SdkUtils
import app.util.net.AppUtils
import java.io.IOException
import java.security.cert.X509Certificate

internal fun CoroutineScope.startJob(
    authenticator: Authenticator,
    request: AuthenticationParams,
): Deferred<Result<X509Certificate>> {
    // If a job is still running, return its deferred result
    authenticator.job?.let {
        // A completed job is never returned, even after success, so the next call starts a fresh
        // attempt loop, which may still reuse the stored certificate.
        if (!it.isCompleted) {
            return it
        }
    }

    // Start a new job scoped to the provided CoroutineScope
    return async {
        var attempts = 0

        var result: Result<X509Certificate>? = null

        // A non-null result ends the loop; with maxRetries of 3 and two timeouts, the third
        // attempt's outcome is final.
        while (attempts < authenticator.maxRetries && result == null) {
            attempts++
            result = try { withTimeout(
                timeMillis = authenticator.cacheTimeoutMillis,
            ) {
                try {
                    // These throws land in the generic catch below, which deletes keys and returns
                    // a failure, ending the loop without retry.
                    if (!authenticator.enabled) throw FTRMobileAuthenticationError.AttestationDisabled
                    if (!authenticator.supported) throw AttestationUnsupported

                    val cachedCertificate = authenticator.certificateSource.getStoredCertificate()
                    // A new certificate is requested when none is stored or the stored one fails
                    // AppUtils validation.
                    if (cachedCertificate == null || !AppUtils.isCertificateValid(
                            cachedCertificate = cachedCertificate,
                        )
                    ) {
                        val challengeResponse = authenticator.tokenClient.fetchNonce(request.userId, request.siteId)
                        val attestationChallenge =
                            challengeResponse.responseBody
                        // An empty challenge body fails the attempt with no retry and deletes
                        // keys.
                        if (attestationChallenge.isEmpty()) throw AttestationChallengeError(message = "Unable to retrieve attestation challenge")

                        val keyPair = authenticator.certificateSource.getKeyPair(
                            nonce = attestationChallenge.toByteArray()
                        )

                        val certificateCreationList = authenticator.certificateSource.certificateChain2

                        val csr = CertificateBuilder()
                            .version(3)
                            .subject(request.toSubject())
                            .keyPair(keyPair)
                            .extensions(
                                listOf(
                                    SubjectEntry(1),
                                    SubjectEntry(0),
                                    SubjectEntry(2),
                                )
                            )
                            .build()

                        val certificateChallengeResponse =
                            authenticator.tokenClient.submitAttestation(
                                request.userId,
                                request.siteId,
                                request.sdkVer,
                                certificateChallenge = csr,
                                certificateCreationList = certificateCreationList
                            )

                        val issuedCertificate = certificateChallengeResponse.certificate

                        // Storing it lets a later call take the cached-certificate path instead of
                        // repeating the exchange.
                        authenticator.certificateSource.storeCertificate(issuedCertificate)
                        if (authenticator.strictMode) {
                            authenticator.state.updateToken(certificateChallengeResponse.token)
                        }

                        return@withTimeout Result.success(issuedCertificate)
                    }

                    // With a valid cached certificate but no token in strict mode, the certificate
                    // is uploaded to obtain one.
                    if (authenticator.strictMode && authenticator.state.token.isNullOrEmpty()) {
                        val cachedToken = runCatching {
                            authenticator.tokenClient.uploadCertificate(
                                request.userId,
                                request.siteId,
                                request.sdkVer,
                                cachedCertificate
                            )
                        }
                        // Only a CertificateRejected failure fails the attempt, through the
                        // generic catch; any other upload failure is logged and the cached
                        // certificate is still returned as success.
                        if (cachedToken.isFailure) {
                            if (cachedToken.exceptionOrNull() == CertificateRejected) {
                                throw cachedToken.exceptionOrNull()!!
                            }
                            SdkUtils.logError(true, cachedToken.exceptionOrNull())
                            return@withTimeout Result.success(cachedCertificate)
                        }
                        cachedToken.getOrNull()?.let { authenticator.state.updateToken(it.token) }
                    }
                    Result.success(cachedCertificate)
                } catch (e: TimeoutCancellationException) {
                    authenticator.certificateSource.deleteKeys()
                    // A null result lets the loop try again while attempts remain
                    if (attempts < authenticator.maxRetries) {
                        null
                    } else {
                        Result.failure(e)
                    }
                } catch (e: IOException) {
                    // Keys are kept on I/O failures
                    Result.failure(e)
                } catch (e: Throwable) {
                    authenticator.certificateSource.deleteKeys()
                    Result.failure(e)
                }
            } } catch (e: TimeoutCancellationException) {
                // Handles a timeout surfacing from withTimeout itself rather than inside its
                // block, in the same way.
                authenticator.certificateSource.deleteKeys()
                // A null result lets the loop try again while attempts remain
                if (attempts < authenticator.maxRetries) null else Result.failure(e)
            }
        }
        // Reached only when no attempt ran, as when maxRetries is zero or negative; the final
        // attempt never leaves result null.
        result ?: Result.failure(Throwable("Authentication failed"))
    }.also {
        // Recorded so that later calls receive this Deferred while it is still running.
        authenticator.job = it
    }
}
