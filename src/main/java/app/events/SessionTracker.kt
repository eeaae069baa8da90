package app.events

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the SDK's session token: who the session is for, the start steps taken and the outcome of
 * each fetch (SessionToken's exception codes). Reports carry the published token's key.
 */
class SessionTracker {
    @Volatile
    var token: SessionToken = SessionToken()

    private val published = MutableStateFlow(token)

    val tokens: StateFlow<SessionToken> get() = published

    /** Publishes [token] to the token's observers (the caller then keeps it as the current one). */
    fun updateCriticalError(token: SessionToken) {
        published.value = token
    }
}
