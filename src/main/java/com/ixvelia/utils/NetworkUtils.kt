package com.ixvelia.utils

import java.net.Inet4Address
import java.net.NetworkInterface

object NetworkUtils {
    private val LINE_SEP: String = System.getProperty("line.separator")
    fun getLocalIpAddress(): String {
        try {
            var enI = NetworkInterface.getNetworkInterfaces()
            while (enI.hasMoreElements()) {
                val nI = enI.nextElement()
                var enA = nI.inetAddresses
                while (enA.hasMoreElements()) {
                    val iAddress = enA.nextElement()
                    if (!iAddress.isLoopbackAddress && iAddress is Inet4Address) {
                        return iAddress.hostAddress
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "127.0.0.1"
    }
}
