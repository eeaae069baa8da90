package com.aldabex.mobile.common.ftrjobmanager

/** Receives a job's result value (on success) or its Throwable (on failure). */
fun interface JobCallback {
    operator fun invoke(value: Any?)
}
