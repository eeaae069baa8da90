/*
 * Checks a host in stages (DNS lookup, TCP connect, optional HTTP check) and returns a
 * DomainValidationResult whose flags show how far it got; a failed stage returns at once, leaving
 * later flags false.
 */
package com.ixvelia.welmevel.vallanor

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.UnknownHostException

public suspend fun validateDomain(
    domain: String,
    port: Int,
    timeoutMs: Int,
    checkHttp: Boolean
): DomainTrail.DomainValidationResult {
    try {
        // An unknown host gives an empty list rather than an exception, which leads to the
        // DNS-failure result.
        val ips = try {
            InetAddress.getAllByName(domain).map { it.hostAddress }
        } catch (e: UnknownHostException) {
            emptyList()
        }

        if (ips.isEmpty()) {
            return DomainTrail.DomainValidationResult(
                isDNSResolved = false, isPortConnected = false, isHttpValid = false, resolvedIps = "", errorMessage = "DNS解析失败"
            )
        }

        var isPortConnected = false
        try {
            // InetSocketAddress resolves the name again; a timeout or refused connection is
            // swallowed and leaves the flag false.
            isPortConnected = Socket().use { socket ->
                socket.connect(InetSocketAddress(domain, port), timeoutMs)
                socket.isConnected
            }
        } catch (ignored: Exception) {
        }

        if (!isPortConnected) {
            return DomainTrail.DomainValidationResult(
                isDNSResolved = true, isPortConnected = false, isHttpValid = false, resolvedIps = ips.toString(), errorMessage = "无法连接端口 $port"
            )
        }

        // With checkHttp false the HTTP stage counts as passed.
        val isHttpValid = if (checkHttp) DomainTrail.pingSpeedServer() else true

        return DomainTrail.DomainValidationResult(
            isDNSResolved = true,
            isPortConnected = true,
            isHttpValid = isHttpValid,
            resolvedIps = ips.toString(),
            errorMessage = if (!isHttpValid) "HTTP验证失败" else null
        )

    } catch (e: Exception) {
        // Any other exception, including one from pingSpeedServer, reports every flag false even
        // if DNS succeeded.
        return DomainTrail.DomainValidationResult(
            isDNSResolved = false,
            isPortConnected = false,
            isHttpValid = false,
            resolvedIps = "",
            errorMessage = e.message ?: "未知错误"
        )
    }
}
