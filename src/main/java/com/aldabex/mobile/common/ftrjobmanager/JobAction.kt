/*
 * Wraps either a no-argument function or a continuation-taking function so that callers invoke
 * both the same way, passing a continuation.
 */
package com.aldabex.mobile.common.ftrjobmanager

import functional.types.NoArgFunction
import kotlin.coroutines.Continuation

class JobAction{
    private val kind: Kind
    private val action: Any
    private enum class Kind {
        NO_PARAM, SUSPEND
    }
    constructor(action: NoArgFunction) {
        this.kind = Kind.NO_PARAM
        this.action = action
    }
    constructor(action: kotlin.jvm.functions.Function1<Continuation<Any?>, Any?>) {
        this.kind = Kind.SUSPEND
        this.action = action
    }

    /**
     * Only the suspend kind passes the continuation on; the no-argument kind ignores it and
     * returns its own result.
     */
    operator fun invoke(cont: Continuation<Any?>): Any? {
        return when (this.kind) {
            Kind.NO_PARAM -> {
                (this.action as NoArgFunction).invoke()
            }
            Kind.SUSPEND -> {
                (this.action as (Continuation<Any?>) -> Any?)(cont)
            }
        }
    }
}
