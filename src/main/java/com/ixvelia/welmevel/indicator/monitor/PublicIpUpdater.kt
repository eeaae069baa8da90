/*
 * Stores a non-blank IP in publicIp, while blank input such as "  " keeps the previous value.
 */
package com.ixvelia.welmevel.indicator.monitor

import app.request2.ClickEvent as MonitorInfo

internal object PublicIpUpdater : (String) -> Unit {
    override fun invoke(ip: String) {
        if (ip.isNotBlank()) {
            MonitorInfo.publicIp = ip
        }
    }
}
