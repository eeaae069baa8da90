package com.aldabex.mobile.fortersdk

import app.events.AldabexEvent

/** The event's JSON is larger than the configured payload limit, so it is not sent. */
class OversizedEventException(val event: AldabexEvent) : Exception("oversized event: $event")
