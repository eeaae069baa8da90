/*
 * Holds one untyped value whose meaning depends on kind. The secondary constructors map kind 3 to
 * an ActivityHolder with a response handler, 6 to a Bundle, 7 to a lazy TLS socket factory, 5 and
 * 4 to annotation and type objects, and any other int to a list. Each method casts value to the
 * type it expects, so a call meant for another kind throws a ClassCastException unless runCatching
 * absorbs it. The Context-based methods find content providers for an intent action and reconcile
 * a locally stored UUID with a leader package. openConnection and openPostConnection build HTTPS
 * connections for subclasses such as TimedConnection.
 */
package app.events

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.aldabex.mobile.common.TlsContextFactory
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import holder.ActivityHolder
import item.Item
import app.callback2.ResponseHandler
import receiver.TypedReceiver
import values.ValueList
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.util.Arrays
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory
import org.json.JSONException
import org.json.JSONObject

abstract class TrackerBase(
    val value: Any,
    val kind: Int,
) : ValueList,
    kotlin.reflect.jvm.internal.impl.load.kotlin.q_2,
    com.linecorp.linesdk.internal.nwclient.core.b_2,
    TypedReceiver,
    kotlin.reflect.jvm.internal.impl.descriptors.annotations.a_2 {


    /**
     * Subclasses supply how to read another package's UUID, which intent action marks leader
     * providers, how to parse responses and how to send batches.
     */
    abstract fun readRemoteUuid(packageName: String): String?

    abstract fun getIntentAction(): String

    abstract fun parseResponse(json: JSONObject): Any?

    abstract fun sendBatch(events: Array<String>)

    /**
     * These are the storage hooks for syncUuid. saveId and clearLocalId run when this app is the
     * matching provider, and saveSyncedUuid runs when the leader's id is adopted.
     */
    abstract fun saveId(id: String)

    abstract fun clearLocalId()

    abstract fun saveSyncedUuid(uuid: String)

    /**
     * Chooses the value from kind, so the same int also decides which overrides can cast value
     * without failing.
     */
    constructor(kind: Int) : this(
        when (kind) {
            3 -> ActivityHolder().apply { responseHandler = ResponseHandler(6) }
            6 -> Bundle()
            7 -> lazy(TlsContextFactory)
            else -> ArrayList<Any>()
        },
        kind
    )

    constructor(annotations: kotlin.reflect.jvm.internal.impl.descriptors.annotations.g) : this(annotations, 5)

    constructor(receiverType: kotlin.reflect.jvm.internal.impl.types.x) : this(receiverType, 4)


    /**
     * Returns the package of the first content provider that answers the subclass's intent action.
     * It returns null when nothing matches or any step throws, including when value is not a
     * Context.
     */
    fun getLeaderPackage(): String? = runCatching {
        @Suppress("DEPRECATION")
        val intent = Intent(getIntentAction())
        val ctx = value as Context
        val pm = ctx.packageManager

        // From API 33 the flags go through the ResolveInfoFlags overload; earlier releases take a
        // plain int of 0.
        val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.queryIntentContentProviders(intent, BackCompat.resolveInfoFlagsAll())
        } else {
            @Suppress("DEPRECATION")
            pm.queryIntentContentProviders(intent, 0)
        }

        list.firstOrNull()?.providerInfo?.packageName
    }.getOrNull()

    /**
     * Lists the package of every provider for the fixed app-start action and returns an empty list
     * on any failure.
     */
    fun queryProviderPackages(): List<String> = runCatching {
        @Suppress("DEPRECATION")
        val intent = Intent("aldabex.intent.action.appstart")
        val ctx = value as Context
        val pm = ctx.packageManager

        val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.queryIntentContentProviders(intent, BackCompat.resolveInfoFlagsAll())
        } else {
            @Suppress("DEPRECATION")
            pm.queryIntentContentProviders(intent, 0)
        }

        list.map { it.providerInfo.applicationInfo.packageName }
    }.getOrElse { emptyList() }

    /**
     * Handles three cases. If another package leads and returns a UUID different from localId,
     * that UUID is saved and returned. If there is no leader and kotlin.collections.q_2.E0 of the
     * provider packages equals this package, the id is cleared and localId is stored again. In all
     * other cases localId is returned unchanged, and any exception also yields localId.
     */
    fun syncUuid(localId: String): String = runCatching {
        val leaderPkg = getLeaderPackage()
        val currentPkg = (value as Context).packageName

        when {
            leaderPkg != null && leaderPkg != currentPkg -> {
                // also returns remoteId itself and discards the string built inside it. A null or
                // matching remote id falls back to localId.
                readRemoteUuid(leaderPkg)?.takeIf { it != localId }?.also { remoteId ->
                    saveSyncedUuid(remoteId)
                    "Synced UUID from leader $leaderPkg"
                } ?: localId
            }

            leaderPkg == null && kotlin.collections.q_2.E0(queryProviderPackages()) == currentPkg -> {
                clearLocalId()
                saveId(localId)
                localId
            }

            else -> localId
        }
    }.getOrDefault(localId)

    /**
     * Wraps the connection with Firebase Performance instrumentation and throws IOException for
     * any non-HTTPS URL. value must be a Lazy that yields an SSLSocketFactory or null, which only
     * kind 7 sets up.
     */
    open fun openConnection(url: String): HttpsURLConnection {
        val connection =
            FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as? HttpsURLConnection
                ?: throw IOException("The server URL must use HTTPS protocol")

        // When the lazy yields null, the connection keeps the platform default socket factory.
        val socketFactory = (value as Lazy<*>).value as SSLSocketFactory?
        if (socketFactory != null) {
            connection.setSSLSocketFactory(socketFactory)
        }

        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        connection.setDoInput(true)
        return connection
    }

    open fun openPostConnection(
        url: String,
        headers: HashMap<String, String>?
    ): HttpsURLConnection {
        // Custom headers are applied on top of the JSON content type, and then the request is
        // switched to a POST with output enabled.
        val c = openConnection(url)

        setHeaders(c, headers)

        c.requestMethod = "POST"
        c.doOutput = true

        return c
    }


    /**
     * Expects a list of Item. It returns true for an empty list or for a list holding exactly one
     * blank item, and false for two items even if both are blank.
     */
    override fun hasNoValues(): Boolean {
        val list = value as List<*>
        return list.isEmpty() || (list.size == 1 && (list[0] as Item).isBlank())
    }

    override fun getType(): kotlin.reflect.jvm.internal.impl.types.x {
        return value as kotlin.reflect.jvm.internal.impl.types.x
    }

    /**
     * This callback, b0 and G are inert: the first two do nothing and G always returns null.
     */
    override fun n0(constant: kotlin.reflect.jvm.internal.impl.resolve.constants.f) {
    }

    override fun G(id: kotlin.reflect.jvm.internal.impl.name.b_2): kotlin.reflect.jvm.internal.impl.load.kotlin.p_2? {
        return null
    }


    override fun getValues(): List<*> {
        return value as List<*>
    }


    override fun getAnnotations(): kotlin.reflect.jvm.internal.impl.descriptors.annotations.g {

        return value as kotlin.reflect.jvm.internal.impl.descriptors.annotations.g

    }

    override fun b0(
        id: kotlin.reflect.jvm.internal.impl.name.b_2,
        name: kotlin.reflect.jvm.internal.impl.name.h,
    ) {
    }

    /**
     * Appends only String elements to the list; anything else is ignored. value must be an
     * ArrayList, as the default kinds provide.
     */
    override fun a0(element: Any?) {
        if (element is String) {
            @Suppress("UNCHECKED_CAST")
            (value as ArrayList<String>).apply { add(element) }
        }
    }

    /**
     * Sends everything a0 collected as one array and leaves the list as it is.
     */
    override fun i() {
        @Suppress("UNCHECKED_CAST")
        sendBatch((value as ArrayList<String>).toTypedArray())
    }

    /**
     * Needs the kind 3 holder. The handler turns the stream into text, and malformed JSON from
     * either parsing or parseResponse is rethrown as IOException, so callers see only IOException.
     */
    override fun e0(stream: InputStream): Any? {
        try {
            val holder = value as ActivityHolder
            val handler = holder.responseHandler as ResponseHandler

            val json: JSONObject
            try {
                json = JSONObject(handler.e0(stream))
            } catch (e: JSONException) {
                throw IOException(e)
            }

            return parseResponse(json)
        } catch (e: JSONException) {
            throw IOException(e)
        }
    }


    override fun toString(): String {

        // Only kind 1 prints its values, as "values=[...]", and it yields an empty string when the
        // list is empty. Every other kind uses the default toString.
        when (kind) {
            1 -> {
                val sb = StringBuilder()
                val list = value as List<*>
                if (list.isNotEmpty()) {
                    sb.append("values=")
                    sb.append(Arrays.toString(list.toTypedArray()))
                }
                return sb.toString()
            }

            else -> return super.toString()
        }
    }

    companion object {

        /**
         * Does nothing for a null map. If setting any header throws, the loop stops silently, so
         * the headers after it are not set.
         */
        @JvmStatic
        fun setHeaders(
            httpsUrlConnection: HttpsURLConnection,
            map: HashMap<String, String>?,
        ) {
            if (map != null) {
                try {
                    for ((key, value) in map.entries) {
                        httpsUrlConnection.setRequestProperty(key, value)
                    }
                } catch (e: Throwable) {
                }
            }
        }
    }
}
