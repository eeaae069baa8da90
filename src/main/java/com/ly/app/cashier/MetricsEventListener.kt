/*
 * Records timing and connection details of one OkHttp call into the metrics record that the
 * registry's activeRequests holds under the request's String tag. Each callback looks the record
 * up afresh, writes the current wall-clock time (and sometimes connection facts) into its fields,
 * and does nothing when no record exists for the tag. For anything to be captured, the registry
 * must hold the entry before the call's events fire.
 */
package com.ly.app.cashier

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

class MetricsEventListener(
    private val registry: NetworkDiagnosticHandler,
    call: Call
) : EventListener() {
    /**
     * A missing or non-String tag becomes the empty string, which is then used as the lookup key
     * like any other.
     */
    private val tag = (call.request().tag() as? String).orEmpty()

    /**
     * This is a getter, not a stored value, so every callback reads the map again and sees records
     * added or removed during the call.
     */
    private val currentMetrics get() = registry.activeRequests[tag]

    override fun dnsStart(call: Call, domainName: String) {
        currentMetrics?.dnsStartTime = System.currentTimeMillis()
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        val now = System.currentTimeMillis()
        currentMetrics?.apply {
            dnsEndTime = now
            // An address with a null hostAddress becomes an empty string, so the list keeps one
            // entry per resolved address.
            resolvedIps = inetAddressList.map { it.hostAddress.orEmpty() }
        }
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        currentMetrics?.connectStartTime = System.currentTimeMillis()
    }

    override fun secureConnectStart(call: Call) {
        currentMetrics?.secureConnectStartTime = System.currentTimeMillis()
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        val now = System.currentTimeMillis()
        currentMetrics?.apply {
            secureConnectEndTime = now
            // Stays null when no handshake is passed.
            tlsVersion = handshake?.tlsVersion?.javaName
        }
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        val now = System.currentTimeMillis()
        currentMetrics?.apply {
            connectEndTime = now
            remoteIp = inetSocketAddress.address.hostAddress
            remotePort = inetSocketAddress.port
            // this.protocol is needed because the parameter shadows the record's field of the same
            // name.
            this.protocol = protocol?.toString()
        }
    }

    override fun requestHeadersStart(call: Call) {
        currentMetrics?.requestStartTime = System.currentTimeMillis()
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        currentMetrics?.requestEndTime = System.currentTimeMillis()
    }

    override fun responseHeadersStart(call: Call) {
        currentMetrics?.responseStartTime = System.currentTimeMillis()
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        currentMetrics?.responseEndTime = System.currentTimeMillis()
    }

    /**
     * Among these callbacks only this one sets endTime, so a call that succeeds leaves it unset
     * here.
     */
    override fun callFailed(call: Call, ioe: IOException) {
        currentMetrics?.apply {
            errorType = ioe::class.java.simpleName
            errorMessage = ioe.message
            endTime = System.currentTimeMillis()
        }
    }
}
