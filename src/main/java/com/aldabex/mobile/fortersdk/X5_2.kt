package com.aldabex.mobile.fortersdk

/** How a step of the SDK ended: which host answered, or why it failed (the value of SessionToken.exceptionCodes). */
enum class X5_2 {
    SUCCEEDED,
    SUCCEEDED_ALT,
    FAILED,
    FAILED_BLOCKED_ALT,
    FAILED_BLOCKED_DNS,
    FAILED_MISSING_DNS_RECORD,
}
