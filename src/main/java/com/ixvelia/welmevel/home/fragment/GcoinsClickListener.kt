/*
 * Handles a tap on the home coin icon. It navigates to the configured coin jump URL and reports
 * the tap with the balance text that is on screen. It then hands the config, fragment and view to
 * IndicatorAspect as a click callback.
 */
package com.ixvelia.welmevel.home.fragment

import android.view.View
import com.ixvelia.welmevel.discount.dialog.CallbackReference
import com.ixvelia.welmevel.home.entity.PortalConfig
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import app.tracking.HomepageReporter

class GcoinsClickListener(
    val portalConfig: PortalConfig.PortalConfigBody,
    val fragment: GlobalHomeFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val config = portalConfig
        // jumpUrl is asserted non-null here, because HomeDataHandler only attaches this listener
        // when gcoinsConfig exists and its jumpUrl is non-empty.
        val navigator = kotlin.reflect.full.a_2.U(config.gcoinsConfig!!.jumpUrl)
        val homeFragment = fragment
        navigator.navigate(homeFragment.requireContext())
        // Report the balance shown next to the coin icon, or an empty value when it is hidden
        if (homeFragment.binding!!.clTvContainer.visibility == 0) {
            HomepageReporter.reportCoinsBalanceJump(homeFragment.binding!!.tvCoinBalance.text.toString(), null, config.gcoinsConfig!!.jumpUrl)
        } else {
            HomepageReporter.reportCoinsBalanceJump("", null, config.gcoinsConfig!!.jumpUrl)
        }
        val callback = CallbackReference(21)
        val args = arrayOf<Any?>(config, homeFragment, view)
        callback.args = args
        callback.name = "responseData\$lambda\$24\$lambda\$23"
        IndicatorAspect().afterAnonymousClassClick3(callback)
    }
}
