/*
 * Receives broadcasts for the home fragment, and the type fixed at construction decides how to
 * react. Type 0 handles a login result, and any other value refreshes the discount view on a
 * positive result.
 */
package com.ixvelia.welmevel.home.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.ixvelia.welmevel.popup.PopupHelper
import app.util.net.AppUtils

class HomeBroadcastReceiver(
    val fragment: GlobalHomeFragment,
    val type: Int
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (type) {
            0 -> {
                if (intent?.getBooleanExtra("login_result", false) == true) {
                    val homeFragment = fragment
                    homeFragment.refreshData()
                    // After a successful login the data is always refreshed, but the home popup
                    // query runs only when AppUtils.pendingCount is zero.
                    if (AppUtils.pendingCount == 0) {
                        val activity: FragmentActivity = homeFragment.requireActivity()
                        PopupHelper.queryPopup(activity, "homePage", homeFragment.viewLifecycleOwner)
                    }
                }
            }
            else -> {
                if (intent?.getBooleanExtra("result", false) == true) {
                    fragment.binding!!.viewDiscount.refresh()
                }
            }
        }
    }
}
