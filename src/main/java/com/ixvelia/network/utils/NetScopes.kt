package com.ixvelia.network.utils

import com.ixvelia.network.scope.ConfigItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Runs block in a new network scope bound to nothing (see ConfigItem); on the main thread
 * unless a dispatcher is given.
 */
fun scopeNet(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): ConfigItem = createScope(dispatcher, block)

fun scope(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): ConfigItem = createScope(dispatcher, block)

fun launchSafely(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): ConfigItem = createScope(dispatcher, block)

fun launchCoroutine(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): ConfigItem = createScope(dispatcher, block)

object CoroutineLauncher {
    @JvmStatic
    @JvmOverloads
    fun launch(
        dispatcher: CoroutineDispatcher = Dispatchers.Main,
        block: suspend CoroutineScope.() -> Unit
    ): ConfigItem = createScope(dispatcher, block)
}
