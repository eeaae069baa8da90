package com.ixvelia.welmevel.setting.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each change to a Kotlin function; two adapters are equal
 * when they wrap the same function.
 */
class FunctionObserver(
    private val kind: Int, private val function: (Any?) -> Any?
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality follows the wrapped function, not kind. A new wrapper around the same function can
     * therefore remove the registered observer, and hashCode matches this.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
