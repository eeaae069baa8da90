package com.aldabex.mobile.common

/** The activity lifecycle callback last received. */
enum class ActivityLifecycleState {
    ON_CREATED,
    ON_STARTED,
    ON_RESUMED,
    ON_PAUSED,
    ON_STOPPED,
    ON_SAVE_INSTANCE_STATE,
    ON_DESTROYED,
}
