package report

import android.content.Context
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Sends the security SDK's periodic device fingerprint report. The address is the "dunReportUrl"
 * setting of the SDK's "DunCodeConfig" preferences; without it nothing is sent.
 */
object FingerprintUploader {
    private val client = OkHttpClient()

    /** Posts {"fp": fingerprint, params...} as JSON; a network failure throws to the caller. */
    @JvmStatic
    fun upload(context: Context?, fingerprint: String, params: Map<String, *>) {
        val url = context?.getSharedPreferences("DunCodeConfig", Context.MODE_PRIVATE)
            ?.getString("dunReportUrl", null) ?: return
        val body = JSONObject(params).put("fp", fingerprint).toString()
        val request = Request.Builder().url(url).post(body.toRequestBody("application/json".toMediaType())).build()
        client.newCall(request).execute().close()
    }
}
