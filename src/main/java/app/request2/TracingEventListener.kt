/*
 * Collects per-call OkHttp timings, headers and connection details into a RequestRegistry record,
 * then builds a JSON report when the call ends or fails. Every record is keyed by the string of
 * the request's hashCode, so all callbacks for one call write into the same record. Each lifecycle
 * callback stamps an elapsedRealtime value into the record's timings through recordEvent, and URL,
 * header and error text go into its logs through recordLog. reportCall turns start/end pairs into
 * durations, adds device and network details, and queues a TraceOrBindTask on the tracker's
 * executor. When enabled, connection success and failure also adjust IP health scores in
 * IPSelector.ipStats under IPSelector.cacheLock's write lock.
 */
package app.request2

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.NetworkInfo
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.bridge2.AppHelper
import app.guide.ConnectivityProbe
import app.logging.AppLog
import app.report.TraceOrBindTask
import service.ServiceRegistry
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.dns.IPSelector
import com.ixvelia.ip.IPManager
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Headers
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import java.io.IOException
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.Proxy
import java.util.ServiceLoader
import kotlin.concurrent.write

/**
 * The enabled flag gates only the IP health scoring in connectEnd and connectFailed; event
 * recording and reporting run either way. startNanos, fpTime and rpTime are per-instance state, so
 * one instance should serve one call.
 */
class TracingEventListener(val enabled: Boolean) : EventListener() {
    /**
     * Set from System.nanoTime in callStart and read in callEnd, so both ends of the measurement
     * use the same clock.
     */
    var startNanos = 0L
    /**
     * Milliseconds from request sent to response received, set in responseHeadersEnd; it stays
     * null if the call fails before any response headers arrive.
     */
    var fpTime: Long? = null
    /**
     * Held in nanoseconds and divided by 1,000,000 when reported; it is only set in callEnd, so a
     * report sent from callFailed carries no rpTime.
     */
    var rpTime: Long? = null


    /**
     * Shared by callEnd and callFailed. It reads everything the earlier callbacks stored in the
     * record and sends it off without clearing it.
     */
    fun reportCall(call: Call) {

        val record = RequestRegistry.getOrCreateRequest(call.request().hashCode().toString())
        val timing = record.timings
        val durations = record.durations

        fpTime?.let { timing["fp_time"] = it }
        rpTime?.let { timing["rp_time"] = it / 1000000 }
        // connectStart and secureConnectStart fire only when a new connection is opened, so on a
        // pooled connection the connect and TLS pairs are never written.
        durations["total_time"] = AppHelper.getDurationBetween("call_start", "call_end", timing)
        durations["dns_time"] = AppHelper.getDurationBetween("dns_start", "dns_end", timing)
        durations["secure_connect_time"] = AppHelper.getDurationBetween("secure_connect_start", "secure_connect_end", timing)
        durations["connect_time"] = AppHelper.getDurationBetween("connect_start", "connect_end", timing)

        // Same key as above, so this is the record whose durations were just filled in.
        val requestNode = RequestRegistry.getOrCreateRequest(call.request().hashCode().toString())

        val durations1 = requestNode.durations
        val jsonParams = JSONObject()

        jsonParams.put("traceparent", requestNode.traceparent)
        jsonParams.put("serverTraceId", requestNode.serverTraceId)
        jsonParams.put("st", requestNode.stage)
        jsonParams.put("host", requestNode.host)
        jsonParams.put("url", requestNode.url)
        jsonParams.put("httpStatus", requestNode.httpStatus)
        jsonParams.put("respTime", durations1["total_time"])
        jsonParams.put("dnsTime", durations1["dns_time"])
        jsonParams.put("tcpTime", durations1["connect_time"])
        jsonParams.put("sslTime", durations1["secure_connect_time"])
        fpTime?.let { jsonParams.put("fpTime", it) }
        // For example, an rpTime of 380,000,000 ns is sent as 380.
        rpTime?.let { jsonParams.put("rpTime", it / 1000000) }

        jsonParams.put("tls", requestNode.tls)
        // 通过 ServiceLoader 获取并缓存 ConnectivityProbe 实现
        val probe = try {
            val services = ServiceRegistry.services
            var service = services[ConnectivityProbe::class.java]
            if (service == null) {
                val loader = ServiceLoader.load(ConnectivityProbe::class.java)
                // The map takes no null: a missing probe is cached as the registry's NONE marker.
                service = loader.firstOrNull() ?: ServiceRegistry.NONE
                val existing = services.putIfAbsent(ConnectivityProbe::class.java, service)
                if (existing != null) {
                    service = existing
                }
            }
            service as? ConnectivityProbe
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A reachable probe blanks ipAddr and publicIp and forces isIpv6 to 0.
        val usingProbe = probe?.isReachable() == true
        jsonParams.put("ipAddr", if (usingProbe) "" else requestNode.ip)
        val curUIp = if (usingProbe) {
            ""
        } else {
            // The looked-up address only reaches ClickEvent.publicIp through the callback, so this
            // report uses whatever value is cached when the next line runs.
            if (ClickEvent.publicIp.isEmpty()) {
                IPManager.getInstance().getIp { ip -> ClickEvent.publicIp = ip }
            }
            ClickEvent.publicIp
        }
        jsonParams.put("publicIp", curUIp)
        requestNode.ip?.let {
            // Only the full eight-group form matches: "2001:db8:0:0:0:0:0:1" gives 1, while the
            // compressed "2001:db8::1" gives 0. With no ip recorded, the key is left out.
            val isIpv6 = !usingProbe && it.matches(Regex("^([0-9a-fA-F]{1,4}:){7}[0-9a-fA-F]{1,4}$"))
            jsonParams.put("isIpv6", if (isIpv6) 1 else 0)
        }

        // 判断网络是否为漫游状态
        val ctxForExpensive = AppContextHolder.getContext()
        if (ctxForExpensive != null) {
            // Roaming is what gets reported as "expensive"; with no context the key is omitted.
            val tm = ctxForExpensive.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val expensive = tm.isNetworkRoaming
            jsonParams.put("expensive", if (expensive) 1 else 0)
        }

        // Any status other than exactly 200, including 204 or a redirect, adds error fields.
        if (requestNode.httpStatus != 200) {
            jsonParams.put("errorCode", requestNode.httpStatus)
            jsonParams.put("errorMsg", requestNode.errorMsg)
        }

        // This is the same lookup as above; after the first run it returns the cached entry.
        val probe2 = try {
            val services = ServiceRegistry.services
            var service = services[ConnectivityProbe::class.java]
            if (service == null) {
                val loader = ServiceLoader.load(ConnectivityProbe::class.java)
                service = loader.firstOrNull() ?: ServiceRegistry.NONE
                val existing = services.putIfAbsent(ConnectivityProbe::class.java, service)
                if (existing != null) {
                    service = existing
                }
            }
            service as? ConnectivityProbe
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // 取第一个非回环的IPv4地址，找不到或出错时为 127.0.0.1
        val ip = if (probe2?.isReachable() == true) "" else {
            var localIp = "127.0.0.1"
            try {
                val networkInterfaces = NetworkInterface.getNetworkInterfaces()
                search@ while (networkInterfaces.hasMoreElements()) {
                    val addresses = networkInterfaces.nextElement().inetAddresses
                    while (addresses.hasMoreElements()) {
                        val address = addresses.nextElement()
                        if (!address.isLoopbackAddress && address is Inet4Address) {
                            localIp = address.hostAddress ?: ""
                            break@search
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            localIp
        }
        jsonParams.put("clientIp", ip)


        val ctx = AppContextHolder.getContext()
        if (ctx != null) {
            val dnsServers = ArrayList<String>()
            val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
            if (activeNetwork != null && activeNetwork.isConnected) {
                var lp: LinkProperties? = null
                try {
                    // If this throws, dnsServers stays empty and localDns is sent as "".
                    lp = cm.getLinkProperties(cm.activeNetwork)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (lp != null) {
                    lp.dnsServers.forEach { node ->
                        dnsServers.add(node.hostAddress ?: "")
                    }
                }
            }
            val dnsServices = StringBuilder()
            for (i in dnsServers.indices) {
                dnsServices.append(dnsServers[i])
                if (i != dnsServers.size - 1) {
                    dnsServices.append(", ")
                }
            }
            jsonParams.put("localDns", dnsServices.toString())
            jsonParams.put("net", AppLog.networkType(ctx))
        }

        val status = if (requestNode.httpStatus == 200) "success" else "failure"
        val reporter = AppHelper.getDefaultInstance()
        val url = requestNode.url
        val serverTraceId = requestNode.serverTraceId
        val logs = requestNode.logs.toString()
        val elapsed = durations1["total_time"]
        AppLog.log("sendRequestEvent status:$status serverTraceId:$serverTraceId elapsed:$elapsed reqUrl:$url logs:$logs")
        // With no tracker, the report is only written to the log and never sent.
        val client = reporter.tracker
        if (client != null) {
            client.eventExecutor.execute(TraceOrBindTask(client, serverTraceId, jsonParams, status, url, logs, elapsed))
        }
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        // rpTime is the call time with the first-packet time taken off, when that is smaller. For
        // example, a 500 ms call with fpTime 120 gives 500,000,000 − 120,000,000 = 380,000,000 ns.
        // If fpTime is not smaller, the whole call time is kept.
        var elapsedTimeNano = System.nanoTime() - startNanos
        if (fpTime != null && fpTime!! > 0) {
            val fpTimeInNanos = fpTime!! * 1000000
            if (elapsedTimeNano > fpTimeInNanos) {
                elapsedTimeNano -= fpTimeInNanos
            }
        }
        rpTime = elapsedTimeNano
        // call_end must be stamped before reportCall so that total_time has its end point.
        recordEvent(call, "call_end")
        reportCall(call)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        var errorMsg = ioe.message ?: ""
        if (TextUtils.isEmpty(errorMsg)) {
            // When the cause is null, this yields the text "null" rather than an empty string.
            errorMsg = ioe.cause?.message.toString()
        }
        RequestRegistry.getOrCreateRequest(call.request().hashCode().toString()).errorMsg = errorMsg
        recordLog("error", errorMsg, call)
        // No call_end is recorded on failure, so total_time has no end timestamp here.
        reportCall(call)
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        startNanos = System.nanoTime()
        val host = call.request().url.host
        val url = call.request().url.toString()
        RequestRegistry.getOrCreateRequest(call.request().hashCode().toString()).host = host
        RequestRegistry.getOrCreateRequest(call.request().hashCode().toString()).url = url
        recordEvent(call, "call_start")
    }

    /**
     * On a successful connect, consecutive failures reset and the score rises by tier. For
     * example, 35 on a first DNS result becomes 55, 65 otherwise becomes 77, and 95 on a first
     * result becomes 105, which is then clamped to 100.
     */
    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        if (!enabled) return
        // TCP连接成功，提升该IP的健康度并重置连续失败次数
        val requestNode = RequestRegistry.getOrCreateRequest(call.request().hashCode().toString())
        var ip: String?


        ip = proxy.type().toString()
        if (proxy.type() != Proxy.Type.DIRECT) {
            (proxy.address() as? InetSocketAddress) ?.address?.hostAddress
        }
        recordEvent(call, "connect_end")

        // 后续的IP健康度更新逻辑
        val addr = inetSocketAddress.address
        // Without a resolved address, the host string is cut at its last ':'; a string with no ':'
        // is used whole.
        val host = addr?.hostAddress ?: inetSocketAddress.hostString.substringBeforeLast(':', inetSocketAddress.hostString)

        // 在写锁保护下更新IP健康度
        IPSelector.cacheLock.write {
            val stats = IPSelector.ipStats[host]
            if (stats != null) {
                val currentScore = stats.healthScore
                stats.consecutiveFailures = 0 // 连接成功，重置连续失败次数
                val isFirst = stats.isFirstDNSResult

                when {
                    currentScore in 0 until 40 -> { // 优化低分IP
                        val scoreIncrease = if (isFirst) 20 else 15
                        stats.healthScore = currentScore + scoreIncrease
                    }

                    currentScore in 40 until 70 -> { // 优化中等分IP
                        val scoreIncrease = if (isFirst) 15 else 12
                        stats.healthScore = currentScore + scoreIncrease
                    }

                    currentScore in 70 until 100 -> { // 轻微优化高分IP
                        val scoreIncrease = if (isFirst) 10 else 8
                        stats.healthScore = currentScore + scoreIncrease
                    }

                    currentScore >= 100 -> { // 满分状态保持
                        stats.healthScore = 100
                    }
                }

                // 应用健康度边界
                stats.healthScore = stats.healthScore.toInt().coerceIn(0, 100)
                stats.lastUpdateTime = System.currentTimeMillis()

                AppHelper.logDebug("Dns_Config", "IP请求成功: $host, 新健康度: ${stats.healthScore}")
            }
        }
    }

    /**
     * Penalty = base (15 for a first DNS result, else 20) + min(failures × 5, 20). For example,
     * the third failure of a non-first IP costs 20 + 15 = 35, taking 60 to 25. From the fourth
     * failure on, the extra part stays at 20.
     */
    override fun connectFailed(
        call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy,
        protocol: Protocol?, ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        if (!enabled) return
        // 连接失败时，按连续失败次数扣减该IP的健康度
        val addr = inetSocketAddress.address
        val host = addr?.hostAddress ?: inetSocketAddress.hostString.substringBeforeLast(':', inetSocketAddress.hostString)
        // The failing address and message go into the record so that the final report carries
        // them.
        RequestRegistry.getOrCreateRequest(call.request().hashCode().toString()).ip = host
        var errorMsg = ioe.message ?: ""
        RequestRegistry.getOrCreateRequest(call.request().hashCode().toString()).errorMsg = errorMsg
        recordLog("error", errorMsg, call)

        // 在写锁保护下进行IP健康度的修改
        IPSelector.cacheLock.write {
            val stats = IPSelector.ipStats[host]
            if (stats != null) {
                val consecutiveFailures = ++stats.consecutiveFailures // 增加连续失败次数
                val isFirst = stats.isFirstDNSResult

                // 根据是否为首个DNS结果应用不同惩罚
                val basePenalty = if (isFirst) 15 else 20
                val additionalPenalty = minOf(consecutiveFailures * 5, 20)
                val totalPenalty = basePenalty + additionalPenalty

                // 扣分并限制在 0~100
                stats.healthScore = (stats.healthScore - totalPenalty).coerceIn(0, 100)
                stats.lastUpdateTime = System.currentTimeMillis()

                // The threshold check runs on every failure, so from the fifth onward each further
                // failure notifies the callbacks again, while the write lock is still held.
                val needsResort = stats.consecutiveFailures >= 5 // 连续5次失败

                AppHelper.logDebug("Dns_Config", "IP请求失败: $host, 新健康度: ${stats.healthScore}, " +
                        "失败次数: ${stats.consecutiveFailures}")

                // 连续失败达到阈值时通知所有回调
                if (needsResort) {
                    for ((_, callback) in IPSelector.domainCallbacks) {
                        callback.invoke(host, true)
                    }
                }
            }
        }
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        recordEvent(call, "connect_start")
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        val protocol = connection.protocol().toString()
        RequestRegistry.getOrCreateRequest(call.request().hashCode().toString())
        // Plain HTTP connections have no handshake, so tls stays unset for them.
        connection.handshake()?.let { handshake ->
            val tlsVersion = handshake.tlsVersion.javaName
            RequestRegistry.getOrCreateRequest(call.request().hashCode().toString()).tls = tlsVersion
            // 记录TLS版本
        }

        // The route's socket address is the peer actually connected to, which becomes ipAddr in
        // the report.
        val ip = connection.route().socketAddress.address.hostAddress
        if (ip != null) {
            RequestRegistry.getOrCreateRequest(call.request().hashCode().toString()).ip = ip
        }
        recordEvent(call, "connection_acquired")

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
        // The body is masked like credential headers and is not read. No body logs an empty
        // string.
        val bodyStr = if (request.body != null) "██" else ""
        recordLog("requestUrl", call.request().url.toString(), call)
        val headers = request.headers
        val correctHeaders = headersToJson(headers)
        recordLog("requestHeader", correctHeaders, call)
        recordLog("requestMethod", request.method, call)
        recordLog("requestBody", bodyStr, call)
        val traceParent = request.headers.get("traceparent")
        // This takes traceparent from the request as sent, which can differ from call.request() if
        // interceptors added the header.
        RequestRegistry.getOrCreateRequest(call.request().hashCode().toString()).traceparent = traceParent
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
        // 首包时间
        fpTime = response.receivedResponseAtMillis - response.sentRequestAtMillis
        val httpStatus = response.code
        RequestRegistry.getOrCreateRequest(call.request().hashCode().toString()).httpStatus = httpStatus
        // Null when the response lacks the "simple-traceid" header.
        val serverTraceId = response.headers.get("simple-traceid")
        RequestRegistry.getOrCreateRequest(call.request().hashCode().toString()).serverTraceId = serverTraceId


        val headers = response.headers
        val correctHeaders = headersToJson(headers)
        recordLog("responseHeader", correctHeaders, call)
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

    /**
     * The four credential headers are masked whatever their case. Repeated names keep only their
     * last value, because JSONObject.put overwrites: two Accept headers leave the second.
     */
    private fun headersToJson(headers: Headers): String {
        val headersJson = JSONObject()
        for (i in 0 until headers.size) {
            val name = headers.name(i)
            val redacted = name.equals("Authorization", ignoreCase = true) ||
                    name.equals("Proxy-Authorization", ignoreCase = true) ||
                    name.equals("Cookie", ignoreCase = true) ||
                    name.equals("Set-Cookie", ignoreCase = true)
            headersJson.put(name, if (redacted) "██" else headers.value(i))
        }
        return headersJson.toString()
    }

    companion object {
        /**
         * Stores elapsedRealtime milliseconds; a repeated event name, such as connect_start on a
         * retry to another route, overwrites the earlier time.
         */
        fun recordEvent(call: Call, eventName: String) {
            val eventTime = SystemClock.elapsedRealtime()
            val timings = RequestRegistry.getOrCreateRequest(call.request().hashCode().toString()).timings
            timings[eventName] = eventTime
        }

        /**
         * Same overwrite rule: a second "error" entry replaces the first.
         */
        fun recordLog(key: String, value: String, call: Call) {
            val logs = RequestRegistry.getOrCreateRequest(call.request().hashCode().toString()).logs
            logs[key] = value
        }


    }
}
