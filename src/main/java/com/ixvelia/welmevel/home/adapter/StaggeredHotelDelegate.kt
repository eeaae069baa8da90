/*
 * Binds a staggered-grid hotel card from the item's hotelData and reports the item each time its
 * view is attached. On bind, it loads the image and fills name, star rating, price and review
 * text, then adds touch feedback.
 */
package com.ixvelia.welmevel.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CardItemProvider
import app.billing.ImageLoader
import touch.applyAlphaTouch
import com.ixvelia.welmevel.home.databinding.ItemStaggeredHotelBinding
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity

class StaggeredHotelDelegate(private val adapter: StaggeredGridAdapter) : CardItemProvider {

    /**
     * bindingAdapterPosition is NO_POSITION while an adapter update is pending. In that case
     * nothing is reported, and the same happens when getItem returns null.
     */
    override fun onViewAttached(holder: RecyclerView.ViewHolder) {
        val pos = holder.bindingAdapterPosition
        if (pos == RecyclerView.NO_POSITION) return
        val item = adapter.getItem(pos) ?: return
        StaggeredGridAdapter.reportItemClick(adapter, item)
    }
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemStaggeredHotelBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return StaggeredGridAdapter.HotelVH(binding)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        holder as StaggeredGridAdapter.HotelVH
        val item = data as StaggeredGridEntity.StaggeredEntity? ?: return
        // A null hotelData skips all field binding, so a recycled holder keeps the old text and
        // image and only gets touch feedback.
        val data = item.hotelData
        holder.binding.run {
            data?.also {
                ImageLoader.load(hotelImage, it.img?.imgUrl.orEmpty(), { isCircle = false; errorImg = com.ixvelia.welmevel.design.R.drawable.design_square_default_large_img; placeholder = com.ixvelia.welmevel.design.R.drawable.design_square_default_large_img; this })
                hotelName.text = it.hotelName
                // Negative star values are shown by their absolute value, so -4 shows as 4. A null
                // star shows 0.
                ratingBar.setStar(it.star?.toFloat()?.let { kotlin.math.abs(it) } ?: 0.0f)
                hotelPriceDesc.text = it.priceDesc.orEmpty()
                hotelPrice.text = it.priceText.orEmpty()

                // Price and its description are hidden together whenever priceText is null or
                // empty, even if priceDesc has text.
                val isShowPrice =  if (it.priceText.isNullOrEmpty()) { false } else { true }
                hotelPrice.isVisible = isShowPrice
                hotelPriceDesc.isVisible = isShowPrice

                hotelReviews.text = it.commentText.orEmpty()
            }

        }

        // Adds touch feedback using the value 0.03f.
        holder.binding.root.applyAlphaTouch(0.03f)
    }
}
