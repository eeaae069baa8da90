/*
 * Requests the current location for one of three home fragments, chosen by kind, and returns Unit.
 * The fragment is cast to the type that kind expects. Kinds 0 and 1 pass the repository's previous
 * cache flag, turn the flag off and report through HomeLocationCallback. Any other kind passes
 * true for that argument, reports through HomeLocationListener and leaves the flag as it is.
 */
package com.ixvelia.welmevel.home.fragment

import com.ixvelia.welmevel.base.ui.BaseFragment
import com.ixvelia.welmevel.home.repository.HomeModulesRepository
import com.ixvelia.location.LocationHelper
import functional.types.NoArgFunction

class LocationRequestAction(private val fragment: BaseFragment, private val kind: Int) : NoArgFunction {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val globalHomeFeedFragment =
                    fragment as GlobalHomeFeedFragment
                val context = globalHomeFeedFragment.context
                // A detached fragment has no context, so the request is skipped and the cache flag
                // is left unchanged.
                if (context != null) {
                    val isCacheEnabled = HomeModulesRepository.isCacheEnabled
                    HomeModulesRepository.isCacheEnabled = false
                    LocationHelper.request(context, true, false, true, isCacheEnabled, HomeLocationCallback(0))
                }
                return Unit
            }
            1 -> {
                val feedProFragment =
                    fragment as GlobalHomeFeedProFragment
                val context = feedProFragment.context
                if (context != null) {
                    val isCacheEnabled = HomeModulesRepository.isCacheEnabled
                    HomeModulesRepository.isCacheEnabled = false
                    LocationHelper.request(context, true, false, true, isCacheEnabled, HomeLocationCallback(1))
                }
                return Unit
            }
            else -> {
                val homeFragment =
                    fragment as GlobalHomeFragment
                if (homeFragment.context != null) {
                    // The context check just above means requireContext does not throw here for a
                    // detached fragment.
                    LocationHelper.request(homeFragment.requireContext(), true, false, true, true, HomeLocationListener(homeFragment))
                }
                return Unit
            }
        }
    }
}
