package com.aldabex.mobile.common

/** The default network as last reported: usable, gone, none at all, or not known yet. */
enum class NetworkAvailability {
    UNKNOWN,
    AVAILABLE,
    LOST,
    UNAVAILABLE,
}
