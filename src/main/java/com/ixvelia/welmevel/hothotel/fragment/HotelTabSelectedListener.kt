/*
 * Keeps HomeHotelFragment's pager and tab text in step with tab selection. A selected tab jumps
 * the pager without animation and takes the selected style; an unselected tab reverts to the
 * normal style; reselection does nothing. The fragment's binding must be non-null.
 */
package com.ixvelia.welmevel.hothotel.fragment

import android.view.Gravity
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.ixvelia.welmevel.hothotel.R

class HotelTabSelectedListener(val fragment: HomeHotelFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab falls back to page 0.
        val current = tab?.position ?: 0
        fragment.apply {
            binding!!.viewPager.setCurrentItem(current, false)
            val textView = tab?.customView?.findViewById<TextView?>(android.R.id.text1)

            textView?.gravity = Gravity.CENTER
            textView?.setTextAppearance(R.style.Home_Hotel_Tab_selected)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val textView = tab?.customView?.findViewById<TextView?>(android.R.id.text1)
        textView?.gravity = Gravity.CENTER
        textView?.setTextAppearance(R.style.Home_Hotel_Tab_normal)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
