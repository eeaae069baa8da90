package kotlinx.coroutines

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The shipped (R8) name of a scope's exception handler: a failure in a coroutine of the scope is
 * logged and goes no further, so it does not take the app down.
 */
class A_2 : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("CoroutineScope", "Uncaught coroutine failure", exception)
    }
}
