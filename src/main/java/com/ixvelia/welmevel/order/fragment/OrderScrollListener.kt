package com.ixvelia.welmevel.order.fragment

import android.view.View

/**
 * Copies the vertical scroll position into the fragment, storing it and passing it to
 * updateHeaderAlpha; horizontal offsets are ignored.
 */
class OrderScrollListener(private val fragment: OrderFragment) : View.OnScrollChangeListener {

    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        fragment.scrollOffset = scrollY
        fragment.updateHeaderAlpha(scrollY)
    }

}
