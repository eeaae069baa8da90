/*
 * Runnable that MessageHandler posts to the main looper to hand a cached location and its stored
 * string to the engine, discarding any exception.
 */
package com.ixvelia.location

import kotlin.Pair

class SuccessNotifier(
    val handler: MessageHandler,
    val engine: SystemEngine,
    val requestCode: Int,
    val pair: Pair<Boolean, Boolean>,
    val info: LocationInfo,
    val cacheKey: String,
) : Runnable {
    override fun run() {
        runCatching {
            engine.notifyLocationSuccess(requestCode, pair.second, info, cacheKey)
        }
    }
}
