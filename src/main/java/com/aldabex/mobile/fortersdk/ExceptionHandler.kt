package com.aldabex.mobile.fortersdk

import app.net.SdkUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** The SDK jobs' exception handler: an uncaught failure is logged through SdkUtils.logError. */
object ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        SdkUtils.logError(true, exception)
    }
}
