/*
 * Encrypts the JSON body of POST requests when encryption is enabled. The body is AES-encrypted
 * with a fresh random key and sent as Base64 text, and the AES key, RSA-wrapped with a built-in
 * public key unless an EncryptKey tag supplies a value, goes in a header. On the way back, a 200
 * response that carries a sign header is checked against the MD5 hex of its raw body, and a
 * mismatch throws SecureException. The body text is also passed to NetworkConfig.responseListener
 * on the top activity's UI thread. Multipart POSTs pass through untouched.
 */
package app.network.interceptor

import android.app.Activity
import android.text.TextUtils
import app.http.RequestBodyUtils
import codec.Base64Coder
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.exception.CryptoException
import com.ixvelia.network.exception.SecureException
import com.ixvelia.network.request.MediaConst
import com.ixvelia.utils.process.ActivityStack
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import keys.EncryptEnabledTag
import keys.EncryptKey
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import org.json.JSONTokener

/**
 * encryptEnabled is the default used when a request has no EncryptEnabledTag.
 */
class EncryptionInterceptor(
    private val encryptEnabled: Boolean
) : Interceptor {
    
    private val UTF8: Charset = Charset.forName("UTF-8")
    
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        
        // Skip encryption for multipart form data
        val contentType = request.body?.contentType()?.subtype
        // A multipart/form-data POST skips encryption and all response handling, so the listener
        // is not notified either.
        if (request.method == "POST" && contentType == "form-data") {
            return chain.proceed(request)
        }
        
        // Get encryption key from request tag
        var key: String? = request.tag(EncryptKey::class.java)?.value
        
        // Check if encryption is enabled for this request
        val enabled = request.tag(EncryptEnabledTag::class.java)?.value ?: encryptEnabled
        
        // Requests other than POST are sent as they are, but their responses still go through the
        // checks below when enabled.
        if (request.method == "POST") {
            // Generate AES encryption key
            val aesKey = randomAesKey()
            
            // The body is read to a string twice. A blank body becomes an empty JSONObject, a
            // non-blank one is parsed by JSONTokener into an object, array or primitive, and a
            // missing body leaves data null, which skips encryption.
            var data = request.body?.let { body ->
                if (RequestBodyUtils.bodyToString(body).isNotBlank()) {
                    JSONTokener(RequestBodyUtils.bodyToString(body)).nextValue()
                } else {
                    JSONObject()
                }
            }
            
            // Skip encryption for specific domains
            if (data != null && enabled && !request.url.toString().contains("https://platform.example")) {
                // A tag key that is null or empty makes the code wrap the fresh AES key. A
                // non-empty tag key is sent as it is, while the body is still encrypted with the
                // random key.
                if (TextUtils.isEmpty(key)) {
                    try {
                        val kf: KeyFactory = KeyFactory.getInstance("RSA")
                        val keySpec: X509EncodedKeySpec
                        
                        // isDebug selects which of the two embedded public keys is used.
                        if (NetworkConfig.isDebug) {
                            //Only for test
                            keySpec = X509EncodedKeySpec(Base64Coder.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAky9yM4pgs4Okw4e5yzkG8oKhKcWX7L6tzR0QviiZFJ95A0iCu8tn7G9QwrE078uEwxinIZQ6pqBbmzrUsyBKEYnaJEuIjoOLRDt1Qgo8I8dPeaGznH0NTt+c+Oa0Z2zDqVvb98RUXIM5nvzMl9uQjrf8rUkX25ypbVNWDNGsvVELXDqUg7vTpF/E/4MX3si6TOk3x2ak7mi0b7dqN7TTl6v1JZJF96khB+2+r6gBslOF0WaPiCDTi869fPuGW6myWirG8KACJjC/Ma/CwW4Jqg26ngW9YPBwx/MfBIbyGZLFN19Ibb2TCQcRWYbP7m0Y6iLFo6QhUzx+2mY9JlSXmQIDAQAB".toByteArray()))
                        } else {
                            keySpec = X509EncodedKeySpec(Base64Coder.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAoLPLJIHtKp3g5Y8UtUHIVdZB5a/uY6VakvNzE31v+6ITJ2TAq5dF7PuqXQelK1EMVGiUgQBe6rxANWAeUMBtvMNsYCv8gbTgZpmJNJoH0dxL/fbL4rPN+CijBUZoTn2vVY3Y/P4epJRfYkUDfyw+dmo/ckfrYSoHrAtUPqMl1HnFWwUfHWBNwc2eVq2FvsN9wZ3FUlqhtQ+H/973CUpa6aL1HFmo5YE3c1Ex8N3NFv5eHj9Aqw7qXUfZlbFr+5wde7bgHcTvyX84gfClPe7QaPTs+rKTUrURtn00OO6fNHY91TqBoBndy7Qm3Shbv/u0riixaaXfGNUs3a4lpXmSjwIDAQAB".toByteArray()))
                        }
                        
                        val pubKey: PublicKey = kf.generatePublic(keySpec)
                        
                        //加密后base64
                        val cipher1: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                        cipher1.init(Cipher.ENCRYPT_MODE, pubKey)
                        // The 16 ASCII bytes of the AES key are RSA-encrypted and Base64-encoded
                        // to form the header value.
                        key = Base64Coder.encode(cipher1.doFinal(aesKey.toByteArray())).toString(Charsets.UTF_8)
                        
                    } catch (e: Exception) {
                        throw CryptoException(request, "RSA ENCRYPTION FAILURE")
                    }
                } else if (key == null) {
                    key = ""
                }
                
                // Encrypt data using AES
                var encryption: String
                data.toString().let {
                    try {
                        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                        val aesKeySpec = SecretKeySpec(aesKey.toByteArray(), "AES")
                        // The key is 16 ASCII characters, so it is 16 bytes, which gives AES-128,
                        // and the IV is taken from the same 16 bytes.
                        val iv = IvParameterSpec(aesKey.toByteArray(), 0, 16)
                        cipher.init(Cipher.ENCRYPT_MODE, aesKeySpec, iv)
                        // Padding rounds the plaintext up to whole 16-byte blocks. For example, 20
                        // bytes of JSON give 32 cipher bytes, which give 44 Base64 characters.
                        encryption = Base64Coder.encode(cipher.doFinal(it.toByteArray())).toString(Charsets.UTF_8)
                    } catch (e: Exception) {
                        throw CryptoException(request, "AES ENCRYPTION FAILURE")
                    }
                }
                
                // Create new request with encrypted data and encryption key in header only
                request = request.newBuilder()
                    .header("WelmeVel-EncryptKey", key!!)
                    .post(encryption.toRequestBody(MediaConst.JSON))
                    .build()
            }
        }
        
        // Send request and handle response
        val response = chain.proceed(request)
        
        // Skip verification if response is not successful
        if (response.code != 200) {
            // Non-200 responses are returned without signature checking or listener notification.
            return response
        }
        
        // Handle non-encrypted response
        if (!enabled) {
            response.logResponse()
            return response
        }

        val responseBody = response.body
        if (responseBody != null) {
            val contentType = responseBody.contentType()
            if (contentType != null) {
                contentType.charset(UTF8)
            }
        }

        // When the sign header is absent or empty, the body only goes to the listener and is never
        // verified.
        val sign = response.header("sign")

        var bodyString: String
        if(!sign.isNullOrEmpty()) {

            responseBody?.let {
                val source = it.source()
                // The whole body is buffered and a clone is read, so the real body stays unread
                // for downstream consumers.
                source.request(Long.MAX_VALUE) // Buffer the entire body.
                val buffer = source.buffer.clone()
                bodyString = buffer.readString(UTF8)

                // The listener is notified before verification, so it receives the data even when
                // the signature later fails.
                notifyListener(bodyString)

                val encryption: String = bodyString
                bodyString = ""
                var digest: MessageDigest
                try {
                    digest = MessageDigest.getInstance("MD5")
                    // The hash covers the raw body text as UTF-8 and is written as lowercase hex
                    // with two digits per byte. For example, byte 0x0A becomes "0a" and byte -1
                    // masks to 255, which becomes "ff", for 32 characters in total.
                    val md5string = digest.digest(encryption.toByteArray(Charset.forName("UTF-8")))
                    val sb = StringBuffer()
                    for (b in md5string) {
                        val i = b.toInt() and 0xff
                        if (i < 0x10) sb.append('0')
                        sb.append(Integer.toHexString(i))
                    }
                    bodyString = sb.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The comparison is exact and case-sensitive, so the header must be the same
                // lowercase hex string.
                if (sign != bodyString) {
                    throw SecureException(response,"SecureException req-data invalid!")
                }

            }

        }else{
            response.logResponse()
        }

        return response
        
    }
    
    companion object {
        /**
         * Empty text is ignored, and text is dropped silently when no top activity is found. The
         * callback is posted to the UI thread, so it runs after intercept continues.
         */
        private fun notifyListener(s: String) {
            if (s.isEmpty()) return
            try {
                NetworkConfig.responseListener?.let { l ->
                    var activity: Activity? = null
                    try {
                        activity = ActivityStack.getTopActivity()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    activity?.runOnUiThread {
                        l.onResponseData(activity, s)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    
    private fun randomAesKey(): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        val random = SecureRandom()
        // Sixteen characters drawn from a 62-symbol alphabet give about 16 × 5.95 ≈ 95 bits of
        // randomness.
        return String(CharArray(16) { chars[random.nextInt(chars.length)] })
    }

    private fun Response.logResponse() {
        // The body is buffered and read from a clone, as in the signed path, so the returned
        // response body is still readable.
        body?.let {
            val source = it.source()
            source.request(Long.MAX_VALUE) // Buffer the entire body
            val buffer = source.buffer.clone()
            notifyListener(buffer.readString(UTF8))
        }
    }
}
