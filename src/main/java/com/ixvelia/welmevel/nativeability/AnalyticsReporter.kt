/*
 * Passes analytics event fields unchanged to DataReporter.nativeSend.
 */
package com.ixvelia.welmevel.nativeability

import com.ixvelia.datareporter.DataReporter

class AnalyticsReporter {

    fun sendEvent(
        type: Int,
        category: String,
        action: String,
        label: String,
        value: String
    ) {
        DataReporter.nativeSend(type, category, action, label, value)
    }
}
