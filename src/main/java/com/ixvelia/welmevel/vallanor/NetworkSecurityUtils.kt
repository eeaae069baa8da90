/*
 * Runs DNS checks on the IO dispatcher and folds them into one boolean plus a readable message.
 * The checks are whether the system resolvers appear in a fixed list, whether two well-known
 * domains resolve to any of their expected addresses, and whether a made-up name resolves at all.
 * Any single positive check marks the result. Exceptions inside a check set that check's own
 * value; an exception outside the checks turns into an ErrorResult.
 */
package com.ixvelia.welmevel.vallanor

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.InetAddress
import java.net.UnknownHostException

object NetworkSecurityUtils {

    /**
     * Public resolver addresses that the system DNS servers are compared against as exact strings.
     */
    private val dnsServers = listOf(
        "8.8.8.8", "8.8.4.4",  // Google
        "1.1.1.1", "1.0.0.1",  // Cloudflare
        "223.5.5.5", "223.6.6.6"  // AliDNS
    )
    /**
     * Whether domain resolves only to addresses outside expectedIps, that is the resolver answers
     * with addresses of its own. A domain that does not resolve counts as not hijacked. The
     * expected addresses are only compared, never contacted.
     */
    private fun isDnsHijacked(domain: String, expectedIps: List<String>): Boolean = try {
        InetAddress.getAllByName(domain).none { expectedIps.contains(it.hostAddress) }
    } catch (e: Exception) {
        false
    }

    /**
     * The four checks run one after another. Each domain lookup blocks, which is why the work runs
     * under Dispatchers.IO.
     */
    suspend fun checkDnsSecurity(context: Context): VallaNorBase = try {
        withContext(Dispatchers.IO) {
            // 1. 检测系统DNS是否在可信列表中
            val currentDnsNotTrusted = try {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork
                if (activeNetwork != null) {
                    val linkProperties = connectivityManager.getLinkProperties(activeNetwork)
                    val dnsServers = linkProperties?.dnsServers
                    if (dnsServers != null && dnsServers.isNotEmpty()) {
                        dnsServers.any { dnsServer ->
                            val dnsAddress = dnsServer.hostAddress
                            Log.d("NetworkSecurity", "Current DNS: $dnsAddress")
                            // The qualifier picks the object's list, since the local dnsServers
                            // shadows it.
                            !this@NetworkSecurityUtils.dnsServers.contains(dnsAddress)
                        }
                    } else false
                } else false
            } catch (e: Exception) {
                Log.e("NetworkSecurity", "DNS服务器检测失败: ${e.message}")
                true
            }
            
            // 2. 检测特定域名解析
            val baiduHijacked = isDnsHijacked("baidu.com", listOf("39.156.66.10", "110.242.68.66"))
            val qqHijacked = isDnsHijacked("qq.com", listOf("125.39.240.113", "58.250.137.36"))

            // 3. NXDOMAIN劫持检测
            val nxdomainHijacked = try {
                InetAddress.getByName("thisshouldnotexist123456789.com")
                Log.w("NetworkSecurity", "NXDOMAIN劫持检测到虚假IP")
                true
            } catch (e: UnknownHostException) {
                false
            } catch (e: Exception) {
                true
            }

            // 综合判断
            val isHijacked = currentDnsNotTrusted || baiduHijacked || qqHijacked || nxdomainHijacked
            
            // 汇总检测到的问题
            val domainInfo = mutableListOf<String>()
            if (currentDnsNotTrusted) domainInfo.add("非可信DNS服务器")
            if (baiduHijacked) domainInfo.add("百度域名解析异常")
            if (qqHijacked) domainInfo.add("腾讯域名解析异常")
            if (nxdomainHijacked) domainInfo.add("NXDOMAIN劫持")
            
            val message = if (domainInfo.isEmpty()) "网络连接安全" else "检测到潜在问题: ${domainInfo.joinToString(", ")}"
            
            SuccessResult(
              isHijacked,
                message
            )
        }
    } catch (e: Exception) {
        ErrorResult(e.message ?: "Unknown error")
    }


}
