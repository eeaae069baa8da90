package com.aldabex.mobile.auth

/**
 * Thrown when the server refuses the stored certificate; the keys are then deleted.
 */
internal object CertificateRejected : FTRMobileAuthenticationError("Certificate rejected")
