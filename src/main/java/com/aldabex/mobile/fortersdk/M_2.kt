package com.aldabex.mobile.fortersdk

/**
 * The SDK step that an outcome in the session token is recorded for (the key of
 * SessionToken.exceptionCodes).
 */
enum class M_2 {
    SDK_INIT_CALLED,
    CONFIGURATION_FETCHER,
    EVENT_SENDING,
}
