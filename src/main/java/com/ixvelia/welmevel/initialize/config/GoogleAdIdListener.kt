package com.ixvelia.welmevel.initialize.config

import com.adjust.sdk.OnAdidReadListener
import service.ConfigService

/** 设备的 ADID 已被检索。 */
internal class GoogleAdIdListener: OnAdidReadListener{
    override fun onAdidRead(adid: String?) {
        // A null adid stores nothing, and any earlier "google_ad_id" value is kept.
        if (adid != null) {
            lookupService(ConfigService::class.java)?.put("google_ad_id", adid)
        }
    }
}
