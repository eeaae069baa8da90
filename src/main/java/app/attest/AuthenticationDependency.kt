package app.attest

import com.aldabex.mobile.common.ftrjobmanager.Dependency

/**
 * The "authentication_dependency" of the SDK's jobs: satisfied once the device holds a valid
 * attested certificate (fetched or enrolled on first use).
 */
class AuthenticationDependency(
    private val authenticator: Authenticator,
    private val params: AuthenticationParams,
) : Dependency {
    override val identifier: String = "authentication_dependency"

    override suspend fun isSatisfied(properties: Map<String, Any?>): Boolean =
        authenticator.fetchToken(params).isSuccess
}
