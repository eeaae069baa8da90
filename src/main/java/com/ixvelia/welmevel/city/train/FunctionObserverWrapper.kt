/*
 * Wraps a one-argument function as an androidx Observer, so two wrappers around the same function
 * compare equal and share a hash code.
 */
package com.ixvelia.welmevel.city.train

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to an [Observer]; equality follows the wrapped function.
 */
internal class FunctionObserverWrapper(private val function: (Any?) -> Unit) : Observer<Any?> , FunctionAdapter {

    override fun onChanged(value: Any?) {
       function.invoke(value)
    }
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
      // Equality needs both interfaces and an equal delegate; a plain Observer or a different
      // function gives false.
      if (other is Observer<*> && other is FunctionAdapter) {
        val otherObj = other.functionDelegate
        return function == otherObj
      }
      return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
      }
    
}
