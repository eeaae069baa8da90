/*
 * Shared helpers for building query strings, lowercase hex hashing, IPv4 formatting, emptiness
 * checks and JSON array conversion; logError depends on logger being assigned, and sendRequest
 * turns a dispatched request into a suspending call.
 */
package app.net

import android.net.Uri
import android.util.Log
import app.events.SdkController
import app.request.SdkRequestDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import network.PostRequest
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.nio.charset.Charset
import java.security.MessageDigest

object SdkUtils {
  /**
   * Hex encoding table, indexed by a 4-bit value from 0 to 15.
   */
  val hexDigits =
      byteArrayOf(
          '0'.code.toByte(),
          '1'.code.toByte(),
          '2'.code.toByte(),
          '3'.code.toByte(),
          '4'.code.toByte(),
          '5'.code.toByte(),
          '6'.code.toByte(),
          '7'.code.toByte(),
          '8'.code.toByte(),
          '9'.code.toByte(),
          'a'.code.toByte(),
          'b'.code.toByte(),
          'c'.code.toByte(),
          'd'.code.toByte(),
          'e'.code.toByte(),
          'f'.code.toByte(),
      )

  fun buildUrlWithParams(url: String, json: JSONObject): String {
    return try {
      var uriBuilder = Uri.parse(url).buildUpon()
      val keysIterator = json.keys()
      while (keysIterator.hasNext()) {
        val key = keysIterator.next()
        // Values are appended as text; any exception makes the call return url unchanged, with no
        // parameters added.
        val value = json.getString(key)
        uriBuilder = uriBuilder.appendQueryParameter(key, value)
      }
      uriBuilder.build().toString()
    } catch (e: Exception) {
      url
    }
  }

  fun logError(isDevMode: Boolean, exception: Throwable?) {
    // Errors are dropped until logger is set; in dev mode the message, or Unknown error when it is
    // missing, and the stack trace are also tracked as an event.
    if (exception == null || logger == null) {
      return
    }

    logger?.log(exception)
    if (isDevMode) {
      SdkController.trackEvent(
          exception.message ?: "Unknown error",
          Log.getStackTraceString(exception),
      )
    }
  }

  var logger: SdkLogger? = null

  fun sha1(text: String): String? {
    return hash(text, "SHA-1")
  }

  /**
   * Yields null if the algorithm is unsupported or hashing throws; otherwise each digest byte
   * becomes two lowercase hex characters, so SHA-1 gives 40.
   */
  fun hash(text: String, algorithm: String): String? {
    return runCatching {
          val digest = MessageDigest.getInstance(algorithm)
          var bytes = text.toByteArray(Charset.forName("UTF-8"))
          digest.update(bytes, 0, bytes.size)
          bytes = digest.digest()
          if (bytes != null) {
            val buf = StringBuilder(bytes!!.size * 2)
            for (b in bytes) {
              // Masking with 0xFF first brings the byte into 0..255; byte 0xAB picks index 10
              // ('a'), then index 11 ('b').
              buf.append(hexDigits[(b.toInt() and 0xFF) ushr 4].toInt().toChar())
              buf.append(hexDigits[b.toInt() and 0x0F].toInt().toChar())
            }
            return buf.toString()
          } else {
            null
          }
        }
        .getOrNull()
  }

  fun intToIpAddress(ip: Int): String? {
    return try {
      val bytes = ByteArray(4)
      bytes[0] = (ip and 0xFF).toByte()
      bytes[1] = ((ip shr 8) and 0xFF).toByte()
      bytes[2] = ((ip shr 16) and 0xFF).toByte()
      bytes[3] = ((ip shr 24) and 0xFF).toByte()
      InetAddress.getByAddress(bytes).hostAddress
    } catch (e: Exception) {
      null
    }
  }

  fun isNullOrEmpty(input: String?): Boolean {
    return input == null || input.isEmpty()
  }

  fun isEmptyJsonArray(array: JSONArray?): Boolean {
    return array == null || array.length() == 0
  }

  fun <T> isEmptyObjectArray(objects: Array<T>?): Boolean {
    return objects == null || objects.isEmpty()
  }

  fun joinWithCommas(arr: Array<String>): String {
    if (arr.isEmpty()) {
      return ""
    }

    // Joins without spaces: [a, b, c] gives a,b,c, and an empty array gives an empty string.
    var joinedString: StringBuilder? = arr[0]?.let { StringBuilder(it) }

    for (i in 1 until arr.size) {
      joinedString?.append(',')?.append(arr[i])
    }

    return joinedString.toString()
  }

  /**
   * Suspends until the continuation handed to ConfigItem is resumed; params are copied in before
   * enqueue so the dispatched request carries them.
   */
  suspend fun sendRequest(
      requestDispatcher: SdkRequestDispatcher,
      host: String,
      requestBody: JSONObject,
      params: Map<String?, String?>,
  ): Any =
      suspendCancellableCoroutine { continuation ->
        val request = PostRequest(host, requestBody, ConfigItem(continuation, 1))
        request.params.putAll(params)
        requestDispatcher.enqueue(request)
      }

  /**
   * A null array, or any element getInt cannot read, gives null rather than a partial array.
   */
  fun toIntArrayOrNull(array: JSONArray?): IntArray? =
      runCatching { array?.let { List(array.length()) { i -> array.getInt(i) } }?.toIntArray() }
          .getOrNull()

  /**
   * The same rule applies to strings: a null receiver or any read failure gives null.
   */
  fun JSONArray?.toStringArrayOrNull(): Array<String>? =
      runCatching {
            this?.let {
              List(it.length()) { i -> it.getString(i) }
                  .toTypedArray()
            }
          }
          .getOrNull()
}
