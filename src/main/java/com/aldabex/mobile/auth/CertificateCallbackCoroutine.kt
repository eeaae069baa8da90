/*
 * Runs one token fetch and turns its Result into callbacks. A fetched certificate goes to
 * onSuccess only if AppUtils judges it valid; otherwise onFailure receives a Throwable whose
 * message carries the certificate in PEM form. A failed fetch goes straight to onFailure with the
 * original error.
 */
package com.aldabex.mobile.auth

import app.attest.AuthenticationParams
import app.attest.Authenticator
import app.util.net.AppUtils
import java.security.cert.X509Certificate

internal class CertificateCallbackCoroutine(
    private val authenticator: Authenticator,
    private val request: AuthenticationParams,
    private val onSuccess: (certificate: X509Certificate) -> Unit,
    private val onFailure: (error: Throwable) -> Unit,
    private val onComplete: () -> Unit,
) {

    suspend fun run() {
        authenticator.fetchToken(request)
            .onSuccess { certificate ->
                if (AppUtils.isCertificateValid(certificate)) {
                    onSuccess(certificate)
                } else {
                    onFailure(
                        Throwable(
                            message = "Authentication failure because server returned certificate which is invalid, certificate: ${
                                AppUtils.toPemCertificate(
                                    certificate
                                )
                            }"
                        )
                    )
                }
                // Runs after the validity check on both branches, and after onFailure on the
                // fetch-error path, so onComplete always fires last.
                onComplete()
            }
            .onFailure { error ->
                onFailure(error)
                onComplete()
            }
    }
}
