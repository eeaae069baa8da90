/*
 * Adapts a Kotlin function to a LiveData Observer and makes wrappers that hold the same function
 * compare equal.
 */
package com.ixvelia.welmevel.hotelentrance

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Lambda

class LiveDataObserverWrapper(type: Int, observer: Function1<*, *>) :
    Observer<Any?>,
    FunctionAdapter
{
    // The constructor throws ClassCastException if the function passed in is not a
    // kotlin.jvm.internal.Lambda.
    val observer: Lambda<*> = observer as Lambda<*>
    val type: Int

    init {
        this.type = type
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (observer as Function1<Any?, *>).invoke(value)
    }

    // Two wrappers holding the same lambda are equal, so removing an observer through a new
    // wrapper can match the one registered earlier. hashCode uses the same lambda to stay
    // consistent with this.
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && (this.observer == (other as FunctionAdapter).functionDelegate)
    }

    override fun hashCode(): Int {
        return this.observer.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = observer
}
