package com.aldabex.mobile.fortersdk

/**
 * The kinds of event the fraud SDK sends. The label (the lower-case name) names the event's entry
 * in the remote configuration. ActionTask routes by ordinal: ERROR (1) goes to the error-reporting
 * URL, APP_ACTIVE (3) to the reporter's own report, NAVIGATION (4) and the rest to the data path,
 * so those three keep their places.
 */
enum class EventType {
    TRACK,
    ERROR,
    DISPLAY,
    APP_ACTIVE,
    NAVIGATION,
    ACCOUNT_OWNER,
    AUDIO_DEVICES,
    CANVAS_INTEGRITY,
    CLIPBOARD,
    CPU_INFO,
    FILES,
    LOCATION,
    MEDIA_CODECS,
    MOTION_GESTURE,
    NETSTAT,
    RUNTIME_INTEGRITY,
    SCREEN_RECORDING,
    SYSTEM_INTEGRITY_V2,
    USER_CERTS;

    @JvmField
    val label: String = name.lowercase()
}
