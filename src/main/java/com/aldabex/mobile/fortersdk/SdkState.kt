package com.aldabex.mobile.fortersdk

/** The life of the risk SDK: starting, running, failed, rejected configuration, or shut down. */
enum class SdkState {
    STARTING,
    ACTIVE,
    ERROR,
    INVALID_CONF,
    DESTROYED,
}
