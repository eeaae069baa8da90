package com.ixvelia.bridgelogger.utils

/** What the order page shows: its loading, result and empty/error states. */
enum class PageStatus {
    LOADING,
    SUCCESS,
    ERROR,
    NO_LOGIN,
    NO_RESULT,
    NO_TRIP
}
