package sdkcore

/**
 * How Graph API error codes are treated: other, transient and login-recoverable codes with their
 * recovery messages. One default classification is shared.
 */
class ErrorClassification(
    @JvmField val otherErrors: Map<Int, Any?>?,
    @JvmField val transientErrors: Map<Int, Any?>?,
    @JvmField val loginRecoverableErrors: Map<Int, Any?>?,
    @JvmField val otherRecoveryMessage: String?,
    @JvmField val transientRecoveryMessage: String?,
    @JvmField val loginRecoverableRecoveryMessage: String?
) {
    companion object {
        @JvmField
        var defaultInstance: ErrorClassification? = null
    }
}
