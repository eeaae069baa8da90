/*
 * Binds popup coupon items into dialog rows with an icon, a title and a promo line. The icon loads
 * through ImageLoader with the default options. Only the last row gets 8dp of bottom padding.
 * Every other row has its padding reset to zero, because holders are reused across positions.
 */
package com.ixvelia.welmevel.discount.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.discount.databinding.LayoutDiscountCouponDialogItemBinding
import com.ixvelia.welmevel.discount.entity.CouponPopupInfo.CouponPopupItem
import app.billing.ImageLoader
import app.state.ImageOptions

internal class DiscountCouponAdapter : BaseQuickAdapter<CouponPopupItem, DiscountCouponAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: CouponPopupItem?) {
        if (item != null) {
            holder.binding.apply {
                ImageLoader.load(ivIcon, item.iconPopUrl, ImageOptions.defaultOptions)
                tvTitle.text = item.title
                tvHint.text = item.promoTitle

                val lastIndex = itemCount - 1
                // A single-item list counts as the last row too, since lastIndex is 0, so that row
                // gets the bottom padding.
                if (position == lastIndex) {
                    // 8dp rounded to pixels. At density 2, 8 * 2 + 0.5 = 16.5, which truncates to
                    // 16px.
                    val bottom = (8 * context.resources.displayMetrics.density + 0.5f).toInt()
                    container.setPadding(0, 0, 0, bottom)
                } else {
                    container.setPadding(0, 0, 0, 0)
                }
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    internal class ViewHolder private constructor(val binding: LayoutDiscountCouponDialogItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Inflates without attaching to the parent, because RecyclerView attaches the item view.
         */
        constructor(group: ViewGroup) : this(LayoutDiscountCouponDialogItemBinding.inflate(LayoutInflater.from(group.context), group, false))
    }
}
