/*
 * Serves as OkHttp's Dns, picking one of two paths by strategy. Strategy 0 resolves through
 * IPSelector, so addresses come back ordered by health score, and falls back to the system
 * resolver on an empty result, on addresses that all fail to parse, or on any exception. Every
 * other strategy calls MsdkDnsResolver directly without sorting and uses the system resolver when
 * the list is empty or any entry fails to parse.
 */
package com.ixvelia.welmevel.dns

import android.util.Log
import app.bridge2.AppHelper
import kotlinx.coroutines.runBlocking
import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException
import kotlin.coroutines.EmptyCoroutineContext

// 自定义 OkHttp DNS Resolver
class SmartOkHttpDns(private val strategy: Int) : Dns {
    override fun lookup(hostname: String): List<InetAddress> {
        // 根据选择的策略调用不同的解析函数
        return when (strategy) {
            0 -> {
                AppHelper.logDebug("Dns_Config", "lookup hostname: $hostname")
                try {
                    // runBlocking holds OkHttp's calling thread until the IO-dispatched resolution
                    // finishes.
                    val ips = runBlocking(EmptyCoroutineContext) { IPSelector.resolveDomain(hostname) }
                    if (ips.isEmpty()) {
                        AppHelper.logDebug("Dns_Config", "没有解析到IP，使用系统DNS: $hostname")
                        Dns.SYSTEM.lookup(hostname)
                    } else {
                        val addresses = ArrayList<InetAddress>()
                        for (ip in ips) {
                            try {
                                val address = InetAddress.getByName(ip)
                                addresses.add(address)
                                AppHelper.logDebug("Dns_Config", "解析成功: $ip")
                            } catch (e: UnknownHostException) {
                                // An unparseable entry is skipped; the remaining addresses are
                                // still returned.
                                AppHelper.logDebug("Dns_Config", "无效IP: $ip$e")
                            }
                        }
                        if (addresses.isEmpty()) {
                            Log.w("Dns_Config", "所有IP无效，使用系统DNS: $hostname")
                            Dns.SYSTEM.lookup(hostname)
                        } else {
                            addresses
                        }
                    }
                } catch (e: Exception) {
                    AppHelper.logDebug("Dns_Config", "DNS解析失败: $hostname$e")
                    // This also catches failures from the system lookups above, so a failing
                    // system lookup is tried once more here.
                    Dns.SYSTEM.lookup(hostname)
                }
            }
            else -> {
                // No catch surrounds this call, so an exception rethrown by the cache refresh
                // propagates out of lookup.
                val ips = MsdkDnsResolver.resolveIps(hostname)
                val hostInfo = "lookup：$hostname: $ips"
                AppHelper.logDebug("Dns_Config", hostInfo)
                if (ips.isNotEmpty()) {
                    val addresses = ArrayList<InetAddress>(ips.size)
                    for (ip in ips) {
                        try {
                            addresses.add(InetAddress.getByName(ip))
                        } catch (e: Exception) {
                            // One bad entry discards all addresses already collected.
                            return Dns.SYSTEM.lookup(hostname)
                        }
                    }
                    addresses
                } else {
                    Dns.SYSTEM.lookup(hostname)
                }
            }
        }
    }
}
