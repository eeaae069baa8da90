package com.aldabex.mobile.common

import app.events.ForwardingCallback
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.net.StateHolder

/**
 * Builds a channel producer's body: register a forwarding callback with [registry], then keep the producer
 * open until the channel closes, unregistering the callback on close.
 */
class ChannelDrainLambda(private val registry: StateHolder) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>): Unit {
        val callback = ForwardingCallback(scope, 1)
        val registry: StateHolder = registry
        // Registered before suspending, so values arrive from the start; awaitClose also runs the
        // removal if the producer is cancelled.
        registry.addListener(callback)
        scope.awaitClose(CallbackRegistrationAction(registry, callback))
    }

    companion object {
        @JvmStatic
        fun sendIfNotNull(scope: ProducerScope<Any?>, value: Any?) {
            // Nulls are dropped, and the trySend result is ignored, so a value sent to a full or
            // closed channel is lost silently.
            if (value != null) scope.trySend(value)
        }
    }
}
