/*
 * Buffers log lines in memory, uploads them to reportUrl in batches of up to ten, and keeps the
 * unsent queue in a JSON file under filesDir across restarts. Construction starts two coroutines
 * on an IO scope: one reloads the cached file into pendingLogs, and the other checks the queue
 * every 30 seconds. reportLog enqueues a line and calls triggerUpload, while the uploading flag
 * lets only one uploadLogs run at a time. After each batch, failed lines are requeued and the file
 * is rewritten through a temp file. dispose saves the queue the same way and cancels the scope,
 * after which no upload can start.
 */
package com.ly.app.cashier

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class NativeLogManager(internal val context: Context) {
    /**
     * This is a FIFO of raw lines fed by reportLog, the cache loader and the requeue paths, and
     * drained by uploadLogs. The 200-line cap applies only in reportLog.
     */
    internal val pendingLogs = ConcurrentLinkedQueue<String>()
    internal val httpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    /**
     * SupervisorJob keeps one failing coroutine from cancelling the others launched here.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Set by compareAndSet at the start of uploadLogs and cleared in its finally block.
     */
    internal val uploading = AtomicBoolean(false)

    private var uploadJob: Job? = null

    init {
        try {
            // The loader and the periodic task run concurrently, so the count logged at the end of
            // init may be taken before cached lines arrive.
            scope.launch { loadCachedLogsTask() }
        } catch (e: Exception) {
            Log.e("NativeLogManager", "❌ 启动加载缓存日志协程失败: $e")
        }
        try {
            uploadJob?.cancel()
            uploadJob = scope.launch { startPeriodicUploadTask() }
        } catch (e: Exception) {
            Log.e("NativeLogManager", "❌ 启动定时上报任务失败: $e")
        }
        Log.i("NativeLogManager", "✅ NativeLogManager 已初始化（队列：${pendingLogs.size} 条）")
    }

    private suspend fun loadCachedLogsTask() {
        val file = File(context.filesDir, "native_cashier_logs.json")
        val tmpFile = File(context.filesDir, "native_cashier_logs.json.tmp")
        // A leftover temp file is discarded, not recovered.
        if (tmpFile.exists()) tmpFile.delete()
        if (!file.exists()) return
        try {
            // Cached lines are appended after anything reportLog has already queued, so they can
            // end up behind newer lines.
            val array = JSONArray(file.readText())
            for (i in 0 until array.length()) {
                pendingLogs.offer(array.getString(i))
            }
            Log.d("NativeLogManager", "📂 加载 ${pendingLogs.size} 条缓存日志")
        } catch (e: Exception) {
            Log.e("NativeLogManager", "❌ 加载缓存日志失败: $e")
            // An unreadable cache is deleted so it does not fail again on the next start.
            file.delete()
        }
    }

    /**
     * 启动时自动执行，不需要手动调用。每隔 30 秒检查队列并上报日志
     */
    private suspend fun startPeriodicUploadTask() {
        // On cancellation, delay throws; the catch takes it as an Exception, and the following
        // delay(5_000) throws again outside the try, which ends the loop.
        while (scope.isActive) {
            try {
                if (pendingLogs.isNotEmpty() && !uploading.get()) {
                    uploadLogs()
                }
                delay(30_000)
            } catch (e: Exception) {
                Log.e("NativeLogManager", "定时任务异常: ${e.message}")
                delay(5_000)
            }
        }
    }

    suspend fun uploadLogs() {
        // Only one caller wins; a concurrent call returns at once without touching the queue.
        if (!uploading.compareAndSet(false, true)) {
            return
        }

        val batch = mutableListOf<String>()
        try {
            // 取出当前批次的日志进行上传（最多 10 条）
            // Takes at most 10 entries. poll returns null on an empty queue, so the batch can be
            // shorter.
            repeat(10) {
                pendingLogs.poll()?.let { log -> batch.add(log) }
            }
            if (batch.isEmpty()) {
                return
            }

            val successCount = withContext(Dispatchers.IO) { uploadBatch(batch, this@NativeLogManager) }
            // uploadBatch returns either the batch size or 0. For example, with 7 lines polled and
            // a failed response, drop(0) keeps all 7, and they go to the queue's tail behind lines
            // added meanwhile.
            if (successCount != batch.size) {
                val failedBatch = batch.drop(successCount)
                failedBatch.forEach { pendingLogs.offer(it) }
                Log.w(
                    "NativeLogManager",
                    "部分日志上报失败，已重新加入队列（失败: ${failedBatch.size} 条）"
                )
            }
            // The cache file is rewritten after every batch, so it holds only lines still queued.
            saveCachedLogs()
        } catch (e: Exception) {
            Log.e("NativeLogManager", "❌ 上报日志异常: $e")
            // An exception, such as an IOException from execute, requeues the whole batch and
            // skips the cache rewrite.
            batch.forEach { pendingLogs.offer(it) }
        } finally {
            uploading.set(false)
        }
    }

    fun dispose() {
        uploadJob?.cancel()
        if (pendingLogs.isNotEmpty()) {
            try {
                // toList copies the queue so that later offers or polls do not change what is
                // written.
                val snapshot = pendingLogs.toList()
                val jsonArray = JSONArray()
                snapshot.forEach { jsonArray.put(it) }
                val jsonStr = jsonArray.toString()
                if (!jsonStr.isBlank() && jsonStr.length >= 2) {
                    val file = File(context.filesDir, "native_cashier_logs.json")
                    val tmpFile = File(context.filesDir, "native_cashier_logs.json.tmp")
                    // 先写临时文件，校验通过后再替换正式缓存文件
                    tmpFile.writeText(jsonStr, Charsets.UTF_8)
                    try {
                        // Parsing the temp file back checks it before renameTo replaces the real
                        // cache.
                        JSONArray(tmpFile.readText())
                        tmpFile.renameTo(file)
                        Log.i("NativeLogManager", "💾 dispose 时保存缓存日志: ${jsonArray.length()} 条")
                    } catch (e: Exception) {
                        tmpFile.delete()
                        Log.e("NativeLogManager", "❌ dispose 时写入校验失败: $e")
                    }
                }
            } catch (e: Exception) {
                Log.e("NativeLogManager", "❌ dispose 时保存缓存日志失败: $e")
            }
        }
        scope.cancel()
        Log.i("NativeLogManager", "✅ NativeLogManager 已清理（队列：${pendingLogs.size} 条已保存）")
    }

    fun reportLog(content: String, level: String, tag: String) {
        try {
            if (content.isBlank()) {
                Log.w("NativeLogManager", "⚠️ 日志内容为空，跳过记录")
                return
            }
            pendingLogs.apply {
                // Example: with 200 queued, the 80 oldest are dropped, leaving 120, and the new
                // line makes 121. Requeues and the cache load can push the size past 200, because
                // only this path trims.
                if (size >= 200) {
                    repeat(80) { poll() }
                    Log.w("NativeLogManager", "⚠️ 日志队列已满，移除最旧的 ${80} 条")
                }
                offer(content)
            }
            // Every accepted line asks for an upload right away; the request is skipped while one
            // is already running.
            triggerUpload()
        } catch (e: Exception) {
            Log.e("NativeLogManager", "❌ 记录日志失败: $e")
        }
    }

    private fun saveCachedLogs() {
        try {
            // The write runs on the scope, so the caller does not wait for file I/O.
            scope.launch { saveCachedLogsTask() }
        } catch (e: Exception) {
            Log.e("NativeLogManager", "❌ 启动保存缓存日志协程失败: $e")
        }
    }

    private fun saveCachedLogsTask() {
        val file = File(context.filesDir, "native_cashier_logs.json")
        val tmpFile = File(context.filesDir, "native_cashier_logs.json.tmp")
        try {
            // This writes the queue as it stands now, including lines added after the batch was
            // taken.
            val jsonStr = JSONArray(pendingLogs.toList()).toString()
            tmpFile.writeText(jsonStr)
            JSONArray(tmpFile.readText())
            tmpFile.renameTo(file)
        } catch (e: Exception) {
            tmpFile.delete()
            Log.e("NativeLogManager", "❌ 保存缓存日志失败: $e")
        }
    }

    internal fun triggerUpload() {
        try {
            // The check and the launch are not atomic, so a launched uploadLogs still guards
            // itself with compareAndSet.
            if (uploading.get()) {
                Log.d("NativeLogManager", "⏳ 正在上报中，跳过本次触发")
                return
            }
            if (!scope.isActive) {
                Log.w("NativeLogManager", "⚠️ 协程作用域已取消，无法触发上报")
                return
            }
            scope.launch { uploadLogs() }
        } catch (e: Exception) {
            Log.e("NativeLogManager", "❌ 启动上报协程失败: $e")
        }
    }

    private fun uploadBatch(uploadLog: List<String>, log: NativeLogManager): Int {
        val uploadLogs = uploadLog
        if (uploadLogs.isEmpty()) return 0

        val payload = JSONObject().apply {
            put(
                "deviceInfo", JSONObject().apply {
                    // Besides the lines, the payload carries only the package name and a fixed
                    // status.
                    put("packageName", context.packageName)
                    put("status", "offline")
                }
            )

            put("logs", JSONArray(uploadLogs))
        }

        val request = Request.Builder()
            .url(reportUrl)
            .post(payload.toString().toRequestBody("application/json".toMediaType()))
            .build()

        // execute blocks the thread, which is why uploadLogs calls this on the IO dispatcher, and
        // use closes the response. Any status outside 200–299 counts as failure for the whole
        // batch.
        return httpClient.newCall(request).execute().use { response ->
            if (response.isSuccessful) {
                Log.i("NativeLogManager", "✅ 成功上报 ${uploadLogs.size} 条日志")
                uploadLogs.size
            } else {
                Log.e("NativeLogManager", "❌ 日志上报失败: ${response.code} ${response.message}")
                Log.d("NativeLogManager", "请求参数：$payload")
                0
            }
        }
    }

    companion object {
        /**
         * Each batch reads this when its request is built, so a change applies to the next upload.
         */
        var reportUrl = "https://logs.example/cashierlog/mobile/log/report"
    }
}
