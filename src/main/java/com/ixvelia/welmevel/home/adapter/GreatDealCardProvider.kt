/*
 * Binds one GreatDealInfo into a GreatDealCardHolder for HomeGreatDealAdapter. Margins follow the
 * same position rule as the GCoins cards, but here they are converted to pixels with the display
 * density. Empty price rows use INVISIBLE rather than GONE.
 */
package com.ixvelia.welmevel.home.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CardItemProvider
import billing.loadImage
import events2.applyPressEffect
import events2.click2
import com.ixvelia.welmevel.home.entity.HomeGreatDealBody

class GreatDealCardProvider(
    private val adapter: HomeGreatDealAdapter
) : CardItemProvider {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return HomeGreatDealAdapter.GreatDealCardHolder(parent)
    }

    override fun isFullSpan(): Boolean = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        holder as HomeGreatDealAdapter.GreatDealCardHolder
        // A null item binds nothing, and an item of any other type makes the cast throw.
        item as HomeGreatDealBody.GreatDealInfo?
        item?.let {
            val startMargin = if (position == 0) 12 else 4
            // Position 0 always gets 12 dp at the start. Only the last card of two or more gets 12
            // dp at the end.
            val endMargin = if (adapter.itemCount > 1 && position == adapter.itemCount - 1) 12 else 4
            holder.binding.cardContainer.apply {
                val lp = layoutParams as FrameLayout.LayoutParams
                // Adding 0.5f before toInt rounds to the nearest pixel. At density 2.625, 12 dp
                // gives 31.5 + 0.5 = 32 px and 4 dp gives 10.5 + 0.5 = 11 px.
                lp.setMargins(
                    (startMargin * adapter.context.resources.displayMetrics.density + 0.5f).toInt(),
                    0,
                    (endMargin * adapter.context.resources.displayMetrics.density + 0.5f).toInt(),
                    0
                )
                // Assigning the params back makes the view apply the new margins.
                layoutParams = lp
            }
            holder.binding.tagView.apply {
                // The tag is hidden on every bind, whatever the item holds.
                visibility = View.GONE
            }
            holder.binding.headImage.apply {
                // Without a picture URL the image is hidden and no load starts.
                if (!it.headPicture.isNullOrEmpty()) {
                    visibility = View.VISIBLE
                    loadImage(it.headPicture, { isCircle = true; errorImg = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_small_img; placeholder = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_small_img; this })
                } else {
                    visibility = View.GONE
                }
            }
            holder.binding.cornerMarkText.apply {
                if (!it.headCornerMark.isNullOrEmpty()) {
                    visibility = View.VISIBLE
                    text = it.headCornerMark ?: ""
                } else {
                    visibility = View.GONE
                }
            }
            holder.binding.nameText.apply {
                text = it.name ?: ""
            }
            holder.binding.discountPriceText.apply {
                if (!it.discountPrice.isNullOrEmpty()) {
                    visibility = View.VISIBLE
                    text = it.discountPrice ?: ""
                } else {
                    // INVISIBLE keeps the view's space in the layout, so an empty price leaves a
                    // gap instead of moving the neighbouring views.
                    visibility = View.INVISIBLE
                }
            }
            holder.binding.priceText.apply {
                if (!it.price.isNullOrEmpty()) {
                    visibility = View.VISIBLE
                    text = it.price ?: ""
                } else {
                    visibility = View.INVISIBLE
                }
            }
            holder.binding.root.click2(0.03f)
            holder.binding.root.applyPressEffect()
        }
    }
}
