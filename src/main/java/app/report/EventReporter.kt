/*
 * Keeps identity strings and forwards page, click, background and web events to an optional
 * EventReporter2 tracker, logging every call through AppLog first. When tracker is null, each send
 * method only logs and the event is dropped. Path, page-load and background events run
 * cacheOsEvent on the tracker's eventExecutor, clicks run it on actionExecutor, and both web
 * methods call reportWebEvent directly on the caller's thread. One shared instance is built lazily
 * through LAZY_DEFAULT.
 */
package app.report

import app.logging.AppLog
import kotlin.LazyThreadSafetyMode

class EventReporter {

    var appVersion: String? = null

    var sessionId: String? = null

    var channel: String? = null

    var deviceId: String? = null

    /**
     * Must be set before sending; every send method reaches it through a safe call and does
     * nothing but log when it is null.
     */
    var tracker: EventReporter2? = null

    // BridgeLogReporter's name for the tracker.
    val delegate get() = tracker

    var userId: String? = null

    fun sendPagePathEvent(page: String?) {
        AppLog.log("sendPagePathEvent name:$page status:")
        tracker?.run {
            // The path event passes an empty status and no elapsed time to cacheOsEvent, unlike
            // the load event, which forwards its status.
            eventExecutor.execute { cacheOsEvent("2p", page, "", null) }
        }
    }

    fun sendPageLoadEvent(page: String?, status: String?) {
        AppLog.log("sendPageLoadEvent  name:$page status:$status")
        tracker?.run {
            eventExecutor.execute { cacheOsEvent("pp", page, status, null) }
        }
    }

    fun sendActionEvent(elapsed: Long, target: String?, coord: String) {
        AppLog.log("sendActionEvent target:$target elapsed:$elapsed coord:$coord")
        tracker?.run {
            // Clicks use actionExecutor rather than eventExecutor, and the coordinate string
            // travels in the status position.
            actionExecutor.execute { cacheOsEvent("click", target, coord, elapsed) }
        }
    }

    fun sendBackgroundEvent(target: String?) {
        AppLog.log("sendBackgroundEvent target:$target")
        tracker?.run {
            eventExecutor.execute { cacheOsEvent("background", target, "", null) }
        }
    }

    fun sendWebPageEvent(elapsed: Long, url: String?, value: String, status: String?) {
        AppLog.log("sendWebPageEvent target:$url status:$status value:$value elapsed:$elapsed")
        tracker?.run {
            reportWebEvent("pp", url, status, value, elapsed)
        }
    }

    /**
     * Always reported with action "bs" and status "failure"; extra becomes the value, even when it
     * is null.
     */
    fun sendWebEvent(elapsed: Long, target: String, extra: String?) {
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
