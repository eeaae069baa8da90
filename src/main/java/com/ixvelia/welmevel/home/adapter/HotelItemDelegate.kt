/*
 * Creates and binds the hotel card of the staggered grid. onCreateViewHolder inflates the hotel
 * layout into the adapter's HotelVH. onBind copies the entity's hotelData into the image, name,
 * star, score, price and comment views, and shows null text fields as empty strings.
 */
package com.ixvelia.welmevel.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.design.R as DesignResources
import com.ixvelia.welmevel.home.databinding.ItemStaggeredHotelBinding
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity
import com.ixvelia.imageloader.load
import kotlin.math.abs
import provider.ItemProvider
import ui.attachPressFeedback

class HotelItemDelegate : ItemProvider {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val binding = ItemStaggeredHotelBinding.inflate(LayoutInflater.from(context), parent, false)
        return StaggeredGridAdapter.HotelVH(binding)
    }

    override fun onBind(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        holder as StaggeredGridAdapter.HotelVH
        val data = item as StaggeredGridEntity.StaggeredEntity?
        if (data == null) return
        val hotel = data.hotelData

        with(holder.binding) {
            // Fields are written only when hotelData is present, while the press feedback below is
            // attached either way.
            if (hotel != null) {
                ivHotel.load(hotel.img?.imgUrl ?: "") {
                    setCacheEnabled(true)
                    setPlaceHolderRes(DesignResources.drawable.design_square_default_large_img)
                    setErrorImageRes(DesignResources.drawable.design_square_default_large_img)
                }

                tvHotelName.text = hotel.hotelName

                // Stars use the absolute value of star, so a null star shows 0 and a star of -3
                // shows 3.
                starView.setStar(abs(hotel.star?.toFloat() ?: 0f))

                tvScore.text = hotel.resScore ?: ""
                // The score is always shown against a fixed full mark of 5.
                tvFullScore.text = 5.toString()

                val priceDesc = hotel.priceDesc ?: ""
                tvPriceDesc.text = priceDesc

                val priceStr = hotel.priceText ?: ""
                tvPrice.text = priceStr
                // Both price views follow priceText alone, so a priceDesc with no priceText is
                // hidden as well.
                tvPrice.isVisible = !hotel.priceText.isNullOrEmpty()
                tvPriceDesc.isVisible = !hotel.priceText.isNullOrEmpty()

                val commentText = hotel.commentText ?: ""
                tvComment.text = commentText
            }
            root.attachPressFeedback(0.03f)
        }
    }

}
