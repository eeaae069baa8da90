package app.events

import app.net.SdkUtils
import kotlinx.coroutines.CancellationException

/** Runs when an SDK send finishes (SdkController.sendNow, kind 0): a failure is logged, a cancellation is not. */
class CompletionCallback(private val owner: SdkController, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause != null && cause !is CancellationException) SdkUtils.logError(true, cause)
    }
}
