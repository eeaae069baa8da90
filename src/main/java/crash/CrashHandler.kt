/*
 * Reports an uncaught exception only when SdkStackFilter accepts a frame of the throwable or of a
 * throwable in its cause chain. In every case it then forwards the exception to the previously
 * installed handler.
 */
package crash

import app.message.LogAndDnsHelper
import com.facebook.internal.instrument.InstrumentData
import errors.ErrorLogger
import errors.SdkStackFilter
import indicator.CrashReportBuilder

class CrashHandler(
    @JvmField val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        // 从 throwable 链上遍历（先当前 throwable 再 cause）
        var current: Throwable? = e
        var prev: Throwable? = null
        // The walk stops when cause is null or returns the throwable just checked. For example, a
        // RuntimeException whose cause has a matching frame matches on the second pass.
        while (current != null && current !== prev) {
            val stack = current.stackTrace
            var found = false
            for (frame in stack) {
                if (SdkStackFilter.isSdkFrame(frame)) {
                    found = true
                    break
                }
            }
            if (found) {
                // The outer e, not the matching cause, is logged and reported, and break limits
                // this to one report.
                ErrorLogger.logError(e)
                val type = InstrumentData.Type.CrashReport
                CrashReportBuilder.create(e, type).send()
                break
            }
            prev = current
            current = current.cause
        }

        // 最后转发给默认 handler
        defaultHandler?.uncaughtException(t, e)
    }

    companion object {
        @JvmField
        val limiter = LogAndDnsHelper(9)

        @JvmField
        var instance: CrashHandler? = null
    }
}
