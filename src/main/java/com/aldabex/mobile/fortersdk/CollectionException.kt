package com.aldabex.mobile.fortersdk

import app.events.AldabexEvent

/** Collecting an SDK event's data failed; carries the event and the failure. */
class CollectionException(val event: AldabexEvent, message: String, cause: Throwable?) : Exception(message, cause)
