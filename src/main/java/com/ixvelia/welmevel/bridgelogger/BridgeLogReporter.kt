/*
 * Turns one bridge call into a JSON metric and queues it on the event reporter's executor.
 * reportFlutter and reportWeb fix the action and bridge type, then report may skip the call, fills
 * a CallTraceLog from a web payload or from the params, clears fields by phase, copies the log
 * into JSON and posts a task that caches an event wrapping it.
 */
package com.ixvelia.welmevel.bridgelogger

import app.bridge2.AppHelper
import com.ixvelia.bridgelogger.utils.BridgeChannel
import com.ixvelia.bridgelogger.utils.CallAction
import com.ixvelia.bridgelogger.utils.CallPhase
import org.json.JSONObject
import app.report.EventReporter
import log.trace.CallTraceLog

object BridgeLogReporter {

    fun report(params: BridgeLogReportParams) {
        // Call IDs ending in -LA are never reported, whatever their bridge type.
        if (params.callId.endsWith("-LA")) return
        val enabled = BridgeLogSettings.enabled
        // The settings switch only gates web calls; other bridge types pass even when it is off.
        if (!enabled && params.bridgeType == BridgeChannel.WEB.value) return
        // 确保管理器已初始化
        BridgeLogManager.instance
        val traceLog = CallTraceLog()
        
        // 如果使用 payload 字段填充 (Web 端使用)
        val payloadData = params.payload
        // Payload mode needs both usePayloadFields and a non-null payload; otherwise the params
        // branch runs, even for web calls.
        if (params.usePayloadFields && payloadData != null) {
            // 直接从 payload 获取可选值，空白则回退到参数中的值
            val rawCallId = payloadData.optString("callId").takeIf { it.isNotBlank() }
            val rawNs = payloadData.optString("ns").takeIf { it.isNotBlank() }
            val rawMethod = payloadData.optString("method").takeIf { it.isNotBlank() }
            val rawUrl = payloadData.optString("url").takeIf { it.isNotBlank() }
            val rawBridgeType = payloadData.optString("bridgeType").takeIf { it.isNotBlank() }
            // timestamp and code fall back to 0 when absent or not numeric; a 0 timestamp becomes
            // the current time below, while code 0 is still sent as "0".
            val rawTs = payloadData.optLong("timestamp", 0L)
            val rawCode = payloadData.optInt("code", 0)
            val rawMsg = payloadData.optString("msg").takeIf { it.isNotBlank() }
            traceLog.url = rawUrl ?: params.url
            traceLog.namespace = rawNs ?: params.nameSpace.orEmpty()
            traceLog.method = rawMethod ?: params.methodName
            // The payload callId lands only in traceLog; the JSON below always writes
            // params.callId.
            traceLog.callId = rawCallId ?: params.callId
            traceLog.phase = params.phase
            traceLog.bridgeType = rawBridgeType ?: params.bridgeType
            traceLog.code = rawCode.toString()
            traceLog.msg = rawMsg
            // duration is taken only when the key exists; a non-numeric value reads as 0.
            if (payloadData.has("duration")) {
                traceLog.duration = payloadData.optLong("duration")
            }
            traceLog.timestamp = if (rawTs > 0) rawTs else System.currentTimeMillis()
            // 阶段 1 特殊处理
            if (params.phase == CallPhase.CALL_PHASE_1.value) {
                // In payload mode phase 1 drops duration, code and msg, so its JSON carries none
                // of them.
                traceLog.duration = null
                traceLog.code = null
                traceLog.msg = null
            }
        }
        // 使用参数直接填充
        else {
            traceLog.url = params.url
            traceLog.namespace = params.nameSpace.orEmpty()
            traceLog.method = params.methodName
            traceLog.phase = params.phase
            traceLog.callId = params.callId
            traceLog.bridgeType = params.bridgeType
            // A non-numeric timestamp throws inside runCatching and becomes null; unlike payload
            // mode there is no current-time fallback.
            traceLog.timestamp = runCatching { params.timestamp?.toLong() }.getOrNull()
            traceLog.duration = params.duration?.toLongOrNull()
            // code is stored as text, e.g. 404 becomes "404"; a null code or msg leaves that field
            // untouched.
            params.code?.let { traceLog.code = it.toString() }
            params.msg?.let { traceLog.msg = it }
            // 阶段 2 特殊处理
            if (params.phase == CallPhase.CALL_PHASE_2.value) {
                // Params mode clears code and msg for phase 2 and only duration for phase 1.
                traceLog.code = null
                traceLog.msg = null
            }
            
            if (params.phase == CallPhase.CALL_PHASE_1.value) {
                traceLog.duration = null
            }
        }
        params.route?.let { traceLog.route = it }
        // 组装上报数据
        val json = JSONObject()
        synchronized(traceLog) {
            json.put("callId", params.callId)
            json.put("timestamp", traceLog.timestamp)
            json.put("metricType", "bridge")
            json.put("phase", traceLog.phase)
            json.put("bridgeType", traceLog.bridgeType)
            json.put("method", traceLog.method)
            json.put("route", traceLog.route)
            json.put("url", traceLog.url)
            json.put("ns", traceLog.namespace)
            traceLog.code?.let { json.put("code", it) }
            traceLog.msg?.let { json.put("msg", it) }
            // 负数时长记为 0
            val duration = traceLog.duration?.let { if (it >= 0L) it else 0L }
            if (duration != null) {
                traceLog.duration = duration
                json.put("duration", duration)
            }
        }
        // 投递到上报线程
        val reporter: EventReporter = AppHelper.getEventReporter()
        val actionValue = params.action.value
        val delegate = reporter.delegate
        // Without a delegate the metric is dropped with no error.
        if (delegate != null) {
            // The event is built and cached later on the delegate's executor, so report returns
            // before it is stored.
            delegate.executor.execute {
                // SwitchRunnable case 1: a new event with the common fields, module bridge, the
                // log as performanceMetric and the action, then cached.
                val event = JSONObject()
                try {
                    delegate.fillCommonFields(event)
                    event.put("module", "bridge")
                    event.put("performanceMetric", json)
                    event.put("action", actionValue)
                    event.put("target", "")
                } catch (e: org.json.JSONException) {
                    e.printStackTrace()
                }
                // Runs even after a JSONException, so a partly filled event can still be cached.
                delegate.cacheEvent(event)
            }
        }
    }

    /**
     * Flutter calls carry no payload, so params mode always applies, and the web settings switch
     * never blocks them.
     */
    fun reportFlutter(
        callId: String,
        phase: Int,
        nameSpace: String?,
        methodName: String,
        route: String?,
        url: String = "",
        code: Int?,
        msg: String?,
        duration: String?,
        timestamp: String?
    ) {
        report(
            BridgeLogReportParams(
                callId = callId,
                phase = phase,
                nameSpace = nameSpace,
                methodName = methodName,
                url = url,
                action = CallAction.FLUTTER,
                bridgeType = BridgeChannel.FLUTTER.value,
                route = route,
                code = code,
                msg = msg,
                duration = duration,
                timestamp = timestamp
            )
        )
    }

    /**
     * Callers must pass usePayloadFields true for the payload to be read at all.
     */
    fun reportWeb(
        callId: String,
        phase: Int,
        nameSpace: String?,
        methodName: String,
        url: String,
        payload: JSONObject? = null,
        code: Int? = null,
        msg: String? = null,
        usePayloadFields: Boolean = false,
        duration: String? = null,
        timestamp: String? = null
    ) {
        report(
            BridgeLogReportParams(
                callId = callId,
                phase = phase,
                nameSpace = nameSpace,
                methodName = methodName,
                url = url,
                action = CallAction.WEB,
                bridgeType = BridgeChannel.WEB.value,
                payload = payload,
                code = code,
                msg = msg,
                duration = duration,
                timestamp = timestamp,
                usePayloadFields = usePayloadFields
            )
        )
    }
}
