/*
 * Keeps one process-wide table of translations, mapping a language to its key-to-text map. The
 * table is filled from JSON files in cacheSubDir and refreshed by downloading a combined JSON and
 * writing each language with a verified temp-file write. getInstance creates the single instance
 * from the application context. cacheSubDir must be assigned before loadLocalCache or
 * downloadNewVersion runs. Writes to the table replace whole language entries under lock, and
 * progress and failures reach logListener through reportLog, which swallows the listener's
 * exceptions.
 */
package com.ly.app.cashier

import android.content.Context
import android.util.Log
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.A_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.D_2
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.json.JSONObject

/**
 * 原生国际化管理器
 *
 * 负责：
 * - 本地缓存管理
 * - 多语言支持
 */
class I18nNativeManager private constructor(internal val appContext: Context) {

    /**
     * Unassigned, loadLocalCache's listFiles throws and is caught and logged, while
     * downloadNewVersion lets the exception propagate from File(cacheSubDir, ...).
     */
    internal lateinit var cacheDir: File
    internal lateinit var cacheSubDir: File
    /**
     * Values are swapped per language as whole maps, so a reader sees either the old or the new
     * map for a language, never a mix.
     */
    internal val translations: ConcurrentHashMap<String, Map<String, String>> = ConcurrentHashMap()
    /**
     * Used as the request URL by downloadNewVersion.
     */
    internal var language: String = ""

    /**
     * Guards the merge of freshly read cache files into translations.
     */
    val lock = Any()
    var loaded = false

    /**
     * Receives level, message and a non-null data map; reportLog substitutes an empty map for
     * null.
     */
    var logListener: ((String, String, Map<String, Any?>) -> Unit)? = null

    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .addInterceptor(HttpInterceptor())
        .build()

    /**
     * Runs on the IO dispatcher.
     */
    internal val scope = CoroutineScope(Dispatchers.IO + D_2.b() + A_2())

    fun loadLocalCache() {
        try {
            // Only names ending in ".json" pass, so leftover "en.json.tmp" or "en.json.bak" files
            // from safeWriteFile are never read as languages.
            val cacheFiles = cacheSubDir.listFiles(JsonFileFilter())
            val loadedTrans = mutableMapOf<String, Map<String, String>>()

            cacheFiles?.forEach { file ->
                try {
                    // The language key is the name without its extension, e.g. "zh.json" gives
                    // "zh".
                    val lang = file.nameWithoutExtension
                    val content = file.readText()
                    val json = JSONObject(content)
                    val map = mutableMapOf<String, String>()
                    json.keys().forEach { key ->
                        map[key] = json.optString(key, "")
                    }
                    // A file yielding no keys, or any file that fails to read or parse, is skipped
                    // without touching that language's current map.
                    if (map.isNotEmpty()) {
                        loadedTrans[lang] = map
                        Log.d(TAG, "Loaded cache: $lang (${map.size} keys)")
                    }
                } catch (e: Exception) {
                    Log.w(TAG, "Failed to load cache file: ${file.name}, error: ${e.message}")
                }
            }

            // Merges rather than replaces: languages already in memory but absent on disk are
            // kept.
            if (loadedTrans.isNotEmpty()) {
                synchronized(lock) {
                    loadedTrans.forEach { (lang, map) ->
                        translations[lang] = map
                    }
                }
                reportLog("info", "Local cache loaded", mapOf(
                    "languages" to loadedTrans.keys.size,
                    "totalKeys" to loadedTrans.values.sumOf { it.size }
                ))
            }

        } catch (e: Exception) {
            Log.w(TAG, "Load local cache error: ${e.message}")
        }
    }

    /**
     * Fetches the translations from the URL given at initialize (a JSON object of language to
     * key-to-text object), writes each language to the cache as "<language>.json" through
     * safeWriteFile and reloads the cache. True when every language was written.
     */
    fun downloadNewVersion(): Boolean {
        // execute() blocks the calling thread for the whole request, within the client's timeouts.
        val request = okhttp3.Request.Builder().url(language).get().build()
        val body = httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                reportLog("error", "Download failed", mapOf("code" to response.code))
                // A non-local return from the inline use block: the response is closed and nothing
                // is written or reloaded.
                return false
            }
            // A missing body becomes "", and JSONObject("") then throws out of this method.
            response.body?.string().orEmpty()
        }
        val all = JSONObject(body)
        var written = true
        all.keys().forEach { lang ->
            val texts = all.optJSONObject(lang) ?: return@forEach
            // safeWriteFile comes first so every language is still written after an earlier
            // failure; with written first, && would skip the call once it turned false.
            written = safeWriteFile(this, File(cacheSubDir, "$lang.json"), texts.toString()) && written
        }
        // Reloads even when some writes failed, so languages that were written still reach
        // translations.
        loadLocalCache()
        return written
    }

    internal fun reportLog(level: String, message: String, data: Map<String, Any?>?) {
        try {
            logListener?.invoke(level, message, data ?: emptyMap())
        } catch (e: Exception) {
            Log.w(TAG, "Report log failed: ${e.message}")
        }
    }

    companion object {
        private const val TAG = "I18nNative"

        @Volatile
        private var instance: I18nNativeManager? = null

        fun getInstance(context: Context): I18nNativeManager {
            return instance ?: synchronized(this) {
                // Keeps the application context, never an activity context, because the instance
                // lives for the whole process.
                instance ?: I18nNativeManager(context.applicationContext).also { instance = it }
            }
        }

        private fun safeWriteFile(manager: I18nNativeManager, file: File, content: String): Boolean {
            val tempFile = File(file.parentFile, "${file.name}.tmp")
            val backupFile = File(file.parentFile, "${file.name}.bak")

            try {
                val startTime = System.currentTimeMillis()

                tempFile.writeText(content)
                // Kotlin encodes both sides as UTF-8, so sizes are compared in bytes: {"a":"é"} is
                // 9 characters but 10 bytes.
                val expectedSize = content.toByteArray().size.toLong()
                val actualSize = tempFile.length()

                if (actualSize != expectedSize) {
                    tempFile.delete()
                    manager.reportLog("error", "File write verification failed (size mismatch)", mapOf(
                        "file" to file.name,
                        "expected" to expectedSize,
                        "actual" to actualSize
                    ))
                    return false
                }

                // Reads the temp file back and compares digests, catching content that has the
                // right length but differs from what was written.
                val checksum = MessageDigest.getInstance("MD5").digest(content.toByteArray())
                    .joinToString("") { "%02x".format(it) }
                val readBackChecksum = MessageDigest.getInstance("MD5").digest(tempFile.readBytes())
                    .joinToString("") { "%02x".format(it) }

                if (checksum != readBackChecksum) {
                    tempFile.delete()
                    manager.reportLog("error", "File write verification failed (MD5 mismatch)", mapOf(
                        "file" to file.name,
                        "expectedMd5" to checksum,
                        "actualMd5" to readBackChecksum
                    ))
                    return false
                }

                // The old file is kept as a backup until the replace below completes.
                if (file.exists()) {
                    file.copyTo(backupFile, overwrite = true)
                }

                // If renameTo fails, the content is copied over the target and the temp file is
                // removed instead.
                if (!tempFile.renameTo(file)) {
                    tempFile.copyTo(file, overwrite = true)
                    tempFile.delete()
                }

                if (backupFile.exists()) {
                    backupFile.delete()
                }

                val duration = System.currentTimeMillis() - startTime
                manager.reportLog("debug", "File written successfully", mapOf(
                    "file" to file.name,
                    "size" to actualSize,
                    "md5" to readBackChecksum,
                    "duration" to duration
                ))

                return true

            } catch (e: Exception) {
                manager.reportLog("error", "Safe write failed", mapOf("error" to e.message.toString()))

                if (tempFile.exists()) {
                    tempFile.delete()
                }

                // The backup is restored only when the target is gone; a target that still exists
                // is left as it is.
                if (backupFile.exists() && !file.exists()) {
                    backupFile.renameTo(file)
                    manager.reportLog("info", "Restored backup file", mapOf("file" to file.name))
                }

                manager.reportLog("error", "File write failed", mapOf(
                    "file" to file.name,
                    "error" to e.message.toString()
                ))
                return false
            }
        }
    }
}
