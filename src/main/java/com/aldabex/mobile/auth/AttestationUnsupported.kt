package com.aldabex.mobile.auth

/**
 * Thrown when the device cannot attest a key (no Android keystore attestation).
 */
internal object AttestationUnsupported : FTRMobileAuthenticationError("Attestation unsupported")
