/*
 * Adapts a Kotlin function (T) -> Unit to the LiveData Observer interface, passing each changed
 * value straight to it.
 */
package com.ixvelia.welmevel.city.flight

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LambdaObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(t: T) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter wrapping the same function counts as equal,
        // which matches hashCode below.
        if (other is Observer<*> && other is FunctionAdapter) return this.function == other.functionDelegate
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
