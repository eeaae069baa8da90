/*
 * Adapts a Kotlin lambda into a LiveData Observer whose equality and hash come from the wrapped
 * lambda, so two wrappers around the same function instance compare equal.
 */
package com.ixvelia.welmevel.order.travel.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T : Any?>(val callback: (T) -> Unit) : Observer<T>,
    FunctionAdapter {

    override fun onChanged(t: T) {
        callback(t)
    }

    override fun equals(other: Any?): Boolean {
        return when {
            // Equality holds only against another Observer that is also a FunctionAdapter wrapping
            // an equal function.
            other is Observer<*> && other is FunctionAdapter -> this.getFunctionDelegate() == other.getFunctionDelegate()

            else -> false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return callback
    }
}
