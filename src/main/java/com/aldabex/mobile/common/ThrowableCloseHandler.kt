package com.aldabex.mobile.common

import app.net.StateHolder
import text.Subscription

/**
 * Clears the registered listener of the app's [StateHolder] on completion.
 */
class ThrowableCloseHandler(
    private val registry: StateHolder,
    handler: Subscription?
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        // Removes with null rather than a particular listener; the handler argument is never
        // stored.
        registry.removeListener(null)
    }
}
