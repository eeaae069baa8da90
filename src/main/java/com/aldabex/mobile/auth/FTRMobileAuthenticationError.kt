package com.aldabex.mobile.auth

/**
 * An authentication related error.
 */
sealed class FTRMobileAuthenticationError(override val message: String) : Throwable(message) {
    /**
     * Thrown when authentication is disabled.
     */
    object AttestationDisabled : FTRMobileAuthenticationError("Authentication disabled")

    /**
     * Signals that a certificate is invalid.
     */
    object InvalidCertificate : FTRMobileAuthenticationError("Invalid certificate")
}
