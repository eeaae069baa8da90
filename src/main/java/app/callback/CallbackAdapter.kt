/*
 * Bundles many unrelated callback interfaces into one class whose behaviour depends on an integer
 * kind and a single untyped instance field filled by the chosen constructor. Most callbacks cast
 * instance to the type they need, so an adapter works only for the callbacks that match its
 * constructor, and any other payload fails with ClassCastException on first use. Its roles include
 * passing network results on, resuming a coroutine with a token, loading a domain list with
 * default fallbacks, closing a sign-up captcha, descriptor visits, install-referrer handling, a
 * spell-check channel and tag-length-value byte writing. A lazily built process-wide instance
 * holds a track dispatcher.
 */
package app.callback

import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import appevents.EventsScheduler
import asn1.Asn1Encodable
import asn1.Asn1Primitive
import asn1.Asn1SubStream
import asn1.Asn1Writer
import channel.BinaryMessenger
import channel.JsonCodecs
import channel.MethodCall
import channel.MethodCallHandler
import channel.MethodChannel
import app.channel.MethodResult
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.ixvelia.welmevel.login.ui.CodeVerifyCallback
import com.ixvelia.welmevel.login.ui.SignUpActivity
import com.ixvelia.welmevel.vallanor.NetDetector
import com.ixvelia.welmevel.vallanor.SpeedDomainListType
import com.ixvelia.welmevel.vallanor.domain.OptimalDomainCache
import com.ixvelia.welmevel.vallanor.entity.SpeedDomainEntity
import com.ixvelia.welmevel.preloaddispatcher.PreloadDispatcher
import com.ixvelia.welmevel.preloaddispatcher.entity.DispatcherResponseBody
import com.ixvelia.welmevel.setting.entity.SubscribeInfoEntity
import com.ixvelia.simplenet.HttpResult
import com.ixvelia.simplenet.ResponseCallback
import com.ixvelia.utils.JsonUtils
import app.bridge2.AppHelper
import engine.EngineMessenger
import facebook.FacebookSdk
import app.entity.EntityFactory
import files.FileOperator
import kotlinx.coroutines.CancellableContinuation
import app.request.RequestDispatcher
import app.callback2.ResponseHandler
import app.serial.ApiCallback
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Response
import results.ResultCallback
import shield.CrashShield
import spellcheck.SpellCheckHolder
import tasks.TaskHandler
import app.task.TrackDispatcher
import unnamed.SettingViewModel
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.E_2
import kotlin.reflect.jvm.internal.impl.descriptors.H_2
import kotlin.reflect.jvm.internal.impl.descriptors.m_2
import kotlin.reflect.jvm.internal.impl.descriptors.s_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.A_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.B_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.D_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.J_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.K_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.L_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.T_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.e_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.j
import kotlin.reflect.jvm.internal.impl.descriptors.impl.k
import kotlin.reflect.jvm.internal.impl.descriptors.impl.x
import kotlin.reflect.jvm.internal.impl.descriptors.impl.y_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.i
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.p_2

open class CallbackAdapter :
    ApiCallback,
    OnCompleteListener<Any>,
    CodeVerifyCallback,
    ResponseCallback,
    MethodCallHandler,
    InstallReferrerStateListener,
    m_2<Any?, Any?>,
    i {

    /**
     * Read by the methods that branch on it. With 2, onSuccess(Any?) posts to a SettingViewModel
     * and onFail(Int?, String?) does nothing; any other value treats instance as a ResultCallback.
     * Constructors without a kind parameter fix it (0, 10, 13, 14, 18) to match the payload they
     * store.
     */
    @JvmField
    val kind: Int

    /**
     * The one payload that the callbacks cast back. Its runtime type is set by the constructor:
     * for example a MethodChannel for kind 14, a Bundle for kind 22, a TrackDispatcher for the
     * Context constructor and a function for kind 10. It must be set before any callback that
     * casts it to a non-null type runs.
     */
    @JvmField
    var instance: Any? = null

    constructor(kind: Int, value: Any?, extra: Any?) {
        this.kind = kind
        instance = value
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        instance = value
    }

    /**
     * The container stored here is what g and l cast instance back to when they build their
     * results.
     */
    constructor(container: kotlin.reflect.jvm.internal.u_2) {
        kind = 18
        instance = container
    }

    /**
     * Incoming calls on the flutter/navigation channel go to a ResponseHandler(23), not to this
     * adapter. The adapter only keeps the channel in instance.
     */
    constructor(messenger: EngineMessenger) {
        kind = 14
        val handler = ResponseHandler(23)
        val channel = MethodChannel(messenger, "flutter/navigation", JsonCodecs.methodCodec, null)
        instance = channel
        channel.setMethodCallHandler(handler)
    }

    constructor(kind: Int) {
        this.kind = kind
        // 20 stores a lazy value built from EntityFactory(3), and 22 stores an empty Bundle. Every
        // other kind stores the authentication-token SharedPreferences, opened through the context
        // that FacebookSdk returns.
        when (kind) {
            20 -> {
                instance = lazy(EntityFactory(3))
            }
            22 -> {
                instance = Bundle()
            }
            else -> {
                val sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences(
                    "com.facebook.AuthenticationTokenManager.SharedPreferences",
                    Context.MODE_PRIVATE
                )
                instance = sharedPreferences
            }
        }
    }

    /**
     * Built once per process through getInstance. It keeps only the application context, so the
     * dispatcher holds no shorter-lived context such as an Activity. It also gets a five-thread
     * worker pool, two single-thread executors, two TaskHandlers and a random session id.
     */
    constructor(context: Context) {
        kind = DEFAULT_KIND
        val appContext = context.applicationContext
        val trackDispatcher = TrackDispatcher()
        trackDispatcher.state = 0
        trackDispatcher.context = appContext
        trackDispatcher.primaryHandler = TaskHandler(12)
        trackDispatcher.workerPool = Executors.newFixedThreadPool(5)
        trackDispatcher.serialExecutor = Executors.newSingleThreadExecutor()
        trackDispatcher.callbackExecutor = Executors.newSingleThreadExecutor()
        trackDispatcher.secondaryHandler = TaskHandler(13)
        val dateFormat: SimpleDateFormat = DateFormats.format
        // Math.random() lies in [0, 1), so the rounded product gives a decimal id from 0 to
        // 2147483647. For example, 0.5 gives 1073741823.5, which rounds to "1073741824".
        trackDispatcher.sessionId = "" + Math.round(Math.random() * 2.147483647E9)
        instance = trackDispatcher
    }

    // Channel for key events sent to the Flutter UI.
    constructor(messenger: BinaryMessenger) {
        kind = 13
        // The RequestDispatcher sends on the flutter/keyevent channel with the JSON message codec.
        this.instance = RequestDispatcher(
            messenger,
            "flutter/keyevent",
            JsonCodecs.messageCodec, null, 14
        )
    }

    /**
     * onSuccess(HttpResult) and onFail(HttpResult) cast instance back to this function and pass it
     * the domain list.
     */
    constructor(lam: Function1<*, *>) {
        kind = 10
        this.instance = lam
    }

    companion object {
        const val DEFAULT_KIND = 0

        @Volatile
        @JvmField
        var singleton: CallbackAdapter? = null

        @JvmStatic
        fun getInstance(context: Context): CallbackAdapter {
            if (singleton == null) {
                synchronized(CallbackAdapter::class.java) {
                    if (singleton == null) {
                        singleton = CallbackAdapter(context)
                    }
                }
            }
            return singleton!!
        }
    }

    /**
     * Outside kind 2, a failure still reports an empty string to the ResultCallback, exactly like
     * a successful dispatch, so the caller continues either way. Kind 2 drops failures.
     */
    override fun onFail(code: Int?, error: String?) {
        when (kind) {
            2 -> {
            }
            else -> {
                (instance as ResultCallback).onSuccess("")
            }
        }
    }

    /**
     * For kind 2, the SubscribeInfoEntity, even a null one, is posted with postValue, which may be
     * called off the main thread. For other kinds, only a non-null body is dispatched and
     * acknowledged; a null body leaves the ResultCallback uncalled.
     */
    override fun onSuccess(data: Any?) {
        when (kind) {
            2 -> {
                val result = data as SubscribeInfoEntity?
                (instance as SettingViewModel).subscribeInfoEntityLiveData.postValue(result)
            }
            else -> {
                val body = data as DispatcherResponseBody?
                if (body != null) {
                    PreloadDispatcher.dispatch(body)
                    (instance as ResultCallback).onSuccess("")
                }
            }
        }
    }

    /**
     * Always resumes with a success value, never with an exception. A failed task, a null result
     * or an empty token all become null. isSuccessful is tested first because getResult on a
     * failed task throws. A non-String result would fail the cast.
     */
    override fun onComplete(task: Task<Any>) {
        @Suppress("UNCHECKED_CAST")
        val continuation = instance as CancellableContinuation<String?>
        if (task.isSuccessful && task.getResult() != null) {
            val token = task.getResult() as String
            if (token.isEmpty()) {
                continuation.resumeWith(Result.success(null))
            } else {
                continuation.resumeWith(Result.success(token))
            }
        } else {
            continuation.resumeWith(Result.success(null))
        }
    }

    /**
     * Both branches hand the failure to FileOperator with this adapter, so kind makes no
     * difference here.
     */
    override fun onFailure(call: Call, e: IOException) {
        when (kind) {
            2 -> {
                FileOperator.handleFailure(this, call, e)
            }
            else -> {
                FileOperator.handleFailure(this, call, e)
            }
        }
    }

    /**
     * As in onFailure, both branches delegate to FileOperator, so kind has no effect.
     */
    override fun onResponse(call: Call, response: Response) {
        when (kind) {
            2 -> {
                FileOperator.handleResponse(this, call, response)
            }
            else -> {
                FileOperator.handleResponse(this, call, response)
            }
        }
    }

    /**
     * The callback always receives a list. The parsed list is passed only for a 2xx code with a
     * non-null body that parses and casts. For any other code (for example 304), a null body or
     * any exception, the callback gets NetDetector.defaultDomains() instead.
     */
    override fun onSuccess(result: HttpResult) {
        @Suppress("UNCHECKED_CAST")
        val callback = instance as Function1<Any?, Any?>
        if (result.code in 200..299) {
            val body = result.body
            if (body != null) {
                try {
                    val type: Type = SpeedDomainListType().getType()
                    val domainList = JsonUtils.fromJson(body, type) as List<*>?
                    try {
                        // The raw body is cached only after fromJson returned without throwing. A
                        // failed write is logged and does not stop delivery.
                        OptimalDomainCache.cacheStore.putString(
                            "domain_list",
                            body
                        )
                    } catch (e: Exception) {
                        AppHelper.logDebug("OptimalDomainCache", "保存域名列表失败：" + e.message)
                    }
                    AppHelper.logDebug("DomainTrail", "getDomainList logic network result: " + JsonUtils.toJson(body))
                    @Suppress("UNCHECKED_CAST")
                    callback.invoke(domainList as ArrayList<SpeedDomainEntity>)
                } catch (e: Exception) {
                    e.printStackTrace()
                    val client: OkHttpClient = NetDetector.client
                    callback.invoke(NetDetector.defaultDomains())
                }
            } else {
                val client: OkHttpClient = NetDetector.client
                callback.invoke(NetDetector.defaultDomains())
            }
        } else {
            val client: OkHttpClient = NetDetector.client
            callback.invoke(NetDetector.defaultDomains())
        }
    }

    /**
     * A failed request takes the same fallback as a non-2xx response: the callback receives the
     * default domains.
     */
    override fun onFail(result: HttpResult) {
        val client: OkHttpClient = NetDetector.client
        val list = NetDetector.defaultDomains()
        @Suppress("UNCHECKED_CAST")
        (instance as Function1<Any?, Any?>).invoke(list)
    }

    private fun onFailIgnored(code: Int?, message: String?) {}

    /**
     * instance must be the SignUpActivity. This resets its captcha flag and dismisses the dialog
     * if one exists, the same first steps that onVerified takes.
     */
    override fun onClose() {
        val context = instance as SignUpActivity
        context.isCaptchaShowing = false
        context.captchaDialog?.dismiss()
    }

    /**
     * After the captcha passes, asks the view model to send a code, with the ticket and type as
     * extra parameters. getEmail() must not return null, or !! throws. A null login type is sent
     * as 0.
     */
    override fun onVerified(
        ticket: String,
        type: String
    ) {
        val context = instance as SignUpActivity
        context.isCaptchaShowing = false
        context.captchaDialog?.dismiss()
        val vm = context.getViewModel()
        val email = context.getEmail()!!
        val loginType = context.getLoginType()
        vm.sendCode(
            email, loginType ?: 0, context.getAreaCode(), mapOf(
                "ticket" to ticket,
                "type" to type
            )
        )
    }

    /**
     * Looks through every fragment that s_2.i returns for instance and classId.g(). Fragments that
     * are not p_2 are skipped, and the first non-null result from a fragment's classDataFinder is
     * returned. Null means no fragment had data for classId.
     */
    override fun R(classId: kotlin.reflect.jvm.internal.impl.name.b_2): kotlin.reflect.jvm.internal.impl.serialization.deserialization.h? {
        val packageFqName = classId.g()
        @Suppress("UNCHECKED_CAST")
        for (fragment in s_2.i(instance as H_2, packageFqName) as ArrayList<E_2>) {
            if (fragment is p_2) {
                val classData = fragment.classDataFinder.R(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

    /**
     * a, b, c, d, h, i, j and m ignore both arguments and return null. Only e, f and k (through l)
     * and g build an object.
     */
    override fun a(descriptor: y_2, data: Any?): Any? {
        return null
    }

    override fun b(descriptor: e_2, data: Any?): Any? {
        return null
    }

    override fun c(descriptor: A_2, data: Any?): Any? {
        return null
    }

    override fun d(descriptor: B_2, data: Any?): Any? {
        return null
    }

    override fun e(descriptor: L_2, data: Any?): Any? {
        return l(descriptor, data)
    }

    override fun f(descriptor: K_2, data: Any?): Any? {
        return l(descriptor, data)
    }

    /**
     * Picks one of six constructors by descriptor.g and by how many of descriptor.u and
     * descriptor.v are non-null. For example, with g true and only u set, count is 1 and a z_2 is
     * built. With g false and neither set, count is 0 and an H_2 is built.
     */
    override fun g(descriptor: J_2, data: Any?): Any? {
        // Number of receiver parameters present on the property
        val count = (if (descriptor.u != null) 1 else 0) + (if (descriptor.v != null) 1 else 0)
        val hasFlag = descriptor.g
        val container = instance as kotlin.reflect.jvm.internal.u_2
        if (hasFlag) {
            if (count == 0) {
                return kotlin.reflect.jvm.internal.x(container, descriptor)
            }
            if (count == 1) {
                return kotlin.reflect.jvm.internal.z_2(container, descriptor)
            }
            if (count == 2) {
                return kotlin.reflect.jvm.internal.B_2(container, descriptor)
            }
        } else {
            if (count == 0) {
                return kotlin.reflect.jvm.internal.H_2(container, descriptor)
            }
            if (count == 1) {
                return kotlin.reflect.jvm.internal.J_2(container, descriptor)
            }
            if (count == 2) {
                return kotlin.reflect.jvm.internal.L_2(container, descriptor)
            }
        }
        throw KotlinReflectionInternalError("Unsupported property: $descriptor")
    }

    override fun h(descriptor: x, data: Any?): Any? {
        return null
    }

    override fun i(descriptor: T_2, data: Any?): Any? {
        return null
    }

    override fun j(descriptor: D_2, data: Any?): Any? {
        return null
    }

    override fun k(descriptor: k, data: Any?): Any? {
        return l(descriptor, data)
    }

    /**
     * Shared target of e, f and k. It pairs the descriptor with the container in instance, so the
     * adapter must come from the container constructor.
     */
    override fun l(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.u_2, data: Any?): Any? {
        return kotlin.reflect.jvm.internal.v_2(instance as kotlin.reflect.jvm.internal.u_2, descriptor)
    }

    override fun m(descriptor: j, data: Any?): Any? {
        return null
    }

    /**
     * Returns at once while CrashShield reports this object as shielded. Any Throwable raised
     * below goes to CrashShield.shieldException instead of propagating. Code 0 (OK) reads the
     * referrer and code 2 (feature not supported) only sets is_referrer_updated. Every other code,
     * such as 1 (service unavailable), leaves both preferences untouched.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (CrashShield.isShielded(this@CallbackAdapter)) {
            return
        }
        val referrerClient = instance as InstallReferrerClient
        try {
            when (responseCode) {
                0 -> {
                    val response: ReferrerDetails = try {
                        referrerClient.getInstallReferrer()
                    } catch (e: RemoteException) {
                        // Ends the connection, then returns before setting the flag.
                        try {
                            referrerClient.endConnection()
                        } catch (ex: Exception) {
                            // ignore
                        }
                        return
                    }
                    val referrerUrl = response.getInstallReferrer()
                    // Only referrers containing "fb" or "facebook" are stored. For example,
                    // "utm_source=google" is not stored, but is_referrer_updated is still set to
                    // true below.
                    if (referrerUrl != null &&
                        (referrerUrl.contains("fb") || referrerUrl.contains("facebook"))
                    ) {
                        val executor: ScheduledThreadPoolExecutor = EventsScheduler.executor
                        FacebookSdk.getApplicationContext().getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE
                        )
                            .edit()
                            .putString("install_referrer", referrerUrl)
                            .apply()
                    }

                    FacebookSdk.getApplicationContext().getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        Context.MODE_PRIVATE
                    )
                        .edit()
                        .putBoolean("is_referrer_updated", true)
                        .apply()
                }
                2 -> {
                    FacebookSdk.getApplicationContext().getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        Context.MODE_PRIVATE
                    )
                        .edit()
                        .putBoolean("is_referrer_updated", true)
                        .apply()
                }
                else -> Unit
            }
            // End the connection
            try {
                // Reached for every response code. The RemoteException path closes the connection
                // and returns on its own.
                referrerClient.endConnection()
            } catch (ex: Exception) {
                // ignore
            }
        } catch (throwable: Throwable) {
            CrashShield.shieldException(this, throwable)
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
    }

    /**
     * Does nothing, without answering result, while holder.handler is null. Otherwise only
     * SpellCheck.initiateSpellCheck is handled, and every other method is answered with
     * notImplemented. The arguments must be a list with the locale at index 0 and the text at
     * index 1. Only an IllegalStateException is turned into an "error" reply.
     */
    override fun onMethodCall(call: MethodCall, result: MethodResult) {
        val holder = instance as SpellCheckHolder
        if (holder.handler == null) {
            return
        }
        val method = call.method
        val args = call.arguments
        if (method != "SpellCheck.initiateSpellCheck") {
            (result as io.flutter.plugin.common.MethodChannel.Result).notImplemented()
        } else {
            try {
                val list = args as ArrayList<*>
                val locale = list[0] as String?
                val text = list[1] as String?
                (holder.handler as io.flutter.plugin.editing.f).a(
                    locale,
                    text,
                    result as io.flutter.plugin.common.MethodChannel.Result
                )
            } catch (e: IllegalStateException) {
                val message = e.message
                (result as io.flutter.plugin.common.MethodChannel.Result).error("error", message, null)
            }
        }
    }

    /**
     * Both sub-streams share the output stream held in instance. They differ only in the int
     * passed to Asn1SubStream: 0 here and 1 in altSubStream.
     */
    open fun subStream(): Asn1SubStream {
        return Asn1SubStream(instance as ByteArrayOutputStream?, 0)
    }

    open fun altSubStream(): CallbackAdapter {
        return Asn1SubStream(instance as ByteArrayOutputStream?, 1)
    }

    /**
     * Every other writer here ends on the same stream, so bytes appear in call order.
     * ByteArrayOutputStream.write(int) keeps only the low 8 bits of b.
     */
    @Throws(IOException::class)
    open fun writeByte(b: Int) {
        (instance as ByteArrayOutputStream).write(b)
    }

    /**
     * Writes tag, then length, then value. For example, b = 0x04 with a 3-byte array gives 04 03
     * followed by the three bytes. Longer arrays get the multi-byte length form from writeLength.
     */
    @Throws(IOException::class)
    open fun writeEncoded(b: Int, obj: ByteArray) {
        writeByte(b)
        writeLength(obj.size)
        (instance as ByteArrayOutputStream).write(obj)
    }

    /**
     * A fresh Asn1Writer on the same stream, with explicit set, encodes obj. Its bytes follow
     * whatever this adapter has already written.
     */
    @Throws(IOException::class)
    open fun writeExplicit(obj: Asn1Primitive) {
        val writer = Asn1Writer(instance as ByteArrayOutputStream?, 1)
        writer.explicit = true
        obj.encode(writer)
    }

    /**
     * Lengths 0 to 127 take one byte. Larger values start with 0x80 plus the count of length
     * bytes, followed by the length big-endian. For example, 300 (0x012C) writes 0x82, 0x01, 0x2C.
     */
    @Throws(IOException::class)
    open fun writeLength(i: Int) {
        if (i > 127) {
            var size = 1

            // Calculate the number of bytes needed
            var num = i
            // Each shift drops one byte. For example, 65536 needs two more shifts to reach zero,
            // so size ends at 3.
            while ((num ushr 8).also { num = it } != 0) {
                size++
            }
            writeByte(((size) or 0x80).toByte().toInt())
            for (pos in (size - 1) * 8 downTo 0 step 8) {
                writeByte(((i shr pos)).toByte().toInt())
            }
            return
        }
        writeByte((i).toByte().toInt())
    }

    /**
     * A null object throws IOException before anything is written. Otherwise the object's
     * primitive form encodes itself back into this adapter, through these write methods.
     */
    @Throws(IOException::class)
    open fun writeObject(obj: Asn1Encodable?) {
        if (obj == null) {
            throw IOException("null object detected")
        }
        obj.toPrimitive().encode(this)
    }

    /**
     * flag is ORed with the tag number. Numbers below 31 fit in one byte: flag 0xA0 with code 5
     * gives 0xA5. From 31 on, the low five bits are set to 0x1F and the number follows. For
     * example, code 40 gives 0xBF and then 0x28.
     */
    @Throws(IOException::class)
    open fun writeTag(flag: Int, code: Int) {
        if (code < 31) {
            // simple form
            writeByte(flag or code)
        } else {
            writeByte(flag or 0x1f)
            if (code < 128) {
                writeByte(code)
            } else {
                // high tag number: base-128 digits, continuation bit on all but the last
                val stack = ByteArray(5)
                var remaining = code
                var d3 = 4
                // Digits fill the array from the end, so d3 ends at the first digit used. For
                // example, code 200 gives 0x81 0x48, since 200 = 1·128 + 72. Five 7-bit slots hold
                // 35 bits, enough for any non-negative Int.
                stack[4] = (remaining and 0x7F).toByte()
                do {
                    remaining = remaining shr 7
                    d3--
                    stack[d3] = ((remaining and 0x7F) or 0x80).toByte()
                } while (remaining > 127)
                (instance as ByteArrayOutputStream).write(stack, d3, 5 - d3)
            }
        }
    }
}
