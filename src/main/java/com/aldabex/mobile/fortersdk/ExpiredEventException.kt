package com.aldabex.mobile.fortersdk

import app.events.AldabexEvent

/** The event is older than the configured EVENT_MAX_AGE_SECONDS, so it is not sent. */
class ExpiredEventException(val event: AldabexEvent) : Exception("expired event: $event")
