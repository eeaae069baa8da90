package com.ixvelia.location

import kotlin.Pair

class SuccessNotifier(
    val handler: MessageHandler,
    val engine: LocationEngine,
    val requestCode: Int,
    val pair: Pair<Boolean, Boolean>,
    val info: LocationInfo,
    val cacheKey: String,
) : Runnable {
    /**
     * Exceptions from notifySuccess are swallowed; pair.second is the geocode flag.
     */
    override fun run() {
        runCatching {
            engine.notifySuccess(requestCode, pair.second, info, cacheKey)
        }
    }
}
