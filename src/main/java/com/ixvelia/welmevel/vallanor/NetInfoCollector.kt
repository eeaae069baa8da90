/*
 * Assembles three report entities for network diagnostics: device and app details, the cached
 * location, and the user's network state. Each builder returns a fresh entity filled inside apply
 * and keeps no state between calls, so the builders can run in any order. buildUserNetInfo reads
 * network interfaces and the ConnectivityManager directly. It asks for the active network twice:
 * once for the DNS list, and again in checkAndGetDnsStatus, which picks a localized status string.
 */
package com.ixvelia.welmevel.vallanor

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.welmevel.vallanor.entity.BasicInfo
import com.ixvelia.welmevel.vallanor.entity.LocationInfo
import com.ixvelia.welmevel.vallanor.entity.UserNetInfo
import com.ixvelia.location.LocationCache
import com.ixvelia.utils.AndroidUtils
import resource.ResourceUtils
import service.LoginService
import java.net.Inet6Address
import java.net.InetAddress
import java.util.ServiceLoader
import java.util.UUID

object NetInfoCollector {

    /**
     * bid is a new random UUID on each call, so two calls never share one.
     */
    fun buildBasicInfo(context: Context): BasicInfo {
        return BasicInfo().apply {
            versionName = AppContextHolder.versionName()
            systemCode = Build.VERSION.RELEASE
            deviceModel = AndroidUtils.getModel()
            deviceBrand = Build.BRAND
            deviceManufacturer = AndroidUtils.getManufacturer()
            deviceId = AndroidUtils.getUniqueId(context)
            cpuType = Build.CPU_ABI
            currentTime = NetUtils.currentTimestamp()
            // The default class loader is tried first; LoginService's own loader is the fallback.
            // A failure in either is logged and leaves memberId null.
            val loginService = try {
                ServiceLoader.load(LoginService::class.java).firstOrNull()
                    ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // With no service found the safe call yields null, so memberId stays null.
            memberId = (loginService as LoginInterfaceImpl?)?.getMemberId()
            bid = UUID.randomUUID().toString()
        }
    }

    fun buildLocationInfo(): LocationInfo {
        return LocationInfo().apply {
            // When the cache returns null, all four fields keep the defaults LocationInfo gives
            // them.
            val locationInfo = LocationCache.getLocationInfo(true)
            if (locationInfo != null) {
                city = locationInfo.city
                province = locationInfo.province
                country = locationInfo.country
                // Latitude then longitude, joined by a comma with no space, for example
                // "31.2,121.5".
                location = "${locationInfo.latitude},${locationInfo.longitude}"
            }
        }
    }

    fun buildUserNetInfo(context: Context, ip: String): UserNetInfo {
        return UserNetInfo().apply {
            netType = NetUtils.getNetworkType(context)

            // 内网 IP
            var localIp = "127.0.0.1"
            try {
                search@ for (en in java.net.NetworkInterface.getNetworkInterfaces()) {
                    val intf = en as java.net.NetworkInterface
                    for (addr in java.util.Collections.list(intf.inetAddresses)) {
                        if (!addr.isLoopbackAddress && addr is java.net.Inet4Address) {
                            localIp = addr.hostAddress
                            break@search
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            netIp = localIp

            val dnsList = java.util.ArrayList<String>()
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            // DNS servers are read only when the active network reports it is connected; otherwise
            // dnsList ends up empty.
            if (activeNetwork != null && activeNetwork.isConnected) {
                val linkProperties = connectivityManager.getLinkProperties(connectivityManager.activeNetwork)
                linkProperties?.dnsServers?.forEach { dnsList.add(it.hostAddress) }
            }
            val sb = java.lang.StringBuilder()
            for (i in dnsList.indices) {
                sb.append(dnsList[i])
                if (i != dnsList.size - 1) {
                    sb.append(", ")
                }
            }
            this.dnsList = sb.toString()
            // The status is worked out again from the active network, without the isConnected
            // check used above.
            dnsStatus = checkAndGetDnsStatus(context)

            // Always the empty string here.
            operator = ""

            var  ipv6 = false
            // Any exception while listing interfaces counts as no IPv6.
            ipv6 = try {
                // True when any interface holds a global (non-loopback, non-link-local) IPv6 address.
                java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces()).any { intf ->
                    java.util.Collections.list(intf.inetAddresses).any { addr ->
                        addr is Inet6Address && !addr.isLoopbackAddress && !addr.isLinkLocalAddress
                    }
                }
            } catch (e: Exception) {
                false
            }
            isIpv6 = ipv6

            // Reads JVM system properties, not Android's per-network proxy settings.
            val proxyHost = System.getProperty("http.proxyHost")
            val proxyPort = System.getProperty("http.proxyPort")
            // "None" when the host is null or empty; otherwise "host:port".
            proxyServer = if (TextUtils.isEmpty(proxyHost)) {
                "None"
            } else {
                "$proxyHost:$proxyPort"
            }

            // The caller supplies the public IP; an empty or null value becomes "None".
            this.exitIp =
                if (TextUtils.isEmpty(ip)) "None" else ip
        }
    }

    /**
     * Returns the "normal" string when the active network lists at least one DNS server with a
     * non-null address. It returns the "error" string when there is no service, no network, no
     * link properties or no servers.
     */
    private fun checkAndGetDnsStatus(context: Context): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val network = cm?.activeNetwork
        val dnsServers = if (cm != null && network != null) {
            cm.getLinkProperties(network)
                ?.dnsServers
                ?.mapNotNull { it.hostAddress }
        } else null

        return if (!dnsServers.isNullOrEmpty()) {
            ResourceUtils.getString(R.string.app_70001_netDetector_normal)
        } else {
            ResourceUtils.getString(R.string.app_70001_netDetector_error)
        }
    }
}
