/*
 * Runnable posted by FlightRecommendPagerAdapter when a card's price background image has not been
 * measured yet. When it runs, the image has a measured width, from which it derives the price
 * width cap and the two city label widths, and it fills in price and city names as the immediate
 * path does.
 */
package com.ixvelia.welmevel.flightentrance.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixvelia.welmevel.flightentrance.entity.FlightRecommendEntity

class DeferredUiTask(
    private val priceView: TextView,
    private val imageView: ImageView,
    private val itemView: View,
    private val recommend: FlightRecommendEntity.FlightRecommend,
    private val depCityView: TextView,
    private val desCityView: TextView,
    private val holder: FlightRecommendPagerAdapter.PageViewHolder
) : Runnable {

    override fun run() {
        // Example: a 400 px image at density 2 turns 8dp into 16 px, so the price is capped at
        // 400*0.56-16 = 208 px.
        val maxWidth = (imageView.measuredWidth * 0.56f - (8 * itemView.context.resources.displayMetrics.density + 0.5f).toInt()).toInt()
        priceView.maxWidth = maxWidth
        priceView.text = recommend.price
        depCityView.text = recommend.depCityName
        desCityView.text = recommend.desCityName
        FlightRecommendPagerAdapter.PageViewHolder.balanceTextWidths(imageView.measuredWidth - (28 * itemView.context.resources.displayMetrics.density + 0.5f).toInt(), depCityView, desCityView)
    }
}
