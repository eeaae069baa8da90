package app.events

import app.core.ValueSetter

class AuthTokenSetter : ValueSetter<String> {
    override fun accept(value: String) {
        val holder = DeviceInfoUtils.stateHolder()
        val updated = holder.value.copy(authToken = value)
        // Listeners run before holder.value is replaced, so reading it during notification returns
        // the old token.
        holder.notifyChanged(updated)
        holder.value = updated
    }
}
