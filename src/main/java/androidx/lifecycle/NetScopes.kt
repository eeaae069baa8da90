@file:JvmName("NetScopes")

package androidx.lifecycle

import com.ixvelia.network.scope.ConfigItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Runs block in a network scope (see ConfigItem) that is cancelled when the ViewModel is
 * cleared; failures nobody caught go to NetworkConfig.errorHandler.
 */
fun ViewModel.scopeNetLife(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): ConfigItem {
    val scope = ConfigItem(dispatcher)
    addCloseable(scope)
    return scope.launch(block)
}
