package com.aldabex.mobile.fortersdk

/** Why a step of the SDK failed (the value of SessionToken.exceptionCodes). */
enum class X5_2 {
    FAILED,
    FAILED_BLOCKED_ALT,
    FAILED_BLOCKED_DNS,
    FAILED_MISSING_DNS_RECORD,
}
