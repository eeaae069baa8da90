/*
 * Wraps listener removal as a no-argument function, so a channel's awaitClose hook can unregister
 * its forwarding callback.
 */
package com.aldabex.mobile.common

import listeners.StateListener
import app.net.StateHolder

/**
 * Unregisters [action] from the app's [StateHolder].
 */
class CallbackRegistrationAction(
    private val registry: StateHolder,
    private val action: StateListener?
) : () -> Unit {
    override fun invoke() {
        registry.removeListener(action)
    }
}
