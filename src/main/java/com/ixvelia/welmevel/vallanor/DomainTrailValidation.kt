package com.ixvelia.welmevel.vallanor

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.UnknownHostException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DomainTrail {

    /**
     * Runs on Dispatchers.IO because the DNS lookup and socket connect block. Checks stop at the
     * first failing stage: DNS, then port, then the optional HTTP probe.
     */
    suspend fun validateDomain(
        domain: String,
        port: Int,
        timeoutMs: Int,
        checkHttp: Boolean
    ): DomainValidationResult = withContext(Dispatchers.IO) {
        try {
            // An unknown host becomes an empty list, so it is reported as a DNS failure instead of
            // reaching the outer catch.
            val ips = try {
                InetAddress.getAllByName(domain).map { it.hostAddress }.distinct()
            } catch (e: UnknownHostException) {
                emptyList()
            }

            if (ips.isEmpty()) {
                return@withContext DomainValidationResult(
                    dnsResolved = false,
                    portOpen = false,
                    httpValid = false,
                    ipAddress = "",
                    errorMessage = "DNS解析失败"
                )
            }

            // Connects by name, not by the resolved ips. The socket is closed on success and
            // failure, and a timeout counts as a closed port.
            val portOpen = try {
                val socket = Socket()
                socket.use {
                    it.connect(InetSocketAddress(domain, port), timeoutMs)
                    it.isConnected
                }
            } catch (e: Exception) {
                false
            }

            if (!portOpen) {
                return@withContext DomainValidationResult(
                    dnsResolved = true,
                    portOpen = false,
                    httpValid = false,
                    ipAddress = ips.toString(),
                    errorMessage = "无法连接端口 $port"
                )
            }

            // With checkHttp false, httpValid is true, so errorMessage stays null.
            val httpValid = if (checkHttp) {
                DomainSpeedProbe.isSpeedServerReachable()
            } else {
                true
            }

            return@withContext DomainValidationResult(
                dnsResolved = true,
                portOpen = true,
                httpValid = httpValid,
                ipAddress = ips.toString(),
                errorMessage = if (!httpValid) "HTTP验证失败" else null
            )
        } catch (e: Exception) {
            return@withContext DomainValidationResult(
                dnsResolved = false,
                portOpen = false,
                httpValid = false,
                ipAddress = "",
                errorMessage = e.message ?: "未知错误"
            )
        }
    }
}
