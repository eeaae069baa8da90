/*
 * Accepts a Throwable and discards it, doing nothing on each call.
 */
package com.aldabex.mobile.common

/** No-op [Throwable] handler. */
object ThrowableIgnoreHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
