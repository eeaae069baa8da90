/*
 * Factory functions for coroutine scopes. Each builds a ConfigItem or AppInfo scope, passes the
 * optional block to its launch, and returns the scope to the caller. They differ in what the scope
 * is bound to: nothing, a View, or a LifecycleOwner up to ON_DESTROY. Main is the dispatcher
 * wherever a default is given.
 */
@file:JvmName("ViewScopesKt")

package com.ixvelia.network.utils

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.ixvelia.network.scope.AppInfo
import com.ixvelia.network.scope.ConfigItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

// 创建一个无生命周期绑定的协程作用域
fun createScope(
    dispatcher: CoroutineDispatcher,
    block: (suspend CoroutineScope.() -> Unit)? = null
): ConfigItem {
    val scope = ConfigItem(dispatcher)
    // The block is passed on even when null; the scope's launch decides what happens then.
    scope.launch(block)
    return scope
}

fun createDefaultScope(
    block: (suspend CoroutineScope.() -> Unit)? = null
): ConfigItem {
    return createScope(Dispatchers.Main, block)
}

/**
 * 创建一个与View绑定的协程作用域
 */
fun View.createViewScope(
    dispatcher: CoroutineDispatcher,
    block: (suspend CoroutineScope.() -> Unit)? = null
): AppInfo {
    // The scope receives the View itself along with the dispatcher.
    val scope = AppInfo(this, dispatcher)
    scope.launch(block)
    return scope
}

// 与组件的生命周期绑定
fun LifecycleOwner.createLifecycleScope(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: (suspend CoroutineScope.() -> Unit)? = null
): ConfigItem {
    // Binds the scope to this owner with ON_DESTROY as its end event.
    val scope = ConfigItem(this, Lifecycle.Event.ON_DESTROY, dispatcher)

    scope.launch(block)
    return scope
}

/**
 * 创建一个与View绑定的协程作用域
 */
fun View.createDefaultViewScope(
    block: (suspend CoroutineScope.() -> Unit)? = null
): AppInfo {
    return createViewScope(Dispatchers.Main, block)
}
