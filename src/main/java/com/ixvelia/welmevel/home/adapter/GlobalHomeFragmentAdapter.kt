/*
 * Supplies the four pages of the home pager: feed, an order or travel page, messages, and the mine
 * page. Page 1 is chosen by an A/B value read from the modules repository. Any position outside 0
 * to 3 falls back to a recovery fragment, and each call builds a new fragment.
 */
package com.ixvelia.welmevel.home.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixvelia.welmevel.home.activity.HomePageActivity
import com.ixvelia.welmevel.home.fragment.DisasterRecoveryFragment
import com.ixvelia.welmevel.home.fragment.GlobalHomeFeedProFragment
import com.ixvelia.welmevel.home.repository.HomeModulesRepository
import com.ixvelia.welmevel.message.fragment.MessageWebFragment
import com.ixvelia.welmevel.mine.MineFragment
import com.ixvelia.welmevel.order.fragment.OrderFragment
import com.ixvelia.welmevel.order.travel.fragment.TravelFragment

class GlobalHomeFragmentAdapter(
    activity: HomePageActivity
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return 4
    }

    /**
     * This is lazy, so the value is read once per adapter, on the first creation of page 1. Later
     * changes to the test don't switch the page. For example, "a" gives TravelFragment, while "B"
     * or null gives the order page.
     */
    private val travelEnabled by lazy {
        // The R8 supplier EntityFactory(0), written out: only the "A" variant, in any letter case.
        "A".equals(HomeModulesRepository.getOrderItineraryAbTest(), ignoreCase = true)
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> GlobalHomeFeedProFragment()
            1 -> if (travelEnabled) {
                TravelFragment()
            } else {
                getOrderFragment()
            }
            2 -> MessageWebFragment()
            3 -> MineFragment()
            else -> DisasterRecoveryFragment()
        }
    }

    /**
     * Builds the order page with arg_from_internal_ab_page set to true in its arguments bundle.
     * TravelFragment is created with no such bundle.
     */
    private fun getOrderFragment(): Fragment {
        return OrderFragment().apply {
            arguments = Bundle().apply {
                putBoolean("arg_from_internal_ab_page", true)
            }
        }
    }
}
