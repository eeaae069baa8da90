package com.ixvelia.network.scope

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.ixvelia.network.NetworkConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.Closeable
import kotlin.coroutines.CoroutineContext

/**
 * Scope for network work. A failure nobody caught goes to NetworkConfig.errorHandler instead of
 * crashing the app, and one failing block does not cancel the others. With a lifecycle owner the
 * scope is cancelled when the owner reaches lifeEvent (ON_DESTROY by default).
 */
open class ConfigItem(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : CoroutineScope, Closeable {

    constructor(dispatcher: CoroutineDispatcher) : this(null, Lifecycle.Event.ON_DESTROY, dispatcher)

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }

    override val coroutineContext: CoroutineContext = dispatcher + exceptionHandler + SupervisorJob()

    init {
        lifecycleOwner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == lifeEvent) cancel()
        })
    }

    open fun launch(block: (suspend CoroutineScope.() -> Unit)?): ConfigItem {
        if (block != null) {
            (this as CoroutineScope).launch(block = block)
        }
        return this
    }

    open fun handleError(e: Throwable) {
        if (e !is CancellationException) {
            NetworkConfig.errorHandler.onError(e)
        }
    }

    override fun close() {
        cancel()
    }
}
