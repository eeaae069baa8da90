/*
 * Handles a send failure by re-queuing events on a background task: the String argument is
 * ignored, and only the Int code drives retries through the shared RetryBuffer state.
 */
package com.facebook.appevents.cloudbridge

import utils.BundleUtils

class TransformRetryCallback(private val processedEvents: List<Map<String, Any>>) :
    (String, Int?) -> Unit {

    override fun invoke(s: String, integer: Int?) {
        BundleUtils.runInBackground({
            retryInvoke(integer, processedEvents)
        })
    }

    private fun retryInvoke(integer: Int?, processedEvents: List<Map<String, Any>>) {
        // After five re-queues, the next qualifying failure clears the whole buffer and resets the
        // counter.
        if (integer !in RetryBuffer.trace && integer in RetryBuffer.retryCode) {
            if (RetryBuffer.counter >= 5) {
                RetryBuffer.events().clear()
                RetryBuffer.counter = 0
            } else {
                RetryBuffer.events().addAll(0, processedEvents)
                RetryBuffer.counter++
            }
        }
    }

}
