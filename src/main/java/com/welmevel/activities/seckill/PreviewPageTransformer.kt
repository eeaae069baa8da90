/*
 * Shifts each ViewPager2 page sideways by its position times a fixed offset, pulling neighbouring
 * pages toward the current one. The offset is computed once from the system display density.
 */
package com.welmevel.activities.seckill

import android.content.res.Resources
import android.view.View

import androidx.viewpager2.widget.ViewPager2

class PreviewPageTransformer : ViewPager2.PageTransformer {

    companion object {
        private const val PAGE_MARGIN = 11
        private const val NEXT_ITEM_VISIBLE_OFFSET = 35
    }

    /**
     * Each constant is divided by the density and truncated separately. For example, at density
     * 2.75, 11/2.75 gives 4 and 35/2.75 = 12.7 truncates to 12, so the offset is 16.
     */
    val pageOffset =
        (PAGE_MARGIN / Resources.getSystem().displayMetrics.density).toInt() +
            (NEXT_ITEM_VISIBLE_OFFSET / Resources.getSystem().displayMetrics.density).toInt()

    override fun transformPage(page: View, position: Float) {
        page.translationX = -pageOffset * position
    }
}
