package app.report

import app.logging.AppLog
import app.task2.BackgroundTask
import app.travel.voucher.DispatchRunnable
import kotlin.LazyThreadSafetyMode

/**
 * Each send method logs first and then does nothing more while tracker is null.
 */
class EventReporter {

    var appVersion: String? = null

    var sessionId: String? = null

    var channel: String? = null

    var deviceId: String? = null

    var tracker: EventReporter2? = null

    var userId: String? = null

    fun sendPagePathEvent(page: String?) {
        AppLog.log("sendPagePathEvent name:$page status:")
        tracker?.run {
            eventExecutor.execute(DispatchRunnable(this, "2p", page, "", 1))
        }
    }

    fun sendPageLoadEvent(page: String?, status: String?) {
        AppLog.log("sendPageLoadEvent  name:$page status:$status")
        tracker?.run {
            eventExecutor.execute(DispatchRunnable(this, "pp", page, status, 1))
        }
    }

    fun sendActionEvent(elapsed: Long, target: String?, coord: String) {
        AppLog.log("sendActionEvent target:$target elapsed:$elapsed coord:$coord")
        tracker?.run {
            // Action events go to actionExecutor, while page and background events share
            // eventExecutor.
            actionExecutor.execute(ActionEventTask(this, target, coord, elapsed))
        }
    }

    fun sendBackgroundEvent(target: String?) {
        AppLog.log("sendBackgroundEvent target:$target")
        tracker?.run {
            eventExecutor.execute(BackgroundTask(3, this, target))
        }
    }

    fun sendWebPageEvent(elapsed: Long, url: String?, value: String, status: String?) {
        AppLog.log("sendWebPageEvent target:$url status:$status value:$value elapsed:$elapsed")
        tracker?.run {
            // Web events go straight to reportWebEvent instead of an executor.
            reportWebEvent("pp", url, status, value, elapsed)
        }
    }

    fun sendWebEvent(elapsed: Long, target: String, extra: String?) {
        // This is always reported under action bs with status failure.
        AppLog.log("sendWebEvent action:bs target:$target status:failure value:$extra elapsed:$elapsed")
        tracker?.run {
            reportWebEvent("bs", target, "failure", extra, elapsed)
        }
    }

    companion object {
        @JvmField
        val LAZY_DEFAULT = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            EventReporter()
        }
    }
}
