/*
 * Records when each traced bridge call starts and reports start and end events to
 * BridgeLogReporter with durations. methodStart stores the current time under the trace id. Its
 * reported duration is the gap from the caller's timestamp to now, passed through
 * ClampUtils.clamp. methodEnd takes the stored start time out of the map and reports the elapsed
 * milliseconds, or no duration if none was stored. Calls with a null or empty trace id are ignored
 * at both ends. Only methodEnd prunes the map, and only when more than 10 entries remain.
 */
package com.ixvelia.welmevel.flutterchannel.plugin

import app.util.ClampUtils

import com.ixvelia.welmevel.bridgelogger.BridgeLogReporter
import com.ixvelia.welmevel.flutterchannel.formatChannelName

import java.util.concurrent.ConcurrentHashMap

/**
 * 桥接日志上报委派实现类
 * 负责追踪方法开始/结束时间、上报日志
 */
class DefaultBridgeReportDelegate : BridgeReportDelegate {

    // 追踪开始时间缓存容器（线程安全）
    private val traceStartTimes = ConcurrentHashMap<String, Long>()

    // 最大缓存容量，超过后清理旧数据
    private val maxThreshold = 10

    // 缓存过期时间（毫秒），超过此时长的缓存将被清理
    private val removeThresholdTime = 60_000L

    /**
     * 获取当前路由名称
     */
    private fun getRouteName(): String {
        // Falls back to "unknown" when the url is null or any exception is thrown while reading
        // it.
        var routeName = "unknown"
        try {
            val dispatch = com.idlefish.flutterboost.containers.b_2.a
            val url = com.idlefish.flutterboost.containers.b_2.a.q().url
            if (url != null) {
                routeName = url
            }
        } catch (e: Exception) {
        }
        return routeName
    }

    private fun removeOldest() {
        if (traceStartTimes.isEmpty()) return

        // Only entries 60 000 ms old or older are dropped, so the map can stay above 10 entries if
        // all are recent. Example: now = 100000 removes a start at 30000 (70000 ms old) and keeps
        // one at 50000.
        val now = System.currentTimeMillis()

        // 1. 第一次迭代：收集超过设定阈值时间的数据
        val keysToRemove = mutableMapOf<String, Long>()
        // Keys are collected first and removed in a second pass, so the map is not changed while
        // it is being iterated.
        traceStartTimes.entries.forEach { entry ->
            if (now - entry.value >= removeThresholdTime) {
                keysToRemove[entry.key] = entry.value
            }
        }

        // 2. 第二次迭代：将收集到的 Key 从 Map 中移除
        keysToRemove.keys.forEach { key ->
            traceStartTimes.remove(key)
        }
    }

    private fun reportPhase(
        traceId: String?,
        reportCode: Int,
        channelName: String,
        methodName: String,
        errorCode: String?,
        errorMsg: String?,
        duration: String?,
        ts: Long,
    ) {
        if (traceId.isNullOrEmpty()) {
            return
        }
        try {
            // formatChannelName keeps the first "/" segment, so "com.ixvelia.welmevel/method/auth"
            // is reported as "com.ixvelia.welmevel". A non-numeric code becomes null, and any
            // reporter exception is swallowed.
            BridgeLogReporter.reportFlutter(
                callId = traceId,
                phase = reportCode,
                nameSpace = channelName.formatChannelName(),
                methodName = methodName,
                route = getRouteName(),
                url = "",
                code = errorCode?.toIntOrNull(),
                msg = errorMsg,
                duration = duration,
                timestamp = ts.toString(),
            )
        } catch (ignore: Exception) {
        }
    }

    /**
     * 方法出发前上报
     *
     * @param traceId        表示方法追踪的唯一标识符。
     * @param phase          Int：表示阶段。
     * @param channelName    表示频道的名称。
     * @param methodName     表示当前调用方法名
     * @param time           调用方传入的时间戳，用于计算耗时。
     */
    override fun methodStart(
        traceId: String?,       // 追踪 ID (可为空)
        phase: Int,             // 上报阶段
        channelName: String,    // 频道名称
        methodName: String,     // 方法名
        code: String?,
        msg: String?,
        time: Long?             // 调用方传入的时间戳
    ) {
        if (traceId.isNullOrEmpty()) return

        val now = System.currentTimeMillis()
        // A repeated trace id overwrites the earlier start time.
        traceStartTimes[traceId] = now
        // Example: ts = 1000 and now = 1250 gives a clamped delay of 250 ms, reported as a string;
        // a null ts reports no duration.
        reportPhase(
            traceId = traceId,   // 追踪 ID (可为空)
            reportCode = phase,        // 上报阶段
            channelName = channelName,    // 频道名称
            methodName = methodName,     // 方法名
            errorCode = code,
            errorMsg = msg,
            duration = time?.let { ClampUtils.clamp(now - it).toString() },  // 方法执行时长
            ts = now
        )
    }

    /**
     * 方法完成时上报
     *
     * @param traceId        表示方法追踪的唯一标识符。
     * @param phase          Int：表示阶段。
     * @param channelName    表示频道的名称。
     * @param methodName     表示当前调用方法名
     * @param code           表示错误码。
     * @param msg            表示错误信息。
     */
    override fun methodEnd(
        traceId: String?,
        phase: Int,
        channelName: String,
        methodName: String,
        code: String?,
        msg: String?,
    ) {
        if (traceId.isNullOrEmpty()) return
        val endTs = System.currentTimeMillis()
        // Removing the entry means a second end report for the same id carries no duration.
        val startTs = traceStartTimes.remove(traceId)
        reportPhase(
            traceId = traceId,   // 追踪 ID (可为空)
            reportCode = phase,        // 上报阶段
            channelName = channelName,    // 频道名称
            methodName = methodName,     // 方法名
            errorCode = code,
            errorMsg = msg,
            duration = startTs?.let { (endTs - it).toString() },  // 方法执行时长
            ts = endTs
        )
        // Pruning runs only after an end report, never on start.
        if (traceStartTimes.size > maxThreshold) {
            removeOldest()
        }
    }

    /**
     * 清理所有追踪缓存
     */
    override fun clear() {
        // Drops all stored start times, so end reports that follow have no duration.
        traceStartTimes.clear()
    }
}
