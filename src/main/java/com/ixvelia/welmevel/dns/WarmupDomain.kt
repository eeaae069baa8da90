/*
 * Resolves a host ahead of use and discards the result; exceptions are logged, not thrown.
 */
package com.ixvelia.welmevel.dns

import android.util.Log
import app.bridge2.AppHelper
import com.ixvelia.welmevel.dns.IPSelector.resolveDomain

/**
 * 域名预热：提前解析域名
 */
suspend fun warmupDomain(host: String) {
    try {
        AppHelper.logDebug("Dns_Config", "开始预热域名: $host")
        resolveDomain(host)
        AppHelper.logDebug("Dns_Config", "域名预热成功: $host")
    } catch (e: Exception) {
        Log.e("Dns_Config", "域名预热失败: $host", e)
    }
}
