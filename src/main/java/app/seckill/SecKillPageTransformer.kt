/*
 * Shifts each ViewPager2 page sideways in proportion to its position: by 24 dp for types 0 to 2
 * and by 8 dp for any other type.
 */
package app.seckill

import androidx.viewpager2.widget.ViewPager2
import android.view.View

class SecKillPageTransformer(val pager: ViewPager2, val type: Int) : ViewPager2.PageTransformer {
    // 0: HomeSecKillHomeProView, 1: HomeSecKillHomeView, 2: SecKillHomeView, else: FlightEntranceActivity
    override fun transformPage(page: View, position: Float) {
        when (type) {
            // The dp value is turned into pixels by adding 0.5 and truncating: at density 2.75, 24
            // dp gives 66 px, so a page at position -1 moves by -66 and a page at 0.5 moves by 33.
            0 -> page.translationX = position * ((24 * pager.context.resources.displayMetrics.density + 0.5f).toInt())
            1 -> page.translationX = position * ((24 * pager.context.resources.displayMetrics.density + 0.5f).toInt())
            2 -> page.translationX = position * ((24 * pager.context.resources.displayMetrics.density + 0.5f).toInt())
            else -> page.translationX = position * ((8 * pager.context.resources.displayMetrics.density + 0.5f).toInt())
        }
    }
}
