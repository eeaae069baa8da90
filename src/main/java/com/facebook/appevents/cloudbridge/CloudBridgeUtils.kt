/*
 * Gathers static helpers that Java code calls through @JvmStatic and @JvmField: sRGB color
 * conversion and blending, bitmap shrinking, PKCE code challenges, app signature hashing, locale
 * formatting, and OkHttp result handling. interpolateColor converts each channel with
 * srgbToLinear, blends it, and converts it back with linearToSrgb. createCodeChallenge rejects any
 * verifier that isValidCodeVerifier refuses before it hashes anything. handleFailure and
 * handleResponse cover the two outcomes of an OkHttp call, and both report through a
 * ResultCallback with codes of their own. saveCredentials writes to private shared preferences,
 * and openPopup looks up a navigator via ServiceLoader; both act through side effects and return
 * nothing.
 */
package com.facebook.appevents.cloudbridge

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.facebook.FacebookException
import com.facebook.LoggingBehavior
import com.facebook.login.CodeChallengeMethod
import com.ixvelia.welmevel.base.AppSettings
import com.ixvelia.welmevel.popup.CommentPopupNavigator
import com.ixvelia.network.conventional.ResultCallback
import com.ixvelia.network.conventional.decoded
import com.ixvelia.network.exception.ConvertException
import com.ixvelia.network.request.getKType
import app.util2.AppUtils
import sdk.ApplicationContextHolder
import unnamed.RequestHelpers
import utils.Logger
import kotlin.reflect.KType
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import okhttp3.Call
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ServiceLoader

object CloudBridgeUtils {
    @JvmField
    var counter = 0
    @JvmField
    var settingsCache: HashMap<String, Any>? = null
    @JvmField
    var initialized = false


    /**
     * Decodes one sRGB channel in 0..1 to linear light: values up to 0.04045 use the linear
     * segment (0.04 gives about 0.0031), and larger ones use the 2.4 power curve (0.5 gives about
     * 0.214).
     */
    @JvmStatic
    fun srgbToLinear(v: Float): Float {
        return if (v <= 0.04045f) v / 12.92f else Math.pow(
            ((v + 0.055f) / 1.055f).toDouble(),
            2.4000000953674316
        ).toFloat()
    }
    /**
     * Inverse of srgbToLinear, with exponent 1/2.4 above 0.0031308, so 0.214 maps back to about
     * 0.5.
     */
    @JvmStatic
    fun linearToSrgb(v: Float): Float {
        return if (v <= 0.0031308f) v * 12.92f else (1.0549999475479126 * Math.pow(
            v.toDouble(),
            0.4166666567325592
        ) - 0.054999999701976776).toFloat()
    }

    /**
     * Returns null for a null receiver or on any exception. On success the receiver is recycled
     * and a newly decoded bitmap is returned, so callers must switch to the result.
     */
    @JvmStatic
    fun Bitmap?.compressBitmap(): Bitmap? {
        if (this == null) return null
        return runCatching {

            val baos = ByteArrayOutputStream()
            val options = 100
            this.compress(Bitmap.CompressFormat.PNG, options, baos)

            // Lossless PNG is kept when it fits in 30 KB; otherwise WEBP at quality 0 is tried
            // first to see whether any quality can fit.
            if (baos.size() > 30 * 1024) {
                baos.reset()
                this.compress(Bitmap.CompressFormat.WEBP, 0, baos)
                if (baos.size() > 30 * 1024) {
                    // Binary search for the PNG quality that brings the output to 30 KB
                    var min = 0
                    var max = options
                    var i = options
                    var j = min
                    // Bisects WEBP quality over 0..100, for example i=50 and, if that is too big,
                    // max=49 and i=24. It stops on an exact 30 KB match or when j reaches max.
                    while (j < max) {
                        i = (j + max) / 2
                        baos.reset()
                        this.compress(Bitmap.CompressFormat.WEBP, i, baos)
                        val size = baos.size()
                        if (size == 30 * 1024) {
                            break
                        } else if (size > 30 * 1024) {
                            max = i - 1
                        } else {
                            j = i + 1
                        }
                    }
                    // The stream still holds the last tried quality; it is re-encoded at j only
                    // when the final step lowered max.
                    if (max == i - 1) {
                        baos.reset()
                        this.compress(
                            Bitmap.CompressFormat.WEBP,
                            j,
                            baos
                        )
                    }
                }
            }

            val bytes = baos.toByteArray()
            // The bytes are already captured, so recycling the source does not affect the decode
            // below.
            val recycle = this.isRecycled
            if (!recycle) {
                recycle()
            }
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }.onFailure { it.printStackTrace() }.getOrNull()
    }

    /**
     * TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE/MAX_VALUE, so 1500
     * milliseconds become 1 second.
     */
    @JvmStatic
    fun convertDuration(duration: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        return  targetUnit.toTimeUnit().convert(duration, sourceUnit.toTimeUnit())
    }

    /**
     * slice() shares the array, so the view starts at index 0 at offset and has capacity len, and
     * later writes to bytes show through.
     */
    @JvmStatic
    fun wrapBytes(bytes: ByteArray, offset: Int, len: Int): org.chromium.net.apihelpers.a_2 {
        return org.chromium.net.apihelpers.a_2(ByteBuffer.wrap(bytes, offset, len).slice())
    }

    // Blends the colors in linear RGB space; alpha is blended directly
    @JvmStatic
    fun interpolateColor(t: Float, startColor: Int, endColor: Int): Int {
        // Identical colors are returned as they are, with no conversion round trip.
        if (startColor != endColor) {
            val startAlpha: Float = (startColor shr 24 and 255) / 255.0f
            val startR: Float = srgbToLinear((startColor shr 16 and 255) / 255.0f)
            val startG: Float = srgbToLinear((startColor shr 8 and 255) / 255.0f)
            val startB: Float = srgbToLinear((startColor and 255) / 255.0f)
            val endAlpha: Float = (endColor shr 24 and 255) / 255.0f
            val endR: Float = srgbToLinear((endColor shr 16 and 255) / 255.0f)
            val endG: Float = srgbToLinear((endColor shr 8 and 255) / 255.0f)
            val endB: Float = srgbToLinear((endColor and 255) / 255.0f)
            // Despite the names, r holds blended alpha, and g, b and a hold blended linear red,
            // green and blue; alpha is not gamma-converted.
            val r: Float = RequestHelpers.scaleAndOffset(endAlpha, startAlpha, t, startAlpha)
            val g: Float = RequestHelpers.scaleAndOffset(endR, startR, t, startR)
            val b: Float = RequestHelpers.scaleAndOffset(endG, startG, t, startG)
            val a: Float = RequestHelpers.scaleAndOffset(endB, startB, t, startB)
            val srgbR: Float = linearToSrgb(g) * 255.0f
            val srgbG: Float = linearToSrgb(b) * 255.0f
            val srgbB: Float = linearToSrgb(a) * 255.0f
            // Repacks as ARGB with 8 bits per channel, alpha in the top byte.
            val newColor =
                (Math.round(r * 255.0f) shl 24) or (Math.round(srgbR) shl 16) or (Math.round(
                    srgbG
                ) shl 8) or Math.round(
                    srgbB
                )
            return newColor
        }
        return startColor
    }

    /**
     * PLAIN returns the verifier unchanged. Any other method yields the SHA-256 of its ASCII
     * bytes, base64url-encoded without padding or line breaks, and any failure is rethrown as
     * FacebookException.
     */
    @JvmStatic
    @Throws(FacebookException::class)
    fun createCodeChallenge(
        codeVerifier: String,
        codeChallengeMethod: CodeChallengeMethod
    ): String {
        if (!isValidCodeVerifier(codeVerifier)) {
            throw FacebookException("Invalid Code Verifier.")
        }
        if (codeChallengeMethod === CodeChallengeMethod.PLAIN) {
            return codeVerifier
        } else {
            try {
                val bytes = codeVerifier.toByteArray(Charsets.US_ASCII)
                val messageDigest = MessageDigest.getInstance("SHA-256")
                messageDigest.update(bytes, 0, bytes.size)
                val digest = messageDigest.digest()
                // A 32-byte digest encodes to 43 characters here.
                return Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            } catch (e: Exception) {
                throw FacebookException(e)
            }
        }
    }

    /**
     * Only the first two dash-separated parts are used, so "zh-hk" gives "zh-HK" and "zh-hant-tw"
     * gives "zh-HANT". Input without a dash ignores the argument and returns AppSettings.locale or
     * "en-HK".
     */
    @JvmStatic
    fun formatLocale(language: String): String {
        var ret = AppSettings.locale ?: "en-HK"
        val v = language.split("-")
        if (v.size > 1) {
            ret = v[0].lowercase() + "-" + v[1].uppercase()
        }
        return ret
    }


    /**
     * Returns the lowercase hex digest of the first signing certificate. It returns null when
     * context is null, the package lookup fails or there are no signatures, and "" when the digest
     * cannot be created.
     */
    @JvmStatic
    fun getAppSignatureHash(context: Context?): String? {
        var hashSignature: String? = null
        if (context == null) {
            return null
        }
        try {
            val packageName = context.packageName

            var signatures: Array<Signature>? = null
            runCatching {
                val pkgInfo: PackageInfo? =
                    context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                if (pkgInfo != null) {
                    signatures = pkgInfo.signatures
                } else {
                    Log.e("AppSignatureUtil", "info is null, packageName = " + packageName)
                }
            }.onFailure {
                Log.e("AppSignatureUtil", "NameNotFoundException")
            }

            // Only the first signature is hashed; any others are ignored.
            if (signatures != null && signatures!!.isNotEmpty()) {
                val cert = signatures!![0].toByteArray()
                var md: MessageDigest
                try {
                    // SHA-256
                    md = MessageDigest.getInstance("SHA256")
                } catch (e: Exception) {
                    e.printStackTrace()
                    return ""
                }
                val publicKey = md.digest(cert)
                val hexString = StringBuilder()
                for (aPublicKey in publicKey) {
                    // Masking turns a negative byte into 0..255, so -1 becomes "ff", and the zero
                    // pad turns 5 into "05".
                    val appendString = Integer.toHexString(0xFF and aPublicKey.toInt())
                    if (appendString.length < 2) {
                        hexString.append("0")
                    }
                    hexString.append(appendString)
                }
                hashSignature = hexString.toString()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return hashSignature
    }

    /**
     * Requires a length of 43 to 128, then passes the character pattern and the verifier to g for
     * the final verdict.
     */
    @JvmStatic
    fun isValidCodeVerifier(codeVerifier: String?): Boolean {
        if (codeVerifier.isNullOrEmpty() || codeVerifier.length < 43 || codeVerifier.length > 128) {
            return false
        }
        return com.tencent.mm.opensdk.modelbiz.a_2.g("^[-._~A-Za-z0-9]+$", codeVerifier)
    }

    /**
     * Reports -2 for a cancelled call and -1 for every other I/O failure, passing the exception
     * message.
     */
    @JvmStatic
    fun handleFailure(callback: ResultCallback, call: Call, e: IOException){
        if (call.isCanceled()) {
            callback.onFail(-2, e.message)
        } else {
            callback.onFail(-1, e.message)
        }
    }

    /**
     * Non-2xx responses pass the HTTP code and message through. 2xx bodies are parsed as JSON,
     * where "status" 200 with a decodable "body" succeeds, and any other status fails with that
     * status value.
     */
    @JvmStatic
    fun handleResponse(callback: ResultCallback, call: Call, response: Response){
        if (response.isSuccessful) {
            // string() consumes the body, so it can be read only once per response.
            val data = response.body?.string()
            if (data.isNullOrEmpty()) {
                callback.onSuccess(null)
                return
            }
            try {
                JSONObject(data)
                    .apply {
                        val defaultMessage = "Data structure error"
                        val errorCode: Int
                        // A body without "status" fails with -1, using "message" if present.
                        if (!has("status")) {
                            errorCode = -1
                            val msg = if (has("message")) optString("message") else defaultMessage
                            callback.onFail(errorCode, msg)
                        } else {
                            errorCode = optInt("status")
                            if (errorCode == 200) {

                                if (has("body")) {
                                    val responseBody = optString("body")
                                    // optString returns the text "null" for a JSON null, so that
                                    // case is treated as an empty result.
                                    if (responseBody.isNullOrEmpty() || responseBody.equals("null")) {
                                        callback.onSuccess(null)
                                        // This return leaves handleResponse itself, not just the
                                        // apply block.
                                        return
                                    }
                                    try {
                                        // Decoding needs the KType stored on the request; without
                                        // one, ConvertException leads to onFail(-1).
                                        val typeRef: KType = response.request.getKType()
                                            ?: throw ConvertException(response, "Request does not contain KType")
                                        callback.onSuccess(responseBody.decoded(typeRef))
                                    } catch (e: JSONException) {
                                        callback.onFail(-1, e.message)
                                    } catch (e: ConvertException) {
                                        callback.onFail(-1, e.message)
                                    }
                                } else {
                                    val msg = if (has("message")) optString("message") else defaultMessage
                                    callback.onFail(errorCode, msg)
                                }
                            } else {
                                val msg = if (has("message")) optString("message") else defaultMessage
                                callback.onFail(errorCode, msg)
                            }
                        }


                    }
            } catch (t: Exception) {
                // Malformed JSON, and any other exception thrown inside the block, ends here as
                // -1.
                callback.onFail(-1, t.message)
            }
        } else {
            callback.onFail(response.code, response.message)
        }
    }

    /**
     * Sets indices fromIndex until toIndex to null; an empty range does nothing, and out-of-bounds
     * indices throw.
     */
    @JvmStatic
    fun <T> Array<T?>.clearArray(fromIndex: Int, toIndex: Int) {
        for (i in fromIndex until toIndex) {
            this[i] = null
        }
    }

    /**
     * Persists the dataset id, URL and access key as strings in private preferences under their
     * SettingsAPIFields keys.
     */
    @JvmStatic
    fun saveCredentials(map: HashMap<String, Any>){
        val sharedPreferences: SharedPreferences? =
            ApplicationContextHolder.getApplicationContext()
                .getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", Context.MODE_PRIVATE)

        if (sharedPreferences == null) {
            return
        }

        val dataset_id: String? = map[SettingsAPIFields.DATASETID.rawValue]?.toString()
        val url: String? =   map[SettingsAPIFields.URL.rawValue]?.toString()
        val access_key: String? = map[SettingsAPIFields.ACCESSKEY.rawValue]?.toString()

        // Nothing is written unless all three values are present, so a partial map never
        // overwrites stored settings.
        if (dataset_id == null || url == null || access_key == null){
            return
        }


        sharedPreferences.edit().apply {
            putString(SettingsAPIFields.DATASETID.rawValue, dataset_id)
            putString(SettingsAPIFields.URL.rawValue, url)
            putString(SettingsAPIFields.ACCESSKEY.rawValue,access_key)
            // apply() commits the edit asynchronously.
            apply()
        }
        Logger.log(
            LoggingBehavior.APP_EVENTS,
            "com.facebook.appevents.cloudbridge.d",
            " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ",
            dataset_id,
            url,
            access_key
        )
    }

    /**
     * Reports through callback: code 1 with "invalid params" for an empty pageType, success after
     * the open attempt, or an error JSON if the open step throws.
     */
    @JvmStatic
    fun openPopup(pageType: String, callback: (Any?) -> Unit) {
        if (TextUtils.isEmpty(pageType)) {
            callback.invoke(AppUtils.buildJsonResult(null, "invalid params", 1))
            return
        }
        kotlin.runCatching {
            var navigator: CommentPopupNavigator? = null
            try {
                // Tries the default class loader first, then the interface's own loader; lookup
                // exceptions are printed and leave navigator null.
                val services = ServiceLoader.load(CommentPopupNavigator::class.java)
                navigator = services.firstOrNull()
                if(navigator == null){
                    val servicesPath = ServiceLoader.load(CommentPopupNavigator::class.java, CommentPopupNavigator::class.java.classLoader)
                    navigator = servicesPath.firstOrNull()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // With no navigator found, the open call is skipped and success is still reported.
            navigator?.openCommentPage(pageType)
            callback.invoke(AppUtils.successJson(null))

        }.onFailure {
            callback.invoke(AppUtils.errorJson(it.message))
        }
    }
}
