package com.aldabex.mobile.common

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [action] on the current dispatcher.
 */
class ActionLambda(private val action: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // scope is unused; anything action throws reaches the caller.
        action.invoke()
    }
}
