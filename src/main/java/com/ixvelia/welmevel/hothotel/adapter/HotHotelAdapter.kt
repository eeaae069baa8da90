/*
 * Binds hotel summaries into list cards, giving each card a round image, name, stars, scores,
 * price, an optional promotion overlay and spacing based on its position. The view holder inflates
 * the item binding itself. Every bind rewrites margins and visibilities because views are reused.
 */
package com.ixvelia.welmevel.hothotel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.hothotel.databinding.ItemHomeHotelListBinding
import com.ixvelia.welmevel.hothotel.entity.CityHotelBody
import imageloader.loadImage
import viewutils.applyClickEffect
import viewutils.setPressScale

class HotHotelAdapter : BaseQuickAdapter<CityHotelBody.HotelInfo, HotHotelAdapter.VH>() {
    companion object {
        // 默认的 View Type
        private const val DEFAULT_VIEW_TYPE = 0
    }

    override fun onBindViewHolder(
        holder: VH, position: Int, item: CityHotelBody.HotelInfo?
    ) {
        if (item != null) {
            val binding = holder.binding
            // Only the first card gets a 16dp start margin; the else branch resets it to 0 so a
            // recycled first card does not keep it.
            if (position == 0) {
                val mLayoutParams = binding.rootView.layoutParams as ViewGroup.MarginLayoutParams
                // Converts dp to px with rounding: at density 3, 16 gives 48.5 and truncates to
                // 48, 8 gives 24, and 2 gives 6.
                val paddingStart = (16 * context.resources.displayMetrics.density + 0.5f).toInt()
                val paddingEnd = (8 * context.resources.displayMetrics.density + 0.5f).toInt()
                val paddingBottom = (2 * context.resources.displayMetrics.density + 0.5f).toInt()
                mLayoutParams.setMargins(paddingStart, 0, paddingEnd, paddingBottom)
                binding.rootView.layoutParams = mLayoutParams
            } else {
                val mLayoutParams = binding.rootView.layoutParams as ViewGroup.MarginLayoutParams
                val paddingEnd = (8 * context.resources.displayMetrics.density + 0.5f).toInt()
                val paddingBottom = (2 * context.resources.displayMetrics.density + 0.5f).toInt()
                mLayoutParams.setMargins(0, 0, paddingEnd, paddingBottom)
                binding.rootView.layoutParams = mLayoutParams
            }
            binding.ivHotel.loadImage(item.hotelHeadPicture, { isCircle = true; errorImg = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_medium_img; placeholder = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_medium_img; this })
            binding.tvHotelName.setText(item.hotelName)
            val promotionSaleInfo = item.promotionSaleInfo
            val ivHotTag = binding.ivHot
            val viewCover = binding.viewCover
            val tvHotelTag = binding.tvHotelTag

            // The cover, hot icon and tag text show or hide together, keyed on promotionSaleInfo
            // alone; both branches are needed because reused views keep their earlier visibility.
            if (promotionSaleInfo != null) {
                viewCover.visibility = View.VISIBLE
                ivHotTag.visibility = View.VISIBLE
                tvHotelTag.visibility = View.VISIBLE
                tvHotelTag.text = item.promotionSaleInfo?.desc
            } else {
                viewCover.visibility = View.GONE
                ivHotTag.visibility = View.GONE
                tvHotelTag.visibility = View.GONE
            }

            // A missing star level shows zero stars.
            binding.rbHotel.setStar(item.starLevel?.toFloat() ?: 0f)
            // Null scores show as empty text.
            binding.tvHotelScore.setText(item.commentScoreNew ?: "")
            binding.tvTotalScore.setText(item.commentScoreTotal ?: "") //共几分
            // The price text is afterPayment directly followed by discountPrice, with no
            // separator.
            binding.tvHotelPrice.setText("${item.afterPayment}${item.discountPrice}")
            binding.root.setPressScale(0.03f)
            binding.clHotel.applyClickEffect()
        }
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): VH {
        return VH(parent)
    }

    /**
     * Creates the binding from the parent's context without attaching it, and uses its root as the
     * item view.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemHomeHotelListBinding = ItemHomeHotelListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
