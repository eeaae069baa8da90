/*
 * Holds a value and notifies each registered StateListener on every setValue. A newly added
 * listener receives the current value at once if that value is non-null. All methods lock the
 * holder, and Java monitors are reentrant, so a listener can call removeListener during dispatch
 * on the same thread.
 */
package app.net

import com.aldabex.mobile.fortersdk.SdkState
import functional.types.NoArgFunction
import listeners.StateListener

class StateHolder(@JvmField var value: Any?) {
    private val listeners = HashSet<StateListener>()

    @Synchronized
    fun subscribe(expect: SdkState, subscriber: NoArgFunction) {
        addListener(OneShotListener(expect, subscriber, this))
    }

    @Synchronized
    fun addListener(listener: StateListener) {
        // A listener that is already registered is not notified again.
        if (listeners.add(listener)) {
            val currentValue = value

            // Dispatch right away
            if (null != currentValue) {
                listener.onValueChanged(currentValue)
            }
        }
    }

    @Synchronized
    fun setValue(value: Any?) {
        this.value = value

        // Iterating over a copy lets a listener, such as OneShotListener, remove itself
        // mid-dispatch without a ConcurrentModificationException.
        for (listener in listeners.toList()) {
            listener.onValueChanged(this.value)
        }
    }

    @Synchronized
    fun removeListener(listener: StateListener?) {
        listeners.remove(listener)
    }
}
