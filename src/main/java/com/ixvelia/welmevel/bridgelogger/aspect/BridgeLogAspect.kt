/*
 * Logs JavaScript bridge traffic between a page and native code by intercepting join points whose
 * target may be a WebView. A bridge name of the form namespace.method and a JSON argument string
 * are read from each call. aroundJsBridgeCall reports phase 2 when a call arrives and stores its
 * arrival time in BridgeLogCache under the call id. afterAsyncCallHandler reports phase 3 and
 * removes that entry to measure the round trip, so it must run after the matching phase 2 call. A
 * call named data.reportBridgeLog is instead unpacked into a batch of page-side log entries, and
 * each one is forwarded to BridgeLogReporter.
 */
package com.ixvelia.welmevel.bridgelogger.aspect

import aop.ProceedingJoinPoint
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import com.ixvelia.bridgelogger.utils.CallPhase
import com.ixvelia.welmevel.bridgelogger.BridgeLogReporter
import com.ixvelia.welmevel.bridgelogger.BridgeLogSettings
import com.ixvelia.welmevel.bridgelogger.utils.BridgeLogCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import utils.ClampUtils

class BridgeLogAspect {

    companion object {
        private const val TAG = "BridgeLogAspect"
    }

    /**
     * Handles a call arriving from the page. Any exception is caught and logged, so parsing errors
     * never reach the intercepted call.
     */
    fun aroundJsBridgeCall(joinPoint: ProceedingJoinPoint) {
        try {
            val target = joinPoint.target
            val webView: WebView? = if (target is WebView) {
                target
            } else {
                null
            }
            val webUrl = getWebViewUrl(webView)
            Log.d("BridgeLoggerUtils", "webUrl=$webUrl")
            // The bridge name is split at the first dot. "device.getInfo" gives namespace "device"
            // and method "getInfo"; "a.b.c" gives "a" and "b.c"; "getInfo" gives an empty
            // namespace; an empty name gives an empty method, which is filtered out just below.
            val fullName = (joinPoint.args[0] as? String).orEmpty().trim()
            val nameSpace = fullName.substringBefore('.', "")
            val methodName = fullName.substringAfter('.', fullName)
            val param = joinPoint.args.getOrNull(1) as? String ?: ""

            if (!shouldReportBridge(nameSpace, methodName)) {
                return
            }
            // The varargs helper receives only the argument string here. It yields that JSON's
            // "data" object, or null if the string is not a JSON object or has no usable "data".
            val payload = extractPayloadFromArgs(param)
            if (isReportBridgeLog(nameSpace, methodName)) {
                val logs = extractLogs(payload)
                if (logs.isEmpty()) {
                    return
                }
                reportLogs(logs, webUrl)
                return
            }
            // The id is looked up first in payload.data.callId and payload.callId, then in the raw
            // string's data.callId and top-level callId. If none is found, a fresh random UUID is
            // used, which phase 3 cannot reproduce, so its duration stays null.
            val callId = resolveCallIdFromArgs(payload, param)
            val h5Time = resolveTimestampFromArgs(param)
            val phase2Time = System.currentTimeMillis()
            // The page's send time comes from data.ts. For example, ts 1000 and arrival 1250 give
            // a raw difference of 250, which is passed to clampDuration; if ts is missing, the
            // duration is null.
            val duration = h5Time?.let { ClampUtils.clampDuration(phase2Time - it) }
            // Remember when the call reached native so phase 3 can compute its duration
            if (callId.isNotBlank()) {
                BridgeLogCache.cache[callId] = phase2Time
            }
            Log.d(
                "BridgeLoggerUtils",
                "callId=$callId,nameSpace=$nameSpace,methodName=$methodName,phase2Time=$phase2Time,h5Ts=$h5Time,duration=$duration"
            )
            BridgeLogReporter.reportWeb(
                callId = callId,
                phase = CallPhase.CALL_PHASE_2.value,
                nameSpace = nameSpace,
                methodName = methodName,
                url = webUrl,
                duration = duration?.toString(),
                timestamp = phase2Time.toString()
            )
        } catch (e: Exception) {
            Log.d("BridgeLoggerUtils", "JSBridge Call parse arg error: ${e.message}")
        }
    }

    /**
     * Handles the native side answering the page asynchronously. args[2] is read as a code and
     * args[3] as extra information for the phase 3 report.
     */
    fun afterAsyncCallHandler(joinPoint: ProceedingJoinPoint) {
        try {
            val target = joinPoint.target
            val webView: WebView? = if (target is WebView) {
                target
            } else {
                null
            }
            val webUrl = getWebViewUrl(webView)
            Log.d("BridgeLoggerUtils", "webUrl=$webUrl")
            val fullName = (joinPoint.args[0] as? String).orEmpty().trim()
            val nameSpace = fullName.substringBefore('.', "")
            val methodName = fullName.substringAfter('.', fullName)
            val httpCode = joinPoint.args.getOrNull(2) as? Int
            val extendInfo = joinPoint.args.getOrNull(3) as? String

            if (!shouldReportBridge(nameSpace, methodName)) {
                return
            }
            // Batched log calls get no phase 3 report, because their entries were already
            // forwarded when the call arrived.
            if (isReportBridgeLog(nameSpace, methodName)) {
                return
            }
            val param = joinPoint.args.getOrNull(1) as? String ?: ""
            val callId = resolveCallIdFromArgs(extractPayloadFromArgs(param), param)
            val phase3Time = System.currentTimeMillis()
            val callDurationMs: Long?
            if (callId.isBlank()) {
                callDurationMs = null
            } else {
                // remove both reads and evicts the phase 2 time, so a second phase 3 for the same
                // id reports a null duration.
                callDurationMs = BridgeLogCache.cache.remove(callId)?.let { ClampUtils.clampDuration(phase3Time - it) }
            }
            BridgeLogReporter.reportWeb(
                callId = callId,
                phase = CallPhase.CALL_PHASE_3.value,
                nameSpace = nameSpace,
                methodName = methodName,
                url = webUrl,
                code = httpCode,
                msg = extendInfo,
                duration = callDurationMs?.toString(),
                timestamp = phase3Time.toString()
            )
        } catch (e: Exception) {
            Log.d("BridgeLoggerUtils", "JSBridge asyncBackToJs parse arg error: ${e.message}")
        }
    }

    /**
     * Returns an empty string when there is no WebView or when reading the URL fails, so callers
     * never see null.
     */
    private fun getWebViewUrl(webView: WebView?): String {
        if (webView == null) {
            return ""
        }
        return try {
            // From any other thread, runBlocking suspends the calling thread until the main
            // dispatcher returns the URL.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                webView.url.orEmpty()
            } else {
                // WebView may only be accessed on the main thread
                runBlocking {
                    withContext(Dispatchers.Main) {
                        webView.url.orEmpty()
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("BridgeLoggerUtils", "getWebViewUrl error: ${e.message}")
            ""
        }
    }

    /**
     * Returns the "data" object of the first argument that has one, or null if none does.
     */
    private fun extractPayloadFromArgs(vararg args: Any?): JSONObject? {
        for (arg in args) {
            val payload = extractPayload(arg)
            if (payload != null) {
                return payload
            }
        }
        return null
    }

    private fun extractPayload(arg: Any?): JSONObject? {
        val jsonObject = when (arg) {
            is JSONObject -> arg
            is String -> parseJsonObject(arg)
            else -> null
        } ?: return null
        return extractDataObject(jsonObject)
    }

    /**
     * Each argument may be a JSONObject or a JSON string, and the first non-blank id wins.
     */
    private fun resolveCallIdFromArgs(vararg args: Any?): String {
        for (arg in args) {
            val callId = extractCallId(arg)
            if (!callId.isNullOrBlank()) {
                return callId
            }
        }
        return UUID.randomUUID().toString()
    }

    /**
     * A ts stored as a number or as a numeric string, such as " 42 ", is accepted. Zero, negative
     * or unparsable values become null.
     */
    private fun resolveTimestampFromArgs(argStr: String): Long? {
        val payload = parseJsonObject(argStr) ?: return null
        val data = extractDataObject(payload) ?: return null
        val raw = data.opt("ts") ?: return null
        return when (raw) {
            is Number -> raw.toLong()
            is String -> raw.trim().toLongOrNull()
            else -> null
        }.takeIf { value -> value != null && value > 0L }
    }

    /**
     * "logs" may be a JSON array or a string holding one. Each entry may be an object or a string
     * holding one; other entries are dropped, so the result can be shorter than the array.
     */
    private fun extractLogs(payload: JSONObject?): List<JSONObject> {
        if (payload == null) {
            return emptyList()
        }
        val logsValue = payload.opt("logs") ?: return emptyList()
        val array = when (logsValue) {
            is JSONArray -> logsValue
            is String -> parseJsonArray(logsValue)
            else -> null
        } ?: return emptyList()
        if (array.length() == 0) {
            return emptyList()
        }
        val logs = ArrayList<JSONObject>(array.length())
        for (index in 0 until array.length()) {
            when (val entry = array.opt(index)) {
                is JSONObject -> logs.add(entry)
                is String -> parseJsonObject(entry)?.let { logs.add(it) }
            }
        }
        return logs
    }

    private fun parseJsonObject(value: String): JSONObject? {
        val trimmed = value.trim()
        // Strings that do not start with "{" after trimming are rejected without parsing, and
        // malformed JSON also gives null rather than an exception.
        if (trimmed.isBlank() || trimmed.startsWith("{").not()) {
            return null
        }
        return try {
            JSONObject(trimmed)
        } catch (e: Exception) {
            null
        }
    }

    private fun parseJsonArray(value: String): JSONArray? {
        val trimmed = value.trim()
        if (trimmed.isBlank() || trimmed.startsWith("[").not()) {
            return null
        }
        return try {
            JSONArray(trimmed)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * "data" may be a nested object or a string containing a JSON object; any other type gives
     * null.
     */
    private fun extractDataObject(jsonObject: JSONObject): JSONObject? {
        val raw = jsonObject.opt("data") ?: return null
        return when (raw) {
            is JSONObject -> raw
            is String -> parseJsonObject(raw)
            else -> null
        }
    }

    private fun extractCallId(arg: Any?): String? {
        return when (arg) {
            is JSONObject -> extractCallIdFromJson(arg)
            is String -> extractCallIdFromString(arg)
            else -> null
        }
    }

    /**
     * The nested data.callId takes precedence over a top-level callId. Blank values count as
     * absent.
     */
    private fun extractCallIdFromJson(jsonObject: JSONObject): String? {
        val data = extractDataObject(jsonObject)
        val callId = data?.optString("callId")?.takeIf { it.isNotBlank() }
        if (!callId.isNullOrBlank()) {
            return callId
        }
        val fallback = jsonObject.optString("callId")
        return fallback.takeIf { it.isNotBlank() }
    }

    private fun extractCallIdFromString(value: String): String? {
        val jsonObject = parseJsonObject(value) ?: return null
        return extractCallIdFromJson(jsonObject)
    }

    /**
     * A call is reported only when it has a method name and its namespace is not listed in
     * BridgeLogSettings.keyPrefixes.
     */
    private fun shouldReportBridge(nameSpace: String, methodName: String): Boolean {
        if (methodName.isBlank()) {
            return false
        }
        return nameSpace !in BridgeLogSettings.keyPrefixes
    }

    private fun isReportBridgeLog(nameSpace: String, methodName: String): Boolean {
        return nameSpace == "data" && methodName == "reportBridgeLog"
    }

    /**
     * Each entry is reported on its own, so a failure on one entry does not stop the rest.
     */
    private fun reportLogs(logs: List<JSONObject>, webViewUrl: String) {
        logs.forEach { log ->
            val phase = log.optInt("phase", -1)
            val nameSpace = log.optString("ns").takeIf { it.isNotBlank() }
            val methodName = log.optString("method").takeIf { it.isNotBlank() } ?: ""
            // The entry itself is searched for data.callId or callId, falling back to a new UUID.
            val callId = resolveCallIdFromArgs(log)
            val url = log.optString("url").takeIf { it.isNotBlank() } ?: webViewUrl
            try {
                // The whole entry is passed as the payload with usePayloadFields set to true.
                BridgeLogReporter.reportWeb(
                    callId = callId,
                    phase = phase,
                    nameSpace = nameSpace,
                    methodName = methodName,
                    url = url,
                    payload = log,
                    usePayloadFields = true
                )
            } catch (e: Exception) {
                Log.d("BridgeLoggerUtils", "BridgeLogger parse logs error: ${e.message}")
            }
        }
    }
}
