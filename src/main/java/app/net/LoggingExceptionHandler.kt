/*
 * Sends exceptions that reach this coroutine exception handler to SdkUtils.logError with dev mode
 * on, so a set logger both logs and tracks them.
 */
package app.net

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

/**  Handler that funnels back into your SdkUtils.logError() */
internal class LoggingExceptionHandler : CoroutineExceptionHandler {
  override val key: CoroutineContext.Key<*> = CoroutineExceptionHandler
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    SdkUtils.logError(
        true,
        exception,
    )
  }
}
