/*
 * Downloads a URL into a local file on the IO dispatcher and reports the outcome as a Boolean.
 * MultiLanguageHelper.updateLanguage reads that Boolean to decide whether to parse the file.
 */
package com.ixvelia.welmevel.multilanguage.utils

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object MultiLanguageFileUtils {

    /**
     * Returns false on a non-successful response or on any thrown error. A new OkHttpClient is
     * built on each call, and the call goes through FirebasePerfOkHttpClient.execute so Firebase
     * Performance records it.
     */
    suspend fun downloadFile(url: String, file: File): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val client = OkHttpClient()
                val request = Request.Builder()
                    .url(url)
                    .build()
                val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
                // The response is closed here because the use block below is never reached on this
                // path.
                if (!response.isSuccessful) {
                    response.close()
                    return@withContext false
                }
                response.use {
                    val inputStream = response.body?.byteStream()
                    FileOutputStream(file).use { fos ->
                        inputStream?.copyTo(fos, 1024 * 8)
                        fos.flush()
                        fos.close()
                    }
                    inputStream?.close()
                }
                true
            } catch (e: Throwable) {
                e.printStackTrace()
                false
            }
        }
    }

}
