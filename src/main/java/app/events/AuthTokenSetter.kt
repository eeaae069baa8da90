package app.events

import app.core.ValueSetter

class AuthTokenSetter : ValueSetter<String> {
    override fun accept(value: String) {
        val holder = DeviceInfoUtils.sessionTracker()
        val updated = holder.token.copy(authToken = value)
        // Listeners run before holder.token is replaced, so reading it during notification returns
        // the old token.
        holder.updateCriticalError(updated)
        holder.token = updated
    }
}
