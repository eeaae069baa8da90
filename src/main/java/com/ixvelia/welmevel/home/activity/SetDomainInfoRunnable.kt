package com.ixvelia.welmevel.home.activity

import com.ixvelia.welmevel.vallanor.R
import com.ixvelia.welmevel.vallanor.VallaNorActivity
import resource.ResourceUtils

/**
 * Shows the outcome of the domain check on the diagnosis screen (run on the UI thread): whether
 * the host's name resolved (DNS line) and whether the service answered (service line).
 */
class SetDomainInfoRunnable(
    private val activity: VallaNorActivity,
    private val dnsResolved: Boolean,
    private val serviceReachable: Boolean,
    private val kind: Int
) : Runnable {
    override fun run() {
        activity.binding.tvInfoDnsStatus.text = status(dnsResolved)
        activity.binding.tvInfoServiceStatus.text = status(serviceReachable)
    }

    private fun status(ok: Boolean): String = ResourceUtils.getString(
        if (ok) R.string.app_70001_netDetector_normal else R.string.app_70001_netDetector_net_unReachable,
        activity
    )
}
