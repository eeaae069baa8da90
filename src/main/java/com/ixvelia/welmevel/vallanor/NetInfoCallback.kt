package com.ixvelia.welmevel.vallanor

import resource.ResourceUtils as StringLookup

/**
 * Receives a value, builds the network-type and proxy text for display, and stores userNetInfo on
 * the activity.
 */
class NetInfoCallback(private val activity: VallaNorActivity) :
    (String) -> Unit {
    override fun invoke(newValue: String) {
        val userNetInfo = NetInfoCollector.buildUserNetInfo(activity, newValue)
        val netInfoText = StringBuilder()
            .append(StringLookup.getString(R.string.app_70001_netDetector_net_type, activity))
            .append(" : ").append(userNetInfo.netType).append("\n")
            .append(StringLookup.getString(R.string.app_70001_netDetector_net_proxy_service, activity))
            .append(" : ").append(userNetInfo.proxyServer)
        activity.runOnUiThread(
            androidx.window.embedding.d(15, activity, netInfoText)
        )
        // This ends up in the report only if it runs before setDetectionResult() sends it.
        val diagnosisResult = activity.diagnosisResult
        diagnosisResult.userNetInfo = userNetInfo

    }

}
