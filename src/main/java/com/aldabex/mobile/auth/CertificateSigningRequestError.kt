package com.aldabex.mobile.auth

/**
 * Thrown when a certificate request cannot be signed.
 *
 * @property message A human-readable error message providing details about the failure.
 */
internal data class CertificateSigningRequestError(
    override val message: String,
) : FTRMobileAuthenticationError(
    message
) {
    /**
     * Overrides the data class default so logs show this fixed name.
     */
    override fun toString(): String = "UnableToSignCertificateRequest(message=$message)"
}
