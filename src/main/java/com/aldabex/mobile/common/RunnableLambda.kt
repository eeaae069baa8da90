package com.aldabex.mobile.common

import kotlinx.coroutines.CoroutineScope

/**
 * Runs a [Runnable] on the current dispatcher.
 */
class RunnableLambda(private val runnable: Runnable) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs on the calling coroutine's thread; scope is unused.
        runnable.run()
    }
}
