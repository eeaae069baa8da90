/*
 * Runs callback once when the holder reports a value equal to expected, then removes itself from
 * holder so later matches do nothing.
 */
package app.net

import com.aldabex.mobile.fortersdk.SdkState
import functional.types.NoArgFunction
import listeners.StateListener

class OneShotListener(
    val expected: SdkState,
    val callback: NoArgFunction,
    val holder: StateHolder
) : StateListener {
    override fun onValueChanged(value: Any?) {
        if (expected == value) {
            callback.invoke()

            holder.removeListener(this)
        }
    }
}
