/*
 * Binds coupon entities into business-coupon rows, each showing an icon, the coupon text and a
 * background picked from its project list. The first row gets 8dp of left padding and the last row
 * 16dp of right padding, so the row ends are inset. Every bind sets padding, hint colour and
 * background again, because recycled holders keep whatever the last bind left. The holder inflates
 * its layout through view binding, and binding fields are reached through the holder.
 */
package com.ixvelia.welmevel.discount.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.design.R
import com.ixvelia.welmevel.discount.databinding.LayoutDiscountBusinessItemBinding
import com.ixvelia.welmevel.discount.entity.BusinessCouponInfo.CouponEntity
import imageloader.load
import app.events2.ViewUtils2

class DiscountBusinessAdapter() : BaseQuickAdapter<CouponEntity, DiscountBusinessAdapter.ViewHolder>() {

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: CouponEntity?) {
        val binding = holder.binding
        if (item != null) {
            binding.ivIcon.load(item.icon)
            binding.tvTitle.text = item.couponInfo

            // With one item, position 0 is also the last index. This branch wins, so a lone row
            // gets only the left padding.
            if (position == 0) {
                // Converts 8dp to pixels with rounding. At density 3, 8 * 3 + 0.5 = 24.5, which
                // truncates to 24px.
                val left = (8 * context.resources.displayMetrics.density + 0.5f).toInt()
                binding.container.setPadding(left, 0, 0, 0)
            } else if (position == itemCount - 1) {
                val right = (16 * context.resources.displayMetrics.density + 0.5f).toInt()
                binding.container.setPadding(0, 0, right, 0)
            }
            else {
                // Clears padding that a recycled holder may still carry from an edge position.
                binding.container.setPadding(0, 0, 0, 0)
            }

            // 设置按钮颜色
            val color = context.resources.getColor(R.color.design_theme, null)
            binding.tvHint.setTextColor(color)

            val productNameList = item.projectList
            // Contains plus size == 1 means the list is exactly that one tag. A list such as
            // flight and hotel, an empty list or a null list falls through to the default
            // background.
            if (productNameList != null && productNameList.contains("flight") && productNameList.size == 1) {
                binding.clItem.setBackgroundResource(com.ixvelia.welmevel.discount.R.drawable.bg_discount_flight_item)
            }
            else if (productNameList != null && productNameList.contains("train") && productNameList.size == 1) {
                binding.clItem.setBackgroundResource(com.ixvelia.welmevel.discount.R.drawable.bg_discount_train_item)
            }
            else if (productNameList != null && productNameList.contains("hotel") && productNameList.size == 1) {
                binding.clItem.setBackgroundResource(com.ixvelia.welmevel.discount.R.drawable.bg_discount_hotel_item)
            }
            else if (productNameList != null && productNameList.contains("play") && productNameList.size == 1) {
                binding.clItem.setBackgroundResource(com.ixvelia.welmevel.discount.R.drawable.bg_discount_play_item)
            }
            else {
                binding.clItem.setBackgroundResource(com.ixvelia.welmevel.discount.R.drawable.bg_discount_default_item)
            }
        }
        // This sits outside the null check, so it runs on every bind, even when item is null.
        ViewUtils2.doubleClick(binding.container, binding.container)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    class ViewHolder private constructor(val binding: LayoutDiscountBusinessItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Inflates without attaching to the parent, since RecyclerView adds the item view itself.
         */
        constructor(group: ViewGroup) : this(LayoutDiscountBusinessItemBinding.inflate(LayoutInflater.from(group.context), group, false))
    }

    companion object {
        const val defaultViewType: Int = 0
    }
}
