/*
 * Collects per-request network trace data from OkHttp's event callbacks into shared NetTraceBean
 * records. Every callback derives a key from the request's hashCode and gets or creates the record
 * through traceBean, so all events of one request land in one record. recordEvent stamps each
 * phase with SystemClock.elapsedRealtime, while callStart, connectionAcquired and
 * responseHeadersEnd also fill in host, URL, protocol, TLS version, peer IP and status. When the
 * call ends or fails, saveTimings turns pairs of stamps into durations via
 * AppHelper.getDurationBetween. headersTime and callDuration are instance fields written by
 * responseHeadersEnd and callEnd and read by saveTimings, so those callbacks must run first for
 * their figures to be set.
 */
package vallanor.trace

import android.os.SystemClock
import android.text.TextUtils
import app.bridge2.AppHelper
import app.events2.ViewUtils2
import com.ixvelia.welmevel.vallanor.NetUtils
import com.ixvelia.welmevel.vallanor.entity.NetTraceBean
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * Records OkHttp event timestamps and connection details per request into [NetTraceBean] entries.
 */
class NetTraceListener : EventListener() {

    /**
     * Milliseconds between OkHttp's sent-request and received-response timestamps, set in
     * responseHeadersEnd and null until then.
     */
    private var headersTime: Long? = null
    /**
     * A System.nanoTime() reading, so it is in nanoseconds, unlike the millisecond elapsedRealtime
     * stamps kept in the bean.
     */
    private var callStart: Long = 0
    /**
     * Nanoseconds, set only in callEnd.
     */
    private var callDuration: Long? = null

    override fun callEnd(call: Call) {
        super.callEnd(call)
        var dur: Long = System.nanoTime() - callStart
        // headersTime is in milliseconds, so it is scaled by 1,000,000 before being compared with
        // the nanosecond duration, and it is subtracted only if the result stays positive.
        // Example: a 500 ms call (500,000,000 ns) with headersTime 120 gives 380,000,000 ns, which
        // saveTimings stores as rpt_time 380.
        if (headersTime != null && headersTime != 0L &&
            dur > headersTime!! * 1000000
        ) {
            dur -= headersTime!! * 1000000
        }
        callDuration = dur
        recordEvent(call, "call_end")
        // saveTimings runs after recordEvent so that call_end is already in the map when the
        // durations are computed.
        saveTimings(call)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        var message = if (ioe.message != null) {
            ioe.message
        } else ""
        // Falls back to the cause's message when the exception's own message is null or empty; if
        // the cause or its message is also null, toString() yields the text "null".
        if (TextUtils.isEmpty(message)) {
            message = ioe.cause?.message.toString()
        }

        val reqId = call.request().hashCode().toString()
        val traceBean = traceBean(reqId)
        traceBean.errorMsg = message
        // No call_end mark is recorded on this path, so a duration that ends at call_end has no
        // end mark to use.
        saveTimings(call)
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        callStart = System.nanoTime()
        recordEvent(call, "call_start")

        val reqHost = call.request().url.host
        var url = call.request().url.toString()

        val reqId = call.request().hashCode().toString()
        val traceBean = traceBean(reqId)
        traceBean.host = reqHost
        traceBean.url = url
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        val reqId = call.request().hashCode().toString()
        val traceBean = traceBean(reqId)
        // Only a proxied connection gets a proxyIp; addr.address is null for an unresolved proxy
        // address, and proxyIp is then set to null.
        if (proxy.type() != Proxy.Type.DIRECT) {
            val addr = proxy.address()
            if (addr is InetSocketAddress) {
                val ip = addr.address?.hostAddress
                traceBean.proxyIp = ip
            }
        }
        recordEvent(call, "connect_end")

    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException,
    ) {
        // A failed attempt records no mark, so connect_start has no matching connect_end unless a
        // later attempt succeeds.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)

    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        recordEvent(call, "connect_start")
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        recordEvent(call, "connection_acquired")
        val httpVersion = connection.protocol().toString()

        val reqId = call.request().hashCode().toString()
        val traceBean = traceBean(reqId)
        traceBean.httpVersion = httpVersion

        val handshake = connection.handshake()
        // handshake() is null for a connection without TLS, and tlsVersion is then left unchanged.
        if (handshake != null) {
            val tlsVersion = handshake.tlsVersion.javaName

            val reqId1 = call.request().hashCode().toString()
            val traceBean1 = traceBean(reqId1)
            traceBean1.tlsVersion = tlsVersion
        }

        // If the route's socket address is unresolved, no reqIp is stored.
        connection.route().socketAddress.address?.hostAddress?.let { ip ->
            val reqId2 = call.request().hashCode().toString()
            val traceBean2 = traceBean(reqId2)
            traceBean2.reqIp = ip
        }
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        recordEvent(call, "dns_end")
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        recordEvent(call, "dns_start")
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        recordEvent(call, "request_body_end")
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        recordEvent(call, "request_body_start")
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        recordEvent(call, "request_headers_end")
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        recordEvent(call, "request_headers_start")
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        recordEvent(call, "response_body_end")
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        recordEvent(call, "response_body_start")
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        // Both values are millisecond timestamps set by OkHttp; the difference is later used by
        // callEnd and saveTimings.
        headersTime = response.receivedResponseAtMillis - response.sentRequestAtMillis
        val statusCode = response.code
        val reqId1 = call.request().hashCode().toString()
        val traceBean1 = traceBean(reqId1)
        traceBean1.status = statusCode

        recordEvent(call, "response_headers_end")
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        recordEvent(call, "response_headers_start")
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        recordEvent(call, "secure_connect_end")
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        recordEvent(call, "secure_connect_start")
    }

    companion object {
        /**
         * The request's trace record, made on first use. Calls run on several threads, so the
         * lookup and the insert happen under one lock and no thread replaces another's record.
         */
        private fun traceBean(reqId: String): NetTraceBean = synchronized(NetTraceListener::class.java) {
            // The shared map is created on the first lookup and reused afterwards.
            ViewUtils2.traceBeans = ViewUtils2.traceBeans ?: ConcurrentHashMap()
            if (ViewUtils2.traceBeans!!.containsKey(reqId)) {
                ViewUtils2.traceBeans!![reqId] as NetTraceBean
            } else {
                NetTraceBean().also {
                    it.id = reqId
                    // time records when the first event for this key was seen.
                    it.time = NetUtils.currentTimestamp()
                    ViewUtils2.traceBeans!![reqId] = it
                }
            }
        }

        private fun recordEvent(call: Call, s: String) {
            val reqId = call.request().hashCode().toString()
            val traceBean = traceBean(reqId)
            // put replaces an earlier stamp under the same name, so a phase that runs more than
            // once, such as a repeated connect, keeps only its last time.
            traceBean.netEventMap.put(s, SystemClock.elapsedRealtime())
        }
    }

    private fun saveTimings(call: Call) {
        val reqId = call.request().hashCode().toString()
        val traceBean = traceBean(reqId)
        val timings: MutableMap<String, Long> = traceBean.netEventMap
        // A duration is stored as null when one of its marks is missing.
        @Suppress("UNCHECKED_CAST")
        val timingEntries = traceBean.traceItemMap as MutableMap<String, Long?>

        // fpt_time and rpt_time are written into the same map as the event stamps, so they share
        // its keys.
        timings["fpt_time"] = headersTime ?: 0
        if (callDuration != null && callDuration!! > 0) {
            // Converts nanoseconds to whole milliseconds by integer division; a zero or unset
            // callDuration stores 0.
            timings["rpt_time"] = callDuration!! / 1000000
        } else {
            timings["rpt_time"] = 0L
        }
        // Each duration pairs a start name and an end name that must match exactly the strings
        // passed to recordEvent.
        timingEntries["total_time"] = AppHelper.getDurationBetween(
            "call_start",
            "call_end", timings
        )
        timingEntries["dns_time"] = AppHelper.getDurationBetween(
            "dns_start",
            "dns_end", timings
        )
        // Secure-connect stamps exist only when a TLS handshake ran.
        timingEntries["secure_connect_time"] = AppHelper.getDurationBetween(
            "secure_connect_start",
            "secure_connect_end", timings
        )
        timingEntries["connect_time"] = AppHelper.getDurationBetween(
            "connect_start",
            "connect_end", timings
        )
    }
}
