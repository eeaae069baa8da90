/*
 * Runnable that MessageHandler posts to the main looper to report a failed location request, with
 * the pair's second value as the geocode flag; either kind sends the same failure, and any
 * exception is discarded.
 */
package com.ixvelia.location

import kotlin.Pair

class FailureNotifier(
    val handler: MessageHandler,
    val engine: SystemEngine,
    val requestCode: Int,
    val pair: Pair<Boolean, Boolean>,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> runCatching {
                engine.notifyLocationFailed("no location", requestCode, 10002, pair.second)
            }
            else -> runCatching {
                engine.notifyLocationFailed("no location", requestCode, 10002, pair.second)
            }
        }
    }
}
