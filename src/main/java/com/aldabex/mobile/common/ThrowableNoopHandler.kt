package com.aldabex.mobile.common

/** No-op [Throwable] handler. */
object ThrowableNoopHandler : (Throwable) -> Unit {
    /**
     * Discards every throwable; nothing is logged or rethrown.
     */
    override fun invoke(it: Throwable) {}
}
