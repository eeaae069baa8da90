/*
 * Checks whether a domain can be reached and gives one entry point to the domain probing helpers.
 * Most members of DomainTrail forward to DomainSpeedProbe or to the package-level sendRequest. The
 * four-argument validateDomain has the real logic: on the IO dispatcher it runs a DNS lookup, then
 * a TCP connect, then an optional HTTP check, and stops at the first stage that fails. Its result
 * flags show how far it got, and its error text names the stage that failed.
 */
package com.ixvelia.welmevel.vallanor

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.UnknownHostException

import com.ixvelia.welmevel.vallanor.entity.SpeedDomainEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import kotlinx.coroutines.withContext

object DomainTrail {

    /** The candidate domains (see DomainSpeedProbe.fetchDomainList). */
    fun fetchDomainList(listener: (ArrayList<SpeedDomainEntity>) -> Unit) = DomainSpeedProbe.fetchDomainList(listener)

    /** Checks the speed server's domain: DNS, port 80 and the HTTP probe (DomainSpeedProbe.checkDomain). */
    suspend fun validateDomain(): DomainValidationResult = DomainSpeedProbe.checkDomain()

    /** Requests every domain of domainList with the traced client (DomainSpeedProbe.testExtraUrls). */
    fun checkAllDomain(domainList: ArrayList<String>, listener: (ArrayList<SpeedDomainEntity>) -> Unit) =
        DomainSpeedProbe.testExtraUrls(domainList, listener)

    /** The shared client whose requests are traced (DomainSpeedProbe.getHttpClient). */
    fun getClient(): OkHttpClient = DomainSpeedProbe.getHttpClient()

    /** Whether the speed server answers (DomainSpeedProbe.isSpeedServerReachable). */
    fun pingSpeedServer(): Boolean = DomainSpeedProbe.isSpeedServerReachable()

    /**
     * Requests every URL concurrently with the shared client on an IO coroutine, then calls
     * callback once.
     */
    fun sendRequest(extraUrls: ArrayList<String>, callback: (Unit) -> Unit) {
        // The package-level function is named in full because an unqualified sendRequest here
        // would resolve to this member and call itself. Each call makes a new scope, so the
        // launched work is not cancelled along with any caller.
        CoroutineScope(Dispatchers.IO).launch { com.ixvelia.welmevel.vallanor.sendRequest(extraUrls, callback) }
    }

    suspend fun validateDomain(
        domain: String,
        port: Int,
        timeoutMs: Int,
        checkHttp: Boolean
    ): DomainValidationResult = withContext(Dispatchers.IO) {
        try {
            val ips = try {
                // distinct drops repeated addresses, so a host that returns the same address twice
                // lists it once.
                InetAddress.getAllByName(domain).map { it.hostAddress }.distinct()
            } catch (e: UnknownHostException) {
                // Only an unknown host is caught here; it becomes an empty list so the DNS-failure
                // result below handles it, while other errors reach the outer catch.
                emptyList()
            }

            if (ips.isEmpty()) {
                return@withContext DomainValidationResult(
                    dnsResolved = false,
                    tcpConnected = false,
                    httpValid = false,
                    ipAddresses = "",
                    error = "DNS解析失败"
                )
            }

            val portOpen = try {
                // use closes the socket whether connect succeeds or throws. A timeoutMs of 0 waits
                // without limit, as Socket.connect defines.
                val socket = Socket()
                socket.use {
                    // Connects by name rather than to one of the resolved ips, so the address is
                    // looked up again at this point.
                    it.connect(InetSocketAddress(domain, port), timeoutMs)
                    it.isConnected
                }
            } catch (e: Exception) {
                false
            }

            // ips.toString() gives the list form, such as [a, b] for two addresses, and the same
            // form is used in the success result.
            if (!portOpen) {
                return@withContext DomainValidationResult(
                    dnsResolved = true,
                    tcpConnected = false,
                    httpValid = false,
                    ipAddresses = ips.toString(),
                    error = "无法连接端口 $port"
                )
            }

            // With checkHttp false, the HTTP stage counts as passed. With checkHttp true, the
            // check goes to the speed server through isSpeedServerReachable rather than to domain
            // itself.
            val httpValid = if (checkHttp) {
                DomainSpeedProbe.isSpeedServerReachable()
            } else {
                true
            }

            return@withContext DomainValidationResult(
                dnsResolved = true,
                tcpConnected = true,
                httpValid = httpValid,
                ipAddresses = ips.toString(),
                error = if (!httpValid) "HTTP验证失败" else null
            )
        } catch (e: Exception) {
            // Any other failure, such as a SecurityException from the lookup, reports every stage
            // as failed. It uses the exception message, or a fixed text when there is none.
            return@withContext DomainValidationResult(
                dnsResolved = false,
                tcpConnected = false,
                httpValid = false,
                ipAddresses = "",
                error = e.message ?: "未知错误"
            )
        }
    }
}
