/*
 * Routes Flutter method-channel calls to one of three handler groups, chosen by the constructor's
 * mode, and also serves as an OkHttp EventListener.Factory. The owner field is cast differently
 * for each role: onMethodCall casts it to FlutterCashierPlugin and uses that plugin's i18n,
 * diagnostic or native-log manager, while create casts it to NetworkDiagnosticHandler. An instance
 * can therefore serve only the role that matches its owner, and the other role throws
 * ClassCastException. Each handler reads its arguments with defaults, calls into its manager and
 * answers through the Result.
 */
package com.ly.app.cashier

import android.util.Log
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.EventListener
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/**
 * 收银插件方法调用分发器
 *
 * 按 mode 分发：0 → i18n，1 → 网络诊断，其它 → 原生日志（owner 为 FlutterCashierPlugin）。
 * 同时作为网络诊断的 okhttp EventListener.Factory（owner 为 NetworkDiagnosticHandler）。
 */
class CashierChannelDispatcher(
    val owner: Any,
    val mode: Int
) : MethodCallHandler, EventListener.Factory {

    /**
     * Each OkHttp call gets its own MetricsEventListener bound to that call; owner must be a
     * NetworkDiagnosticHandler here, or the cast throws.
     */
    override fun create(call: Call): EventListener =
        MetricsEventListener(owner as NetworkDiagnosticHandler, call)

    override fun onMethodCall(call: MethodCall, result: Result) {
        // The cast runs before mode is checked, so every mode needs a FlutterCashierPlugin owner.
        // Mode 0 selects i18n, 1 selects diagnostics, and any other value, including negatives,
        // falls through to native log.
        val plugin = owner as FlutterCashierPlugin
        when (mode) {
            0 -> handleI18nMethodCall(plugin.i18nManager, call, result)
            1 -> handleDiagnosticMethodCall(plugin.networkDiagnosticManager, call, result)
            else -> handleNativeLogMethodCall(plugin.nativeLogManager, call, result)
        }
    }

    // =======================================================================
    // i18n 方法
    // =======================================================================

    private fun handleI18nMethodCall(
        i18nManager: I18nNativeManager?,
        call: MethodCall,
        r: Result
    ) {
        // A null i18n manager rejects every method here, including isAvailable, with an
        // UNAVAILABLE error, whereas the diagnostic group answers isAvailable with false.
        if (i18nManager == null) {
            r.error("UNAVAILABLE", "I18nNativeManager is null", null)
            return
        }
        when (call.method) {
            // init / initialize 为同一方法的两个别名
            "init", "initialize" -> handleI18nInitialize(i18nManager, call, r)
            "getString" -> handleI18nGetString(i18nManager, call, r)
            "getAllStrings" -> handleI18nGetAllStrings(i18nManager, call, r)
            "checkAndUpdate" -> handleI18nCheckAndUpdate(i18nManager, r)
            "isAvailable" -> r.success(true)
            "clearCache" -> handleI18nClearCache(i18nManager, r)
            else -> r.notImplemented()
        }
    }

    private fun handleI18nInitialize(
        i18nManager: I18nNativeManager,
        call: MethodCall,
        result: Result
    ) {
        // A missing url becomes "", which takes the blank branch: the failure is logged, manager
        // state is left untouched, and the call answers false.
        val url = call.argument<String>("url") ?: ""
        var success = false
        try {
            if (url.isBlank()) {
                i18nManager.reportLog("error", "I18n initialization failed", mapOf("error" to "URL is empty"))
            } else {
                // The url argument is stored in the manager's language property, which
                // checkAndUpdate later logs under the "url" key.
                i18nManager.language = url
                // The cache paths are recomputed on every initialize as filesDir/cashier/i18n plus
                // its cache subfolder, and both folders are created before loadLocalCache reads
                // from them.
                i18nManager.cacheDir = File(i18nManager.appContext.filesDir, "cashier/i18n")
                i18nManager.cacheSubDir = File(i18nManager.cacheDir, "cache")
                if (!i18nManager.cacheDir.exists()) i18nManager.cacheDir.mkdirs()
                if (!i18nManager.cacheSubDir.exists()) i18nManager.cacheSubDir.mkdirs()
                i18nManager.loadLocalCache()
                // loaded becomes true only after loadLocalCache returns; if it throws, the catch
                // answers false and loaded keeps its previous value.
                i18nManager.loaded = true
                i18nManager.reportLog("info", "I18n initialized", mapOf("url" to url, "cacheDir" to i18nManager.cacheDir.absolutePath))
                success = true
            }
        } catch (e: Exception) {
            i18nManager.reportLog("error", "I18n initialization failed", mapOf("error" to e.message.toString()))
            success = false
        }
        // Both the normal path and the catch path end here, so the Result is answered exactly once
        // with the boolean.
        result.success(success)
    }

    private fun handleI18nGetString(
        i18nManager: I18nNativeManager,
        call: MethodCall,
        result: Result
    ) {
        // Key and language both default to ""; an unknown language or key answers null as a
        // success value, not as an error.
        val key = call.argument<String>("key") ?: ""
        val lang = call.argument<String>("language") ?: ""
        val translations = i18nManager.translations[lang]
        val value = translations?.get(key)
        result.success(value)
    }

    private fun handleI18nGetAllStrings(
        i18nManager: I18nNativeManager,
        call: MethodCall,
        result: Result
    ) {
        val lang = call.argument<String>("language") ?: ""
        // On a hit the manager's own map is returned and its size is logged; on a miss the result
        // is null.
        val map = i18nManager.translations[lang]
        if (map != null) {
            i18nManager.reportLog("debug", "Get all strings (cache hit)", mapOf("language" to lang, "count" to map.size))
        } else {
            i18nManager.reportLog("debug", "Get all strings (cache miss)", mapOf("language" to lang))
        }
        result.success(map)
    }

    private fun handleI18nCheckAndUpdate(
        i18n: I18nNativeManager,
        result: Result
    ) {
        // Every path finishes through this callback, so the Result is answered once: synchronously
        // with false when not initialized, otherwise from the coroutine.
        val callback: (Boolean) -> Unit = { result.success(it) }
        // loaded is set to true only by a successful initialize, so checkAndUpdate before init
        // always answers false without starting a download.
        if (!i18n.loaded) {
            i18n.reportLog(
                "error",
                "Update skipped (not initialized)",
                mapOf("url" to i18n.language, "cacheDir" to i18n.cacheDir.absolutePath)
            )
            callback(false)
            return
        }

        i18n.reportLog(
            "info",
            "Start downloading translations",
            mapOf("url" to i18n.language, "cacheDir" to i18n.cacheDir.absolutePath)
        )

        // 下载结果通过 callback 异步返回
        i18n.scope.launch {
            // An exception from downloadNewVersion is logged and leaves success false; the
            // callback still runs, so the Dart future always completes.
            var success = false
            try {
                success = i18n.downloadNewVersion()
            } catch (e: Exception) {
                i18n.reportLog("error", "Check and update failed", mapOf("error" to e.message.toString()))
            }
            callback(success)
        }
    }

    private fun handleI18nClearCache(
        i18nManager: I18nNativeManager,
        result: Result
    ) {
        // The order matters: clearing the in-memory map first means getString returns null for
        // every key, then the whole cache tree is deleted and both folders are recreated so later
        // cache writes find them.
        var success = false
        try {
            i18nManager.translations.clear()
            i18nManager.cacheDir.deleteRecursively()
            i18nManager.cacheDir.mkdirs()
            i18nManager.cacheSubDir.mkdirs()
            i18nManager.reportLog("info", "Cache cleared", null)
            success = true
        } catch (e: Exception) {
            i18nManager.reportLog("error", "Clear cache failed", mapOf("error" to e.message.toString()))
            success = false
        }
        result.success(success)
    }

    // =======================================================================
    // Network Diagnostic 方法
    // =======================================================================

    private fun handleDiagnosticMethodCall(
        networkDiagnosticManager: NetworkDiagnosticHandler?,
        call: MethodCall,
        r: Result
    ) {
        // Unlike the i18n group, a null manager is passed on, and each handler decides the
        // outcome: request errors with UNAVAILABLE, cancel succeeds silently, configure answers
        // false, and the two info methods report false.
        val method = call.method
        try {
            when (method) {
                "cancelRequest" -> handleDiagnosticCancelRequest(networkDiagnosticManager, call, r)
                "configure" -> handleDiagnosticConfigure(networkDiagnosticManager, call, r)
                "isAvailable" -> r.success(networkDiagnosticManager != null)
                "request" -> handleDiagnosticRequest(networkDiagnosticManager, call, r)
                "getDiagnosticInfo" -> handleDiagnosticInfo(networkDiagnosticManager, r)
                else -> r.notImplemented()
            }
        } catch (e: Exception) {
            // Any exception thrown by a handler is turned into an ERROR result carrying its
            // message, or "Unknown error" when the message is null.
            Log.e("FlutterCashierPlugin", "❌ handleDiagnosticMethodCall failed: $method, $e")
            r.error("ERROR", e.message ?: "Unknown error", null)
        }
    }

    private fun handleDiagnosticRequest(
        networkDiagnosticManager: NetworkDiagnosticHandler?,
        call: MethodCall,
        result: Result
    ) {
        val handler = networkDiagnosticManager ?: run {
            result.error("UNAVAILABLE", "NetworkDiagnosticHandler is null", null)
            return
        }
        // Defaults: requestId and url are "", method is GET, headers are empty, body and
        // traceparent may be null, and timeout is 30000. The Result is passed to executeRequest,
        // which answers it.
        val requestId = call.argument<String>("requestId") ?: ""
        val url = call.argument<String>("url") ?: ""
        val method = call.argument<String>("method") ?: "GET"
        val headers = call.argument<Map<String, String>>("headers") ?: emptyMap()
        val body = call.argument<ByteArray>("body")
        val timeout = call.argument<Int>("timeout") ?: 30000
        handler.executeRequest(requestId, url, method, headers, body, timeout, call.argument<String>("traceparent"), result)
    }

    private fun handleDiagnosticCancelRequest(
        networkDiagnosticManager: NetworkDiagnosticHandler?,
        call: MethodCall,
        result: Result
    ) {
        val requestId = call.argument<String>("requestId") ?: ""
        if (networkDiagnosticManager != null) {
            // The call is cancelled before removeRequest, so it is still found in activeCalls; an
            // unknown id does nothing, and the reply is still success(null).
            networkDiagnosticManager.activeCalls[requestId]?.cancel()
            networkDiagnosticManager.removeRequest(requestId)
        }
        result.success(null)
    }

    private fun handleDiagnosticInfo(
        networkDiagnosticManager: NetworkDiagnosticHandler?,
        result: Result
    ) {
        // Both keys carry the same value, true only when a handler exists.
        val info = mapOf(
            "hasHandler" to (networkDiagnosticManager != null),
            "isAvailable" to (networkDiagnosticManager != null)
        )
        result.success(info)
    }

    private fun handleDiagnosticConfigure(
        networkDiagnosticManager: NetworkDiagnosticHandler?,
        call: MethodCall,
        result: Result
    ) {
        val handler = networkDiagnosticManager
        if (handler == null) {
            android.util.Log.w("NetworkDiagnostic", "Handler is null, cannot configure")
            result.success(false)
            return
        }
        // Each timeout defaults to 16 seconds on its own; for example, passing only
        // readTimeoutSeconds 5 gives connect=16s, read=5s, write=16s.
        val connectSec = call.argument<Int>("connectTimeoutSeconds") ?: 16
        val readSec = call.argument<Int>("readTimeoutSeconds") ?: 16
        val writeSec = call.argument<Int>("writeTimeoutSeconds") ?: 16
        val ok = handler.configureTimeouts(connectSec, readSec, writeSec)
        if (ok) {
            android.util.Log.i("NetworkDiagnostic", "Timeout configuration applied: connect=${connectSec}s, read=${readSec}s, write=${writeSec}s")
        } else {
            android.util.Log.w("NetworkDiagnostic", "Failed to apply timeout configuration")
        }
        result.success(ok)
    }

    // =======================================================================
    // Native Log 方法
    // =======================================================================

    private fun handleNativeLogMethodCall(
        nativeLogManager: NativeLogManager?,
        call: MethodCall,
        r: Result
    ) {
        // A null manager still reaches each handler: logReport, triggerUpload and setLogUploadUrl
        // answer true, and getStatus answers an empty map.
        when (call.method) {
            "triggerUpload" -> handleTriggerUpload(nativeLogManager, r)
            "getStatus" -> handleGetUploadStatus(nativeLogManager, r)
            "setLogUploadUrl" -> handleSetLogUploadUrl(nativeLogManager, call, r)
            "logReport" -> handleNativeLog(nativeLogManager, call, r)
            else -> r.notImplemented()
        }
    }

    private fun handleNativeLog(
        nativeLogManager: NativeLogManager?,
        call: MethodCall,
        result: Result
    ) {
        try {
            // Defaults are "" for logJson, "cashierNative" for module and "INFO" for level; note
            // that reportLog takes them in the order logJson, level, module.
            val logJson = call.argument<String>("logJson") ?: ""
            val module = call.argument<String>("module") ?: "cashierNative"
            val level = call.argument<String>("logLevel") ?: "INFO"
            nativeLogManager?.reportLog(logJson, level, module)
            result.success(true)
        } catch (e: Exception) {
            android.util.Log.e("NativeLog", "❌ 记录日志失败: ${e.message}")
            // A failure is reported as success(false) rather than an error, so the Dart side never
            // receives an exception from this method.
            result.success(false)
        }
    }

    private fun handleTriggerUpload(
        nativeLogManager: NativeLogManager?,
        result: Result
    ) {
        nativeLogManager?.triggerUpload()
        result.success(true)
    }

    private fun handleGetUploadStatus(
        nativeLogManager: NativeLogManager?,
        result: Result
    ) {
        // uploadUrl is read from the NativeLogManager companion, so its value is shared by every
        // instance rather than held per manager.
        val status = if (nativeLogManager != null) {
            mapOf(
                "queueSize" to nativeLogManager.pendingLogs.size,
                "isUploading" to nativeLogManager.uploading.get(),
                "uploadUrl" to NativeLogManager.reportUrl
            )
        } else emptyMap()
        result.success(status)
    }

    private fun handleSetLogUploadUrl(
        nativeLogManager: NativeLogManager?,
        call: MethodCall,
        result: Result
    ) {
        // A blank url keeps the current reportUrl. A non-blank one replaces the companion value
        // for all managers, and the result is true even when the url was ignored or the manager is
        // null.
        val url = call.argument<String>("url") ?: ""
        if (nativeLogManager != null) {
            try {
                if (url.isBlank()) {
                    android.util.Log.w("NativeLogManager", "⚠️ 日志上报 URL 为空，保持当前 URL")
                } else {
                    NativeLogManager.reportUrl = url
                    android.util.Log.i("NativeLogManager", "✅ 日志上报 URL 已更新: $url")
                }
            } catch (e: Exception) {
                android.util.Log.e("NativeLogManager", "❌ 设置日志上报 URL 失败: ${e.message}")
            }
        }
        result.success(true)
    }
}
