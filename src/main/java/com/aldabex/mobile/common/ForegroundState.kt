package com.aldabex.mobile.common

/** Whether the app's UI is showing (a resumed activity) or hidden. */
enum class ForegroundState {
    ON_FOREGROUND,
    ON_BACKGROUND,
}
