/*
 * Small stand-alone helpers that share no state: string joining through StringBuilder, JSON and
 * Bundle building, regex matching, simple arithmetic, and setup for BodyRequest network calls. The
 * builder helpers either return the grown builder for further appends or return its whole text.
 */
package unnamed

import android.os.Bundle
import androidx.camera.core.CameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.ixvelia.network.request.BodyRequest
import com.ixvelia.network.request.setKType
import org.spongycastle.asn1.ASN1ObjectIdentifier as CurveParameters
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KTypeProjection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * Runs the call synchronously through the Firebase Performance wrapper, so it blocks the calling
 * thread until the response arrives.
 */
fun executeRequest(req: BodyRequest, builder: Request): Response =
    FirebasePerfOkHttpClient.execute(req.okHttpClient.newCall(builder))

fun Single(content: String, completer: CallbackToFutureAdapter.Completer<*>) {
    // Completes the future exceptionally, with content as the exception message.
    completer.setException(CameraControl.OperationCanceledException(content))
}

fun <E : CoroutineContext.Element> BodyRequest.setGroupAndTag(
    context: CoroutineContext,
    key: CoroutineContext.Key<E>,
    tagValue: Any?,
) {
    // If the context has no element for key, null is passed to setGroup.
    setGroup(context[key])
    tag(tagValue)
}

/**
 * The receiver is the pattern and the argument the text, matched as a whole: "a+".matches("aaa")
 * is true, "a+".matches("aab") false.
 */
fun String.matches(input: String) = input.matches(Regex(this))

/**
 * lerp(3f, 1f, 2f, 10f) gives (3 - 1) * 2 + 10 = 14.
 */
fun lerp(value: Float, oldMin: Float, newMax: Float, newMin: Float) =
    (value - oldMin) * newMax + newMin

fun sumInts(a: Int, b: Int, c: Int, d: Int): Int {
    // Overflow wraps silently: sumInts(Int.MAX_VALUE, 1, 0, 0) returns Int.MIN_VALUE.
    return a + b + c + d
}

fun String.parseConfig(): CurveParameters {
    // The constructor rejects a malformed identifier string, and intern returns one shared
    // instance for equal identifiers.
    return CurveParameters(this).intern()
}

fun keyStringToBundle(frameKey: String, string: String): Bundle = Bundle().apply {
    putString(frameKey, string)
}

fun CoroutineScope.newBodyRequest(): BodyRequest {
    // Throws CancellationException if the scope's job is already cancelled, so no request is
    // created.
    coroutineContext.ensureActive()
    return BodyRequest()
}

/**
 * For [a, b, c], getFromEnd(1) is c and getFromEnd(3) is a; index 0 or above size throws
 * IndexOutOfBoundsException.
 */
fun <T> List<T>.getFromEnd(index: Int) = this[size - index]

fun String.concatWithInt(init: Int): String {
    return StringBuilder(this).append(init).toString()
}

/**
 * A null message is appended as "null", and the caller's builder keeps the appended text.
 */
fun Exception.appendExceptionMessage(builder: StringBuilder): String = builder.append(message).toString()

// 2 个 String，直接拼接
fun String.concat2(append1: String): String {
    return StringBuilder(this)
        .append(append1)
        .toString()
}

// 3 个 String
fun String.concat3(append1: String, append2: String): String {
    return StringBuilder(this)
        .append(append1)
        .append(append2)
        .toString()
}

// 4 个 String
fun String.concat4(append1: String, append2: String, append3: String): String {
    return StringBuilder(this)
        .append(append1)
        .append(append2)
        .append(append3)
        .toString()
}

// 通用复用 builder 批量追加
fun StringBuilder.appendPair(key: String, value: String): String {
    // Returns the builder's whole text, not just the new pair: a builder holding "a=" gives "a=bc"
    // for ("b", "c").
    append(key).append(value)
    return toString()
}

fun JSONObject.putJsonString(key: String, value: String): String {
    // An existing key is replaced, and the whole object is serialized.
    put(key, value)
    return toString()
}

fun StringBuilder.appendIntAndChar(first: Int, last: Char): String {
    append(first)
        .append(last)
    return toString()
}

fun StringBuilder.appendLongAndString(first: Long, last: String): String {
    append(first)
        .append(last)
    return toString()
}

fun StringBuilder.appendStringAndInt(text: String, code: Int): String {
    // The code goes in before the text, so an empty builder with ("x", 5) yields "5x".
    append(code)
    append(text)
    return toString()
}

fun JSONObject.putTwoAndToString(
    key1: String,
    value1: String?,
    key2: String,
    value2: String?,
): String {
    // With org.json, putting a null value removes the key, so a null pair is absent from the
    // output.
    put(key1, value1)
    put(key2, value2)
    return toString()
}

/**
 * 拼接 前缀 + 整数 + 后缀
 */
inline fun String.buildFromIntAndStrings(code: Int, suffix: String): StringBuilder {
    return StringBuilder(this).append(code).append(suffix)
}

infix fun String.concatNewBuilder(text: String): StringBuilder {
    // Returns the builder, not a String, so callers can keep appending.
    return StringBuilder().append(this).append(text)
}

fun String.concat3Builder(text: String, tail: String): StringBuilder {
    return StringBuilder(this).append(text).append(tail)
}

fun String.concat5Builder(
    data: String,
    text: String,
    path: String,
    ts: String,
): StringBuilder {
    val base = StringBuilder(this)
    base.append(data)
    base.append(text)
    base.append(path)
    base.append(ts)
    return base
}

// 以 R<T> 作为响应类型构建请求
inline fun <reified T : Any, reified R : Any> BodyRequest.buildTypedRequest(builder: Request.Builder): Request {
    // With R = List and T = String the type set is List<String>; it is set on the given builder
    // before the receiver builds the request.
    builder.setKType(Reflection.typeOf(R::class.java, KTypeProjection.invariant(Reflection.typeOf(T::class.java))))
    return buildRequest()
}

inline fun <reified T : Any> BodyRequest.buildRequestWithType(builder: Request.Builder): Request {
    // Same as above for a non-generic response type T.
    builder.setKType(Reflection.typeOf(T::class.java))
    return buildRequest()
}

fun requireNullCast(value: Any?) {
    // Null passes; any non-null value throws.
    if (value != null) {
        throw ClassCastException()
    }
}

/**
 * Returns the JSONObject itself; a null value leaves its key out.
 */
fun newJsonPair(first: String, firstV: String?, second: String, secondV: String?) =
    JSONObject().apply {
        put(first, firstV)
        put(second, secondV)
    }
