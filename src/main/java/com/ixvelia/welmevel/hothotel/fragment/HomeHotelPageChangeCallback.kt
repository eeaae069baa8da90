/*
 * Highlights the selected page's tab: every tab's text is centred, and only the tab at the
 * selected position is bold. It reads the tab layout through the fragment's binding, so it must
 * only fire while that view exists.
 */
package com.ixvelia.welmevel.hothotel.fragment

import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2

class HomeHotelPageChangeCallback(private val fragment: HomeHotelFragment) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val tabCount = fragment.binding!!.tabLayout.tabCount
        for (i in 0 until tabCount) {
            val tab = fragment.binding!!.tabLayout.getTabAt(i)
            // This unchecked cast requires each tab to carry a TextView as its custom view.
            val textView = tab?.customView as TextView
            textView.gravity = Gravity.CENTER
            if (i == position) {
                textView.setTypeface(null, Typeface.BOLD)
            } else {
                textView.setTypeface(null, Typeface.NORMAL)
            }
        }
    }
}
