package com.aldabex.mobile.auth

/**
 * Thrown when the attestation challenge cannot be retrieved.
 *
 * @property message A human-readable error message providing details about the failure.
 */
internal data class AttestationChallengeError(
    override val message: String
) : FTRMobileAuthenticationError(message) {
    /**
     * Overrides the data class default so logs show this fixed name.
     */
    override fun toString(): String = "UnableToRetrieveAttestationChallenge(message=$message)"
}
