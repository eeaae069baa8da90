/*
 * Builds three snapshot entities for a network diagnosis. BasicInfo combines the app version,
 * Build fields, ClickUtils device values and the member ID of the first LoginService found.
 * LocationInfo copies the result of LocationClients. UserNetInfo gathers the local IPv4 address,
 * DNS servers and status, IPv6 presence, the JVM proxy properties and the exit IP passed in by the
 * caller. Each call creates new objects, and the methods share no state.
 */
package com.ixvelia.welmevel.vallanor

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils
import app.CommonUtils
import app.login.LoginService
import app.util.AppUtils
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.welmevel.vallanor.entity.BasicInfo
import com.ixvelia.welmevel.vallanor.entity.LocationInfo
import com.ixvelia.welmevel.vallanor.entity.UserNetInfo
import com.ixvelia.location.LocationClients
import com.ixvelia.utils.ClickUtils
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.ServiceLoader
import java.util.UUID

/**
 * 网络信息收集模块
 */
object NetworkInfoCollector {
    /**
     * 获取基础信息
     */
    fun buildBasicInfo(context: Context): BasicInfo {
        val basicInfo = BasicInfo()

        // 版本名称
        val contextProvider = CommonUtils.contextProvider
        // A missing context provider gives an empty string instead of null.
        basicInfo.versionName = contextProvider?.getVersionName() ?: ""

        // 系统版本
        basicInfo.systemCode = Build.VERSION.RELEASE

        // 设备型号
        basicInfo.deviceModel = ClickUtils.getDeviceModel()

        // 设备品牌
        basicInfo.deviceBrand = Build.BRAND

        basicInfo.deviceManufacturer = ClickUtils.getDeviceManufacturer()

        basicInfo.deviceId = (ClickUtils.getDeviceId(context))

        // Records only the primary ABI reported by Build.
        basicInfo.cpuType = (Build.CPU_ABI)

        basicInfo.currentTime = (NetworkUtils.getCurrentTime())


        val contextProviders: ServiceLoader<LoginService> = ServiceLoader.load(LoginService::class.java)

        // Takes the first provider that ServiceLoader finds, or null when none is registered.
        val service: LoginService? = contextProviders.firstOrNull()

        // The nullable cast turns a missing service into a null memberId, but a service of any
        // other type throws ClassCastException.
        basicInfo.memberId = (service as LoginInterfaceImpl?)?.memberId
        // 设备标识
        basicInfo.bid = (UUID.randomUUID().toString())
        // bid is a fresh random UUID, so two calls never return the same value.
        return basicInfo
    }

    /**
     * 获取位置信息
     */
    fun buildLocationInfo(): LocationInfo {
        val locationInfo = LocationInfo()

        val systemEngine = LocationClients.instance
        // When the result is null, every LocationInfo field keeps its default. Otherwise location
        // is "latitude,longitude", for example "31.2,121.4".
        val locationEntity = systemEngine.getLocationInfo(true)
        locationEntity?.let {
            locationInfo.city = it.city
            locationInfo.province = it.province
            locationInfo.country = it.country
            locationInfo.location = "${it.latitude},${it.longitude}"
        }

        return locationInfo
    }

    /**
     * 获取用户网络信息
     */
    fun buildUserNetInfo(context: Context, ip: String): UserNetInfo {
        val userNetInfo = UserNetInfo()

        // 网络类型
        userNetInfo.netType = NetworkUtils.getNetworkType(context)
        var netIp = ""
        try {
            // Takes the first non-loopback IPv4 address in enumeration order. The inner break
            // leaves the address loop, and the check after it stops the interface loop.
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val intf = interfaces.nextElement()
                val enumIpAddr = intf.getInetAddresses()
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress = enumIpAddr.nextElement()
                    if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                        netIp = inetAddress.getHostAddress()
                        break
                    }
                }
                if (netIp.isNotEmpty()) break
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Used when no address was found or when enumeration threw.
        netIp = netIp.ifEmpty { "127.0.0.1" }

        userNetInfo.netIp = (netIp)
        val linkedList: MutableList<String> = ArrayList()
        val connectivityManager: ConnectivityManager? =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = connectivityManager!!.getActiveNetworkInfo()
        // DNS servers are listed only when the active network reports itself connected.
        if (info != null && info.isConnected()) {
            val activeNetwork = connectivityManager.getActiveNetwork()
            val linkProperties = connectivityManager.getLinkProperties(activeNetwork)
            linkProperties?.let {
                for (dns in it.dnsServers) {
                    linkedList.add(dns.getHostAddress())
                }
            }
        }

        val stringBuilder = java.lang.StringBuilder()
        var i = 0
        val size = linkedList.size
        while (i < size) {
            stringBuilder.append(linkedList[i])
            if (i != linkedList.size - 1) {
                stringBuilder.append(", ")
            }
            i++
        }

        userNetInfo.setDnsList((stringBuilder.toString()))
        // 当前网络能取到DNS服务器时视为DNS正常
        val dnsConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // This re-queries the active network without the connected check, so the status can be
        // normal even when the list above is empty.
        val currentDnsServers: List<String> = dnsConnectivityManager?.activeNetwork?.let { network ->
            dnsConnectivityManager.getLinkProperties(network)?.dnsServers?.mapNotNull { it.hostAddress }
        } ?: emptyList()
        userNetInfo.setDnsStatus(
            if(currentDnsServers.isNotEmpty()) AppUtils.getStringFromAppContext(R.string.app_70001_netDetector_normal) else AppUtils.getStringFromAppContext(
                R.string.app_70001_netDetector_error
            )
        )

        // 运营商
        userNetInfo.setOperator("")
        // 获取IPv6状态
        val isIpv6 = try {
            // Any failure to read the interfaces counts as not IPv6.
            NetworkInterface.getNetworkInterfaces()?.toList()?.any { intf ->
                intf.inetAddresses.toList().any { addr ->
                    addr is Inet6Address && !addr.isLoopbackAddress && !addr.isLinkLocalAddress
                }
            } ?: false
        } catch (e: Exception) {
            false
        }
        // True when any interface has an IPv6 address that is neither loopback nor link-local, so
        // fe80:: addresses alone give false.
        userNetInfo.setIpv6(isIpv6)
        val proxyHost = System.getProperty("http.proxyHost")
        val proxyPort = System.getProperty("http.proxyPort")
        var proxyServer = "None"
        // Uses the JVM proxy properties, not Android's per-network proxy settings. The value is
        // "None" when no host is set.
        if (!TextUtils.isEmpty(proxyHost)) {
            proxyServer = proxyHost + ":" + proxyPort
        }
        userNetInfo.setProxyServer(proxyServer)
        // A null or empty exit IP is reported as "None".
        userNetInfo.setExitIp(if(TextUtils.isEmpty(ip)) "None" else ip)

        return userNetInfo
    }
}
