package com.aldabex.mobile.auth

/**
 * Thrown when the auth token cannot be retrieved.
 *
 * @property errorMessage A human-readable error message providing details about the failure.
 */
internal data class AuthTokenRetrievalError(
    val errorMessage: String,
) : FTRMobileAuthenticationError(
    "Unable to retrieve auth token: $errorMessage"
) {
    /**
     * Shows only errorMessage, without the prefix that message carries.
     */
    override fun toString(): String = "UnableToRetrieveAuthToken(errorMessage=$errorMessage)"
}
