/*
 * Publishes the result of a two-part network check, one flag for the service lookup and one for
 * the connection, in one of two ways chosen by mode. Mode 0 writes one combined availability value
 * into a boolean reference passed as target. Any other mode treats target as the detection
 * activity and fills its two info rows with localized labels and a normal or error status. Being a
 * Runnable, it carries both flags to wherever run is executed, and reads them only inside run.
 */
package com.ixvelia.welmevel.home.activity

import com.ixvelia.welmevel.design.R as DesignResources
import com.ixvelia.welmevel.vallanor.VallaNorActivity
import com.ixvelia.welmevel.vallanor.R
import kotlin.jvm.internal.Ref
import util.AppUtils

/**
 * target must match mode: a Ref.BooleanRef for 0 and a VallaNorActivity for any other value.
 * Otherwise the cast in run throws ClassCastException.
 */
class DetectionResultRunnable(
    val mode: Int, val target: Any?, val DNSNormal: Boolean, val ConnectionNormal: Boolean
) : Runnable {

    override fun run() {
        // Mode 0 stores the availability into a shared flag, any other mode updates the detection screen
        when (mode) {
            0 -> {
                val isAvailable = target as Ref.BooleanRef
                // Same as DNSNormal || ConnectionNormal, so one passing check is enough: DNS false
                // and connection true stores true, and only both false stores false.
                isAvailable.element = if (DNSNormal) true else ConnectionNormal
            }
            else -> {
                // Any non-zero mode needs a VallaNorActivity target. It changes views, so it
                // has to run on the UI thread.
                val activity = target as VallaNorActivity
                activity.binding.apply {
                    // Labels are rebuilt on each run with a trailing " : ". The status word itself
                    // goes into the separate status views set below.
                    tvInfoDns.text =
                        AppUtils.getLocalizedString(R.string.app_70001_netDetector_net_zalrorix_service, activity) + " : "
                    tvInfoService.text =
                        AppUtils.getLocalizedString(R.string.app_70001_netDetector_net_connection, activity) + " : "

                    // Each status view gets a matching text and color pair: normal in the theme
                    // color, or error in the warning red. The DNS row and the connection row are
                    // decided independently of each other.
                    if (DNSNormal) {
                        tvInfoDnsStatus.setText(
                            AppUtils.getLocalizedString(
                                R.string.app_70001_netDetector_normal, activity
                            )
                        )
                        tvInfoDnsStatus.setTextColor(
                            activity.resources.getColor(
                                DesignResources.color.design_theme, null
                            )
                        )
                    } else {
                        tvInfoDnsStatus.setText(
                            AppUtils.getLocalizedString(
                                R.string.app_70001_netDetector_error, activity
                            )
                        )
                        tvInfoDnsStatus.setTextColor(
                            activity.resources.getColor(
                                DesignResources.color.design_warning_red, null
                            )
                        )
                    }

                    if (ConnectionNormal) {
                        tvInfoServiceStatus.setText(
                            AppUtils.getLocalizedString(
                                R.string.app_70001_netDetector_normal, activity
                            )
                        )
                        tvInfoServiceStatus.setTextColor(
                            activity.resources.getColor(
                                DesignResources.color.design_theme, null
                            )
                        )
                    } else {
                        tvInfoServiceStatus.setText(
                            AppUtils.getLocalizedString(
                                R.string.app_70001_netDetector_error, activity
                            )
                        )
                        tvInfoServiceStatus.setTextColor(
                            activity.resources.getColor(
                                DesignResources.color.design_warning_red, null
                            )
                        )
                    }
                }
            }
        }
    }

}
