/*
 * Decides whether the WebView is showing a blank screen, using two delayed passes, and reports
 * each confirmed case once. scheduleDetection posts a first check after firstCheckDelay. That
 * check combines four signals into a score: a blank DOM from injected JS, a near-white downscaled
 * snapshot, the page no longer loading, and a render-process exit within the last 30 s. Only a
 * suspicious first result posts a confirm check after confirmDelay, which applies a stricter rule
 * before sending the event. A shared generation counter discards stale callbacks,
 * lastCompletedTime enforces a cooldown between rounds, and URL-matched test scenarios only add
 * PASS/FAIL log lines.
 */
package com.ixvelia.welmevel.web.monitor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import app.bridge2.AppHelper
import app.report.EventReporter
import com.ixvelia.welmevel.web.WebLog
import com.ixvelia.welmevel.web.jsapi.GsonUtil
import functional.types.NoArgFunction
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.UUID
import org.json.JSONObject

/**
 * 白屏检测器
 * 初检 + 复查，综合 DOM 空白、白像素占比、加载状态与进程终止信号评分判定白屏。
 */
class WebBlankScreenDetector(
    private val webView: WebView,
    private val firstCheckDelay: Long = 800L,
    private val confirmDelay: Long = 600L
) {

    /**
     * In JS_CHECK_DOM, a body counts as blank when it has no child elements, or when it has under
     * 50 characters of text and does not scroll past the viewport; any exception in the script
     * comes back as an object with only an error field.
     */
    companion object {
        private const val TAG = "WebBlankScreenDetector"
        private const val TEST_TAG = "BS_TEST"

        // 检测 DOM 是否空白的脚本，同时返回 readyState 等辅助信息
        private const val JS_CHECK_DOM = """
            (function() {
              try {
                  if (!document.body) {
                    return { domBlank: true, reason: 'no-body', readyState: document.readyState, childCount: 0, textLength: 0, scrollHeight: 0, viewportHeight: 0 };
                  }
                  var children = document.body.children.length;
                  var textLen = (document.body.innerText || '').length;
                  var scrollH = document.documentElement ? document.documentElement.scrollHeight : 0;
                  var viewportH = window.innerHeight || (document.documentElement ? document.documentElement.clientHeight : 0);
                  var domBlank = (children === 0 || (textLen < 50 && scrollH <= viewportH));
                  return {
                    domBlank: domBlank,
                    reason: children === 0 ? 'no-children' : (textLen < 50 ? 'low-text' : 'has-content'),
                    childCount: children,
                    textLength: textLen,
                    scrollHeight: scrollH,
                    viewportHeight: viewportH,
                    readyState: document.readyState
                  };
              } catch (e) {
                  return { error: e.message };
              }
            })()
        """

        /** 进程崩溃信号的有效窗口(毫秒) */
        private const val PROCESS_TERMINATE_WINDOW_MS = 30000L
        /** 上报去重最大缓存数 */
        private const val MAX_REPORTED_IDS = 200
        /** 检测后的冷却时间(毫秒) */
        private const val COOLDOWN_MS = 2000L
    }

    /** 每次调度或取消时递增; 回调执行前比较, 不匹配则放弃 */
    private var generation = 0

    /** 上次检测完成的时间戳, 用于冷却判断 */
    private var lastCompletedTime = 0L

    /** 上一个进程终止的时间戳 */
    private var lastProcessTerminateTime = 0L

    /** 主线程 Handler 用于延迟检测 */
    private val handler = Handler(Looper.getMainLooper())

    /** 已上报的检测ID集合 (超出上限时移除最早加入的) */
    private val reportedDetectionIds = LinkedHashSet<String>()

    // ========== 外部设置的状态检查 ==========
    var checkIsLoading: NoArgFunction? = null
    /**
     * checkIsLoading is cast to Boolean and checkHasLoadError to Number when invoked. A missing
     * callback or a null result falls back to "not loading" and to 0.
     */
    var checkHasLoadError: NoArgFunction? = null

    /** 测试场景定义 */
    data class TestScenario(
        val fileName: String,
        val sceneName: String,
        val expectReport: Boolean,
        val expectation: String
    )

    /** 单次检测中 JS 调用的结果 */
    data class JsResult(
        val domBlank: Boolean = false,
        val error: String? = null
    )
    
    /** 截图结果 */
    data class SnapshotResult(
        val isWhite: Boolean,
        val whiteRatio: Double // 白色像素占比，无法截图时为 -1
    )

    /**
     * Scenarios are matched against the page URL and only choose which CASE/RESULT log lines are
     * written; they never change the score or the report decision.
     */
    private val testScenarios: List<TestScenario> = listOf(
        TestScenario("01-pure-white.html", "场景1 纯白屏", true, "页面描述: DOM空白 + 白像素高"),
        TestScenario("02-js-error.html", "场景2 JS异常", false, "页面描述: error overlay 导致 s1=0"),
        TestScenario("03-delayed-render.html", "场景3 超长延迟渲染", false, "页面描述: timer元素存在导致 s1=0"),
        TestScenario("04-invisible-dom.html", "场景4 不可见DOM", false, "页面描述: DOM不空(s1=0)"),
        TestScenario("05-loading-skeleton.html", "场景5 永久骨架屏", false, "页面描述: s1=0 且 s2≈0"),
        TestScenario("06-normal-page.html", "场景6 正常页面", false, "页面描述: 正常内容页"),
        TestScenario("07-crash-simulation.html", "场景7 进程崩溃模拟", true, "页面描述: 进程终止后 s4=1")
    )

    // ========== 公开方法 ==========

    /**
     * 进程终止回调
     */
    fun onRenderProcessGone() {
        /**
         * This timestamp is never cleared, so every check run within PROCESS_TERMINATE_WINDOW_MS
         * of it sees s4 as true.
         */
        lastProcessTerminateTime = System.currentTimeMillis()
        WebLog.e(TAG, "记录到 Render 进程终止 (onRenderProcessGone)。")
    }

    /**
     * 调度一轮新的白屏检测（初检）
     */
    fun scheduleDetection(reason: DetectionReason, isPreloaded: Boolean) {
        val startTime = System.currentTimeMillis()
        // A call inside the cooldown is dropped, not deferred. For example, a round finishing at
        // t=10000 makes a call at t=11500 return, because 1500 < 2000. Before any round has
        // finished, lastCompletedTime is 0, so the first call always passes.
        if (startTime - lastCompletedTime < COOLDOWN_MS) {
            WebLog.d(TAG, "[跳过] 冷却中，暂不检测。 reason=$reason")
            return
        }

        // Cancelling first bumps generation, so any delayed check still pending from an earlier
        // round sees a mismatch and quits. The new round then takes its own fresh number.
        cancelDetection(CancelReason.SupersededByNewSchedule)
        val gen = ++generation
        val detectionId = UUID.randomUUID().toString()
        // The URL is captured at scheduling time. It drives scenario matching and is preferred
        // over the live URL when the report is built.
        val scheduledUrl = webView.url ?: ""
        val testScenario = resolveTestScenario(scheduledUrl)
        
        WebLog.d(TAG, "[调度] 开始新一轮检测 id=$detectionId reason=$reason gen=$gen")
        logCase(detectionId, reason, scheduledUrl, testScenario)

        handler.postDelayed({
            // A later schedule or cancel has changed generation while this callback waited, so
            // this round is abandoned without touching lastCompletedTime.
            if (gen != generation) {
                return@postDelayed
            }
            performFirstCheck(detectionId, reason, isPreloaded, gen, startTime, scheduledUrl, testScenario)
        }, firstCheckDelay)
    }

    /**
     * 取消当前检测
     */
    fun cancelDetection(reason: CancelReason) {
        // Before the first schedule nothing can be pending, so the counter is left at 0.
        // Afterwards each cancel only increments it, and callbacks compare against it.
        if (generation > 0) {
            WebLog.d(TAG, "[取消] 原因=$reason gen=$generation")
            generation++
        }
    }

    // ========== 核心逻辑 ==========

    /**
     * 初检
     */
    private fun performFirstCheck(
        detectionId: String,
        reason: DetectionReason,
        isPreloaded: Boolean,
        gen: Int,
        startTime: Long,
        scheduledUrl: String,
        testScenario: TestScenario?
    ) {
        WebLog.d(TAG, ">> 开始初次检测 (First Check). id=$detectionId")

        // The loading state and the snapshot are read synchronously before the JS runs. The pixel
        // signal and the DOM signal can therefore come from slightly different moments.
        val isLoading = checkIsLoading?.invoke() as Boolean? ?: false
        val snapshot = takeSnapshot()

        evaluateJs(JS_CHECK_DOM) { jsonStr ->
            if (gen != generation) {
                return@evaluateJs
            }

            val jsResult = parseJsResult(jsonStr)
            // The crash window is measured when the JS result arrives, not when the check began.
            val isProcessTerminated = checkProcessTerminate()
            
            // 计算分数维度
            val domCheck = jsResult.domBlank
            val whiteAreaCheck = snapshot.isWhite
            val layoutCheck = !isLoading
            val imageCheck = isProcessTerminated
            
            // Score ranges from 0 to 6, with DOM and white area weighted 2 and the other two
            // signals weighted 1.
            val score = calculateScore(domCheck, whiteAreaCheck, layoutCheck, imageCheck)

            // 判断是否需要复查：如果状态未知（比如JS执行异常），或者特征非常像白屏
            val jsFailed = jsResult.error != null
            // A failed JS run always goes to the confirm pass. Otherwise the page must be white
            // and show either a blank DOM or a recent crash. For example, white, not loading and
            // no crash gives 3 but is not suspected, while white, blank DOM and still loading
            // gives 4 and is suspected.
            val isSuspectedBlank = if (jsFailed) {
                true
            } else {
                score >= 3 && whiteAreaCheck && (domCheck || imageCheck)
            }

            WebLog.d(TAG, "初次检测结果: 疑似白屏=$isSuspectedBlank 分数=$score (Details: s1=$domCheck s2=$whiteAreaCheck s3=$layoutCheck s4=$imageCheck jsFail=$jsFailed)")

            if (isSuspectedBlank) {
                // 延迟执行复查
                handler.postDelayed({
                    if (gen != generation) return@postDelayed
                    performConfirmCheck(detectionId, reason, isPreloaded, gen, jsFailed, startTime, scheduledUrl, testScenario)
                }, confirmDelay)
            } else {
                // 初检未疑似白屏，本轮检测结束
                logResult(detectionId, testScenario, false, score, domCheck, whiteAreaCheck, layoutCheck, imageCheck, snapshot.whiteRatio, false, null)
                // The cooldown starts only when a round actually ends here or in the confirm pass;
                // cancelled rounds never set it.
                lastCompletedTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * 复查 (Confirm Check)
     */
    private fun performConfirmCheck(
        detectionId: String,
        triggerReason: DetectionReason,
        isPreloaded: Boolean,
        gen: Int,
        firstJsFailed: Boolean,
        startTime: Long,
        scheduledUrl: String,
        testScenario: TestScenario?
    ) {
        WebLog.d(TAG, ">> 开始复查检测 (Confirm Check). id=$detectionId")
        
        // The confirm pass takes fresh readings of every signal rather than reusing the first
        // pass's values.
        val snapshot = takeSnapshot()
        val isLoading = checkIsLoading?.invoke() as Boolean? ?: false
        
        evaluateJs(JS_CHECK_DOM) { jsonStr ->
            if (gen != generation) return@evaluateJs

            val jsResult = parseJsResult(jsonStr)
            val isProcessTerminated = checkProcessTerminate()
            
            val domCheck = jsResult.domBlank
            val whiteAreaCheck = snapshot.isWhite
            val layoutCheck = !isLoading
            val imageCheck = isProcessTerminated
            
            val score = calculateScore(domCheck, whiteAreaCheck, layoutCheck, imageCheck)
            
            // 初检与复查的 JS 均失败时记为 doubleJsFail
            val secondJsFailed = jsResult.error != null
            // A failed parse leaves domBlank false, so after two failures only doubleJsFail or a
            // crash can still satisfy the rule below.
            val doubleJsFail = firstJsFailed && secondJsFailed
            
            // Confirmation needs score >= 3 plus a white snapshot, and then one of blank DOM,
            // recent crash or double JS failure. For example, white (2) plus not loading (1) plus
            // doubleJsFail gives 3 and is confirmed, while the same readings without doubleJsFail
            // are not.
            val isConfirmedBlank = if (score >= 3 && whiteAreaCheck) {
                // 除 DOM 空白或进程终止外，双次 JS 失败也可确认白屏
                domCheck || imageCheck || doubleJsFail
            } else {
                false
            }

            WebLog.d(TAG, "复查检测结果: 确认白屏=$isConfirmedBlank 分数=$score (Details: s1=$domCheck s2=$whiteAreaCheck s3=$layoutCheck s4=$imageCheck doubleJsFail=$doubleJsFail)")

            if (isConfirmedBlank) {
                // A blank scheduled URL falls back to whatever the WebView shows now.
                val finalUrl = if (scheduledUrl.isNotBlank()) scheduledUrl else (webView.url ?: "")
                // Elapsed time runs from scheduling, so it includes both firstCheckDelay and
                // confirmDelay as well as JS round trips.
                val elapsedMs = System.currentTimeMillis() - startTime
                val hasLoadError = (checkHasLoadError?.invoke() as Number?)?.toInt() ?: 0
                
                val report = BlankScreenReport(
                    detectionId = detectionId,
                    triggerReason = triggerReason,
                    url = finalUrl,
                    elapsedMs = elapsedMs,
                    score = score,
                    s1 = domCheck,
                    s2 = whiteAreaCheck,
                    s3 = layoutCheck,
                    s4 = imageCheck,
                    hasLoadError = hasLoadError,
                    whitePixelRatio = snapshot.whiteRatio,
                    doubleJsFail = doubleJsFail,
                    isPreloaded = isPreloaded,
                    confirmRule = buildConfirmRule(domCheck, imageCheck, doubleJsFail)
                )
                
                // This is false when the id was already reported or when sending threw; the test
                // log records it as the actual outcome.
                val reportSuccess = reportBlankScreen(report)
                logResult(detectionId, testScenario, reportSuccess, score, domCheck, whiteAreaCheck, layoutCheck, imageCheck, snapshot.whiteRatio, doubleJsFail, report.confirmRule)
            } else {
                logResult(detectionId, testScenario, false, score, domCheck, whiteAreaCheck, layoutCheck, imageCheck, snapshot.whiteRatio, doubleJsFail, null)
            }
            
            // The cooldown begins whether or not blankness was confirmed.
            lastCompletedTime = System.currentTimeMillis()
        }
    }

    /**
     * For example, blank DOM plus white snapshot plus finished loading gives 2+2+1 = 5.
     */
    private fun calculateScore(domCheck: Boolean, whiteCheck: Boolean, layoutCheck: Boolean, imageCheck: Boolean): Int {
        var score = 0
        if (domCheck) score += 2
        if (whiteCheck) score += 2
        if (layoutCheck) score += 1
        if (imageCheck) score += 1
        return score
    }
    
    /**
     * Only one suffix is appended, chosen in the order DOM, then double JS failure, then crash.
     * For example, DOM and crash both true give "score>=3&s2=1&s1=1".
     */
    private fun buildConfirmRule(domCheck: Boolean, imageCheck: Boolean, doubleJsFail: Boolean): String {
        val sb = StringBuilder("score>=3&s2=1")
        // 根据不同的原因构建更详细的规则
        if (domCheck) {
             sb.append("&s1=1")
        } else if (doubleJsFail) {
             sb.append("&doubleJsFail=1")
        } else if (imageCheck) {
             sb.append("&s4=1")
        }
        return sb.toString()
    }

    private fun checkProcessTerminate(): Boolean {
        // A zero timestamp means no render-process exit has been recorded.
        if (lastProcessTerminateTime == 0L) return false
        return (System.currentTimeMillis() - lastProcessTerminateTime) < PROCESS_TERMINATE_WINDOW_MS
    }

    /**
     * 执行JavaScript检测
     */
    private fun evaluateJs(script: String, callback: (String?) -> Unit) {
        // The script's returned object arrives as JSON text, or as the string "null" or null when
        // nothing usable came back; parseJsResult handles each case.
        webView.evaluateJavascript(script) { callback(it) }
    }

    /**
     * 屏幕截图并分析白像素
     */
    private fun takeSnapshot(): SnapshotResult {
        return try {
            val width = webView.width
            val height = webView.height
            // A view that has not been laid out yields ratio -1 and counts as not white.
            if (width <= 0 || height <= 0) return SnapshotResult(false, -1.0)

            // 将视图缩放到 12x12 后统计白像素
            val scale = 12
            val bmp = Bitmap.createBitmap(scale, scale, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            // The scale factors shrink the whole view into the 12x12 bitmap. For example, a width
            // of 1080 is scaled by 12/1080, so each bitmap pixel samples a 90-pixel-wide strip.
            canvas.scale(scale.toFloat() / width, scale.toFloat() / height)
            webView.draw(canvas)
            
            var whiteCount = 0
            val totalPixels = scale * scale
            for (x in 0 until scale) {
                for (y in 0 until scale) {
                    val color = bmp.getPixel(x, y)
                    val r = Color.red(color)
                    val g = Color.green(color)
                    val b = Color.blue(color)
                    // 判断是否接近白色 (RGB >= 240)
                    if (r >= 240 && g >= 240 && b >= 240) {
                        whiteCount++
                    }
                }
            }
            bmp.recycle()
            val ratio = whiteCount.toDouble() / totalPixels
            // 白像素占比超过 98% 认为是白屏底图
            SnapshotResult(ratio > 0.98, ratio)
        } catch (e: Exception) {
            WebLog.e(TAG, "截图失败: ${e.message}")
            // Any drawing or bitmap failure is treated as "not white", which keeps the round from
            // confirming.
            SnapshotResult(false, -1.0)
        }
    }

    /** 上报白屏错误事件 */
    private fun reportBlankScreen(report: BlankScreenReport): Boolean {
        // Because each round gets a new UUID, this only stops the same round from sending twice,
        // not repeated blank screens on one page.
        if (!shouldReport(report.detectionId)) {
            WebLog.d(TAG, "重复上报已拦截 detectionId=${report.detectionId}")
            return false
        }

        try {
            val obj = HashMap<String, Any>()
            // Booleans are flattened to 0/1 for the event payload. whiteRatio here is always above
            // 0.98, because confirmation requires a white snapshot.
            obj["v"] = 1
            obj["detectionId"] = report.detectionId
            obj["triggerReason"] = report.triggerReason.reportValue
            obj["confirmRule"] = report.confirmRule
            obj["score"] = report.score
            obj["s1"] = if (report.s1) 1 else 0
            obj["s2"] = if (report.s2) 1 else 0
            obj["s3"] = if (report.s3) 1 else 0
            obj["s4"] = if (report.s4) 1 else 0
            obj["hasLoadError"] = report.hasLoadError
            obj["whiteRatio"] = report.whitePixelRatio
            obj["doubleJsFail"] = if (report.doubleJsFail) 1 else 0
            obj["isPreloaded"] = if (report.isPreloaded) 1 else 0

            val extJson = GsonUtil.mapToJsonString(obj)

            // The elapsed time and URL go as top-level event arguments, and every other field
            // travels inside the JSON extension string.
            AppHelper.getEventReporter()
                .sendWebEvent(report.elapsedMs, report.url, extJson)

            WebLog.e(TAG, "[严重的] 确认为白屏，已上报: $report")
            return true
        } catch (e: Exception) {
            WebLog.e(TAG, "上报失败: ${e.message}")
            return false
        }
    }

    private fun resolveTestScenario(url: String?): TestScenario? {
        if (url.isNullOrBlank()) return null
        val normalizedUrl = url.lowercase(Locale.ROOT)
        return testScenarios.firstOrNull { scenario ->
            val fileName = scenario.fileName.lowercase(Locale.ROOT)
            // Matching is case-insensitive and returns the first scenario in list order whose file
            // name appears after a slash or at the end of the URL.
            normalizedUrl.contains("/$fileName") || normalizedUrl.endsWith(fileName)
        }
    }

    /**
     * CASE lines are written only for test-scenario URLs, so ordinary pages produce no test
     * logging.
     */
    private fun logCase(detectionId: String, reason: DetectionReason, url: String, scenario: TestScenario?) {
        if (scenario == null) return
        val expected = if (scenario.expectReport) "REPORT" else "NO_REPORT"
        val builder = StringBuilder()
            .append("[").append(TEST_TAG).append("][CASE] ")
            .append("id=").append(detectionId).append(" ")
            .append("scene=").append(scenario.sceneName).append(" ")
            .append("expected=").append(expected).append(" ")
            .append("trigger=").append(reason.reportValue).append(" ")
            .append("note=").append(scenario.expectation).append(" ")
            .append("url=").append(shortUrl(url))
        WebLog.d(TAG, builder.toString())
    }

    private fun logResult(
        detectionId: String,
        scenario: TestScenario?,
        reported: Boolean,
        score: Int,
        domCheck: Boolean,
        whiteAreaCheck: Boolean,
        layoutCheck: Boolean,
        imageCheck: Boolean,
        whiteRatio: Double,
        doubleJsFail: Boolean,
        confirmRule: String?
    ) {
        if (scenario == null) return
        // A result passes when the real report outcome matches the scenario's expectation. A
        // deduplicated or failed send counts as NO_REPORT.
        val pass = scenario.expectReport == reported
        val verdict = if (pass) "PASS" else "FAIL"
        val expected = if (scenario.expectReport) "REPORT" else "NO_REPORT"
        val actual = if (reported) "REPORT" else "NO_REPORT"
        // A ratio of -1 means no snapshot could be taken and is shown as-is rather than as a
        // percentage.
        val whitePercent = if (whiteRatio < 0) "-1" else AppHelper.roundPercent(whiteRatio * 100).toString()
        
        // The same signals are split twice: hit lists the ones that are true and miss lists the
        // ones that are false.
        val hitSignals = buildSignalKeywords(domCheck, whiteAreaCheck, layoutCheck, imageCheck, doubleJsFail, true)
        val missSignals = buildSignalKeywords(domCheck, whiteAreaCheck, layoutCheck, imageCheck, doubleJsFail, false)
        val builder = StringBuilder()
            .append("[").append(TEST_TAG).append("][RESULT] ")
            .append("id=").append(detectionId).append(" ")
            .append("scene=").append(scenario.sceneName).append(" ")
            .append("expected=").append(expected).append(" ")
            .append("actual=").append(actual).append(" ")
            .append("verdict=").append(verdict).append(" ")
            .append("core=[score=").append(score)
            .append(" white=").append(whitePercent).append("%] ")
            .append("hit=[").append(hitSignals).append("] ")
            .append("miss=[").append(missSignals).append("]")
        if (confirmRule != null) {
            builder.append(" rule=").append(confirmRule)
        }

        if (pass) {
            WebLog.d(TAG, builder.toString())
        } else {
            WebLog.e(TAG, builder.toString())
        }
    }

    private fun parseJsResult(jsonStr: String?): JsResult {
        // An empty result, null, or the literal text "null" is recorded as a JS failure, which
        // forces the confirm pass after a first check.
        if (jsonStr.isNullOrEmpty() || jsonStr == "null") return JsResult(error = "null result")
        return try {
            val obj = JSONObject(jsonStr)
            if (obj.has("error")) {
                JsResult(error = obj.optString("error"))
            } else {
                // A missing domBlank key reads as false.
                JsResult(domBlank = obj.optBoolean("domBlank").not().not())
            }
        } catch (e: Exception) {
            // Text that is not a JSON object is also recorded as a JS failure, with the parser's
            // message.
            JsResult(error = e.message)
        }
    }

    private fun shouldReport(detectionId: String): Boolean {
        if (reportedDetectionIds.contains(detectionId)) return false
        // When the set is full, the oldest insertion is evicted, so at most 200 ids are
        // remembered.
        if (reportedDetectionIds.size >= MAX_REPORTED_IDS) {
            val first = reportedDetectionIds.iterator().next()
            reportedDetectionIds.remove(first)
        }
        reportedDetectionIds.add(detectionId)
        return true
    }

    private fun shortUrl(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        // Longer URLs are cut to 180 characters and marked with "...".
        val maxLen = 180
        if (url.length <= maxLen) return url
        return url.substring(0, maxLen) + "..."
    }

    private fun buildSignalKeywords(
        domCheck: Boolean,
        whiteAreaCheck: Boolean,
        layoutCheck: Boolean,
        imageCheck: Boolean,
        doubleJsFail: Boolean,
        matched: Boolean
    ): String {
        // Five slots cover the five signals, and "-" stands in when none fall on this side.
        val list = ArrayList<String>(5)
        if (domCheck == matched) list.add("s1 DOM空白")
        if (whiteAreaCheck == matched) list.add("s2 白像素高")
        if (layoutCheck == matched) list.add("s3 已结束加载")
        if (imageCheck == matched) list.add("s4 进程终止")
        if (doubleJsFail == matched) list.add("doubleJsFail 双次JS失败")
        return if (list.isEmpty()) "-" else list.joinToString(",")
    }
}
