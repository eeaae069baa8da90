/*
 * Implements RiskControl's IP and ad-ID lookups, finding the connectivity probe through
 * lookupService; a missing probe counts as not connected. Both ad-ID paths store their result
 * under "google_ad_id" in ConfigService.
 */
package com.ixvelia.welmevel.initialize.config

import com.adjust.sdk.Adjust
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.ip.IPManager
import service.ConfigService
import service.RiskControl
import app.guide.ConnectivityProbe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

internal class RiskControlImpl : RiskControl {

    /** 获取IP地址 */
    override fun fetchIp(callback: (String) -> Unit) {
        // While the probe reports connected, the callback gets an empty string at once instead of
        // a call to IPManager.
        if (lookupService(ConnectivityProbe::class.java)?.isConnected ?: false) {
            callback.invoke("")
        } else {
            IPManager.getInstance().getIp(StringCallbackAdapter(callback))
        }
    }

    /** 获取谷歌广告ID */
    override fun getGoogleAdId() {
        if (lookupService(ConnectivityProbe::class.java)?.isConnected ?: false) return
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A TimeoutCancellationException from withTimeout is an Exception, so it also
                // reaches the catch and the ADID fallback.
                withTimeout(2000) {
                    Adjust.getGoogleAdId(AppContextHolder.context()) {
                        if (it != null) {
                            lookupService(ConfigService::class.java)?.put("google_ad_id", it)
                        } else {
                            Adjust.getAdid(GoogleAdIdListener())
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Adjust.getAdid(GoogleAdIdListener())
            }
        }
    }
}
