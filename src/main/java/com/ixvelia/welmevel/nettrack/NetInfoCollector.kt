/*
 * Gathers device, app, network and location details for network-monitoring reports. fillNetInfo
 * writes them as key/value pairs into a JSONObject supplied by the caller. It finds optional
 * ConnectivityProbe and LoginService implementations through ServiceLoader and gets the app
 * context from AppContextHolder. getDnsServers2 and getLocalIpAddress return the active network's
 * DNS servers and a local IPv4 address as strings. When the probe reports airplane mode, the
 * model, device id and local IP come back empty.
 */
package com.ixvelia.welmevel.nettrack

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.location.LocationHelper
import com.ixvelia.utils.AndroidUtils
import app.guide.ConnectivityProbe
import java.net.Inet4Address
import java.net.NetworkInterface
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.ServiceLoader
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject
import service.LoginService

/**
 * 收集设备信息的工具类
 */
object NetInfoCollector {

    private val flag = AtomicInteger(0)

    const val DEFAULT = 0

    /**
     * 填充设备、版本等信息
     */
    fun fillNetInfo(data: JSONObject) {
        // Only the first ServiceLoader provider is used; with none registered the probe is null
        // and airplane mode counts as false.
        val AIR_PLANE_CHECK_PATTERN = ServiceLoader.load(ConnectivityProbe::class.java).firstOrNull()
        val isAirPlaneMode: Boolean = AIR_PLANE_CHECK_PATTERN?.isAirplaneMode() == true

        // Without a LoginService provider, or with a null memberId, uid is written as an empty
        // string.
        val service = ServiceLoader.load(LoginService::class.java).firstOrNull()
        var memberId: String? = null
        if (service != null) {
            memberId = service.memberId
        }
        data.put("uid", memberId ?: "")
        val type = if (AppContextHolder.isDebug()) "debug" else "release"
        // The build type is appended to the version name, e.g. version name 2.1.0 in a release
        // build gives "2.1.0_release".
        data.put("version", AppContextHolder.getVersionName() + "_" + type)
        data.put("os", "1")

        data.put("sys", Build.VERSION.RELEASE)

        // 厂家_型号 airplane 的时候为空
        // 获取品牌
        val brand = Build.BRAND

        // Outside airplane mode the value is brand, underscore, model, e.g. "Brand_Model".
        val model = if (isAirPlaneMode) {
            ""
        } else {
            brand + "_" + AndroidUtils.getModel()
        }

        data.put("model", model)

        var deviceid : String = ""

        // 获取network类型
        val context: Context? = AppContextHolder.getContext()
        // With no context, neither deviceid nor net is written to the JSON.
        if (context != null) {
            if(!isAirPlaneMode){
                deviceid = AndroidUtils.getUniqueId(context)
            }

            data.put("deviceid", deviceid)

            // Stays "unreachable" when there is no active network or its capabilities are null.
            var network = "unreachable"
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // 获取当前活动的网络连接
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)

            // Wi-Fi is checked before cellular, so a network that reports both transports is
            // recorded as wifi.
            if (capabilities != null) {
                // 判断网络类型
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    network = "wifi"
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    // 移动数据网络
                    val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    // Without READ_PHONE_STATE, a cellular network keeps the value "unreachable"
                    // instead of getting a generation label.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        val networkType = telephonyManager.getDataNetworkType()
                        // Each listed radio type maps to a 2G, 3G, 4G or 5G label; any other type,
                        // including an unknown one, becomes "wwan".
                        network = when (networkType) {
                            TelephonyManager.NETWORK_TYPE_LTE -> "4G"
                            TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD -> "3G"
                            TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_1xRTT -> "2G"
                            TelephonyManager.NETWORK_TYPE_NR -> "5G"
                            else -> "wwan"
                        }
                    }
                } else {
                    // A transport that is neither Wi-Fi nor cellular, such as Ethernet, is
                    // reported as "unknown".
                    network = "unknown"
                }
            }
            data.put("net", network)
        }
        data.put("plat","sampleapp")


        // 申请的项目
        data.put("project", "sampleapp")
        data.put("type","reqmonitor")
        // SimpleDateFormat is given no locale or time zone, so intotime uses the device defaults.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val nowTime = Date()
        val dateFormat = sdf.format(nowTime)
        data.put("intotime",dateFormat)

        // 获取城市和经纬度
        val locationInfo = LocationHelper.getLocationInfo(true)
        // The location fields are written only when LocationHelper returns data; location is
        // written as "latitude,longitude".
        if (locationInfo!=null){
            data.put("city",locationInfo.city)
            data.put("province",locationInfo.province)
            data.put("country",locationInfo.country)
            data.put("location", locationInfo.latitude.toString() + "," + locationInfo.longitude.toString())
        }


        // 每次调用生成一个新的 bid
        data.put("bid",UUID.randomUUID().toString())
    }



    /**
     * Returns the active network's DNS server addresses joined by ", ", so two servers A and B
     * give "A, B". Returns an empty string when no network is connected or its link properties are
     * null.
     */
    fun getDnsServers2(context: Context): String {
        val dnsNames: MutableList<String> = ArrayList()
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo confirms the connection before the DNS list is read from the link
        // properties of activeNetwork.
        val activeNetwork = cm.activeNetworkInfo
        if (activeNetwork != null && activeNetwork.isConnected) {
            val lp = cm.getLinkProperties(cm.activeNetwork)
            if (lp != null) {
                for (inetAddr in lp.dnsServers) {
                    // A server with a null host address still takes a slot as an empty entry, so a
                    // separator is still written next to it.
                    dnsNames.add(inetAddr.hostAddress ?: "")
                }
            }
        }
        val dnsOrderStr = StringBuilder()
        for (i in dnsNames.indices) {
            dnsOrderStr.append(dnsNames[i])
            // No separator follows the last entry, so there is no trailing comma.
            if (i != dnsNames.size - 1) {
                dnsOrderStr.append(", ")
            }
        }
        return dnsOrderStr.toString()
    }


    fun getLocalIpAddress():String{

        var clientIpAddr =""

        val connectivityProbe = ServiceLoader.load(ConnectivityProbe::class.java).firstOrNull()
        val isAirPlaneMode: Boolean =  connectivityProbe?.isAirplaneMode() == true
        if(isAirPlaneMode){
             clientIpAddr =""
            return clientIpAddr
        }

        try {
            // Interface enumeration order decides which address is returned when several
            // interfaces have IPv4 addresses.
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                val addresses = networkInterface.inetAddresses
                while (addresses.hasMoreElements()) {
                    val address = addresses.nextElement()
                    // IPv6 addresses are skipped, so an IPv6-only device falls through to the
                    // loopback fallback.
                    if (!address.isLoopbackAddress && address is Inet4Address) {
                        // 这里就是获取到的ipv4的地址
                        clientIpAddr = address.hostAddress ?:""
                        return clientIpAddr
                    }
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }

        return "127.0.0.1"
}



}
