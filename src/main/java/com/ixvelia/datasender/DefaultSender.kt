/*
 * Sends HTTP requests through a lazily built OkHttpClient and returns the response body as text.
 * get appends URL-encoded query parameters, and postJson sends a JSON string. post turns a map
 * into JSON first, and postJsonEncrypted gzips the payload, AES-CBC encrypts it and sends the raw
 * bytes. Each method returns the body only on status 200 and returns "FAIL" on any other status or
 * on any exception. getClient builds the client once, with a fixed traceparent header, 30-second
 * timeouts and CertificateUtils' socket factory.
 */
package com.ixvelia.datasender

import app.context.ApplicationHolder
import app.bridge2.AppHelper
import v5.HexEncoder.toHexString128
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import app.util.net.AppUtils
import v5.CharBufferCache
import v5.HexEncoder
import java.io.InputStream
import java.net.Proxy
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Random
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class DefaultSender {

    fun get(url: String, params: Map<String, String>): String {
        var fullUrl = url
        try {
            if (params.isNotEmpty()) {
                val queryParams = params.entries
                    .joinToString("&") { (key, value) ->
                        "${URLEncoder.encode(key, "UTF-8")}=${URLEncoder.encode(value, "UTF-8")}"
                    }

                fullUrl += if (fullUrl.contains("?")) "&$queryParams" else "?$queryParams"
            }
            AppHelper.logVerbose("DataSender------> geturl： $fullUrl")
            val request: Request = Request.Builder()
                .url(fullUrl)
                .build()

            val response: Response = getClient().newCall(request).execute()
            val statusCode: Int = response.code

            // The body is read before close(), since close() releases it; a null body reaches
            // toString() below and comes back as the text "null".
            val body: String? = response.body?.string()

            response.close()
            // Every status other than 200, including other 2xx codes, falls through to "FAIL".
            if (statusCode == 200) {
                AppHelper.logVerbose("DataSender------> url： $fullUrl")
                AppHelper.logVerbose("DataSender------> body： $body")
                return body.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "FAIL"
    }
    fun postJsonEncrypted(url: String, json: String?): String {
        try {
            // A null json throws here and is caught below, which returns "FAIL"; the value holds
            // gzipped bytes that are not yet encrypted.
            val encryptedFormBody = AppUtils.gzipCompress(json!!)

            val secret = "AES_KEY_16_CHARS"
            // The 16 ASCII characters give 16 key bytes, which selects AES-128.
            val keyBytes = secret.toByteArray(StandardCharsets.UTF_8)
            val secretKey = SecretKeySpec(keyBytes, "AES")

            // The key bytes also serve as the IV
            val ivSpec = IvParameterSpec(keyBytes, 0, 16)

            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)
            // PKCS5 padding rounds the ciphertext up to the next multiple of 16, so 30 gzip bytes
            // become 32 and 32 become 48.
            val encryptedData = cipher.doFinal(encryptedFormBody)

            val mediaType = "application/octet-stream".toMediaType()
            val requestBody = encryptedData.toRequestBody(mediaType)

            val request = Request.Builder()
                .url(url)
                .post(requestBody)
                .build()

            val response: Response = getClient().newCall(request).execute()
            val statusCode: Int = response.code

            val body: String? = response.body?.string()

            response.close()
            if (statusCode == 200) {
                AppHelper.logVerbose("DataSender------> url： $url")
                AppHelper.logVerbose("DataSender------> body： $body")
                return body.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "FAIL"
    }

    /** Posts the map as a JSON object (see postJson). */
    fun post(url: String, body: Map<String, Any?>): String = postJson(url, org.json.JSONObject(body).toString())

    fun postJson(url: String, json: String?): String {
        try {
            val request = Request.Builder()
                .url(url)
                .post(json!!.toRequestBody("application/json; charset=UTF-8".toMediaTypeOrNull()))
                .build()
            val response: Response = getClient().newCall(request).execute()
            val statusCode: Int = response.code
            val body: String? = response.body?.string()
            response.close()
            if (statusCode == 200) {
                AppHelper.logVerbose("DataSender------> url： $url")
                AppHelper.logVerbose("DataSender------> body： $body")
                return body.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "FAIL"
    }


    /**
     * Volatile lets the unlocked null check in getClient see a client that another thread has
     * fully built and published.
     */
    @Volatile
    private var client: OkHttpClient? = null
    fun getClient(): OkHttpClient {
        if (client == null) {
            // The lock is on the class while client belongs to each instance, so every
            // DefaultSender builds its own client and the lock only serializes the builds.
            synchronized(DefaultSender::class.java) {
                if (client == null) {
                    val traceId: String = toHexString128(
                        Random().nextLong(),
                        Random().nextLong()
                    )
                    // 16-digit hex span id, all zeros when the random value is 0
                    val spanValue = Random().nextLong()
                    val spanId: String
                    if (spanValue == 0L) {
                        spanId = "0000000000000000"
                    } else {
                        // The cached char array is replaced when it is missing or shorter than 16,
                        // and only its first 16 characters are read back.
                        val bufferHolder = CharBufferCache.buffer
                        var chars: CharArray? = bufferHolder.get()
                        if (chars == null || chars.size < 16) {
                            chars = CharArray(16)
                            bufferHolder.set(chars)
                        }
                        HexEncoder.writeHex(spanValue, chars, 0)
                        spanId = String(chars, 0, 16)
                    }
                    // The header follows the W3C Trace Context form version-traceid-spanid-flags,
                    // where 01 marks it sampled. The ids are fixed when the client is built, so
                    // every request from this client carries the same value.
                    val headers: Map<String, String> = mapOf("traceparent" to "00-$traceId-$spanId-01")
                    val builder: OkHttpClient.Builder = OkHttpClient().newBuilder()
                    // Non-debuggable builds bypass any system proxy, while debuggable builds keep
                    // OkHttp's default proxy selection.
                    if (!ApplicationHolder.isDebuggable) {
                        builder.proxy(Proxy.NO_PROXY)
                    }
                    // An empty stream array takes CertificateUtils' path to the platform default
                    // trust store.
                    CertificateUtils.installCertificates(builder, *arrayOf<InputStream>())
                    builder.connectTimeout(30, TimeUnit.SECONDS)
                    builder.readTimeout(30, TimeUnit.SECONDS)
                    builder.writeTimeout(30, TimeUnit.SECONDS)
                    builder.addInterceptor(HeaderInterceptor(headers))
                    client = builder.build()
                }
            }
        }
        // The client is non-null here, because the block above either found it set or built it.
        return client!!
    }



}
