package app.attest

import app.core.ValueSetter

/**
 * The session token the auth server gave; every registered setter gets each new token.
 */
class AuthState {
    @Volatile
    var token: String? = null
        private set

    private val setters = java.util.concurrent.CopyOnWriteArrayList<ValueSetter<String>>()

    fun register(setter: ValueSetter<String>) {
        setters.add(setter)
    }

    /** A null token (an answer without one) leaves the stored token as it was. */
    fun updateToken(newToken: String?) {
        if (newToken == null) return
        token = newToken
        setters.forEach { it.accept(newToken) }
    }
}
