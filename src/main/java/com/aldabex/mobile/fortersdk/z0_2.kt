package com.aldabex.mobile.fortersdk

/** Whether the SDK's event pipeline runs (SignalRepository.state, EventApiGate): unknown until a configuration arrives. */
enum class z0_2 {
    UNKNOWN,
    ACTIVE,
    INACTIVE
}
