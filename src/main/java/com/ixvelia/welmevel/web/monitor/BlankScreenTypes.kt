package com.ixvelia.welmevel.web.monitor

/** What started a blank-screen check; reportValue is the name sent with a report. */
enum class DetectionReason(val reportValue: String) {
    LoadFinish("loadFinish"),
    PageShow("pageShow"),
    AppForeground("appForeground")
}

/** Why a scheduled blank-screen check was dropped. */
enum class CancelReason {
    NewNavigationStarted,
    ViewWillDisappear,
    AppDidEnterBackground,
    Deinit,
    SupersededByNewSchedule
}

/** One confirmed blank screen: the check's signals s1..s4, score and the rule that confirmed it. */
data class BlankScreenReport(
    val detectionId: String,
    val triggerReason: DetectionReason,
    val url: String,
    val elapsedMs: Long,
    val score: Int,
    val s1: Boolean,
    val s2: Boolean,
    val s3: Boolean,
    val s4: Boolean,
    val hasLoadError: Int,
    val whitePixelRatio: Double,
    val doubleJsFail: Boolean,
    val isPreloaded: Boolean,
    val confirmRule: String
)
