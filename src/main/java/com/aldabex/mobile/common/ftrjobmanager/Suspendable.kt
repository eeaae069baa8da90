package com.aldabex.mobile.common.ftrjobmanager

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The executable a job reads from its properties. */
typealias Suspendable = JobAction

/**
 * Runs the action with the caller's continuation: a suspending action that returns
 * COROUTINE_SUSPENDED resumes the caller later, any other value is the result right away.
 */
suspend operator fun JobAction.invoke(): Any? =
    suspendCoroutineUninterceptedOrReturn { cont -> this(cont) }
