/*
 * ErrorHandler that passes every error to AppHelper's network-error logging.
 */
package app.core.api

import app.bridge2.AppHelper

object LoggingErrorHandler : ErrorHandler {
	override fun onError(e: Throwable) {
		AppHelper.logNetworkError(e)
	}
}
