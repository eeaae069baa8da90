package com.aldabex.mobile.fortersdk.models

/** The kind of a TRACK event (TrackOrDisplayEvent); ACCOUNT_ID_ADDED also sends the registered account ids. */
enum class TrackType {
    ACCOUNT_ID_ADDED
}
