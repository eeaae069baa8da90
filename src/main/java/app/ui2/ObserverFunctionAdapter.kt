package app.ui2

import androidx.lifecycle.Observer
import app.home.block.EntranceActionHandler
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each value to [function]; equality follows the wrapped function.
 */
class ObserverFunctionAdapter(
    private val kind: Int,
    private val function: Function1<*, *>,
) : Observer<Any?>, FunctionAdapter {

    /**
     * kind 0 expects an EntranceActionHandler. Any other function type makes this cast throw.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (function as EntranceActionHandler).invoke(value)
            // kotlin.text.A_2, the group of the other kinds, is not in the tree: its functions are called as plain functions
            else -> (function as (Any?) -> Any?).invoke(value)
        }
    }

    /**
     * Two adapters are equal when their delegates are equal, even if they are different adapter
     * instances.
     */
    override fun equals(other: Any?): Boolean = when (kind) {
        0 -> if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
        else -> if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
    }

    /**
     * Hashing the same delegate that equals compares keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> =
        when (kind) {
            0 -> function as EntranceActionHandler
            else -> function
        }
}
