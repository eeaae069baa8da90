/*
 * Binds exclusive-offer items into a coupon strip on the home page. The layout depends on
 * itemCount. A lone item stretches to full width with uncapped text and wider margins. With
 * several items, each wraps its content, title and info are capped at 240 dp, and only the ends of
 * the run are padded. actualStatus 0 or 1 selects the active backgrounds, purple text and an
 * underlined hint; any other value selects the disabled look. Every measurement is set in both
 * branches, because a reused holder can carry values from the other layout.
 */
package com.ixvelia.welmevel.discount.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.ImageLoader
import app.events2.ViewUtils2
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.discount.R
import com.ixvelia.welmevel.discount.databinding.LayoutDiscountHomeItemBinding
import com.ixvelia.welmevel.discount.entity.ExclusiveOfferListEntity
import com.ixvelia.utils.AndroidUtils

// 通用首页优惠
class CouponHomeAdapter : BaseQuickAdapter<ExclusiveOfferListEntity.ItemInfo, CouponHomeAdapter.ViewHolder>() {


    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, info: ExclusiveOfferListEntity.ItemInfo?) {
        // When info is null, all binding is skipped but the doubleClick call at the end still
        // runs.
        val binding = holder.binding
        val context = context
        info?.let {
            ImageLoader.load(binding.ivIcon, it.iconPopUrl) { null }
            binding.tvTitle.text = it.title
            val itemCount = itemCount
            val ivIcon = binding.ivIcon
            val clItem = binding.clItem
            val tvHint = binding.tvHint
            val tvInfo = binding.tvInfo
            val tvTitle = binding.tvTitle
            val clContent = binding.rootLayout

            // itemCount is read once per bind. Rows bound before the count changed keep the layout
            // chosen at that time until they are bound again.
            if (itemCount == 1) {
                clContent.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                // Int.MAX_VALUE removes the 240 dp cap that a reused holder may still carry from
                // the multi-item branch.
                tvInfo.maxWidth = Int.MAX_VALUE
                tvTitle.maxWidth = Int.MAX_VALUE
                tvTitle.layoutParams.width = 0
                tvInfo.layoutParams.width = 0
                // The lone item gets 5 dp start and 13 dp end padding, matching the outer padding
                // of a multi-item run.
                clContent.setPadding(AndroidUtils.dpToPx(5, context), 0, AndroidUtils.dpToPx(13, context), 0)
                (ivIcon.layoutParams as ViewGroup.MarginLayoutParams).marginStart = AndroidUtils.dpToPx(16, context)
                (tvTitle.layoutParams as ViewGroup.MarginLayoutParams).marginStart = AndroidUtils.dpToPx(32, context)
                tvHint.setPadding(0, 0, AndroidUtils.dpToPx(16, context), 0)
                // Statuses 0 and 1 share the same full-width drawable, and every other value gets
                // the disabled one.
                if (it.actualStatus == 0) {
                    clItem.setBackgroundResource(R.drawable.bg_discount_default_full_item)
                } else if (it.actualStatus == 1) {
                    clItem.setBackgroundResource(R.drawable.bg_discount_default_full_item)
                }else {
                    clItem.setBackgroundResource(R.drawable.bg_discount_disable_full_item)
                }
            } else {
                clContent.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                tvInfo.maxWidth = AndroidUtils.dpToPx(240, context)
                tvTitle.maxWidth = AndroidUtils.dpToPx(240, context)
                tvTitle.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                tvInfo.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                // Only the outer ends are padded. With three items, position 0 gets 5 dp start,
                // position 1 gets none, and position 2 gets 13 dp end. Position 0 is tested first;
                // a single item never reaches here because it takes the branch above.
                if (position == 0) {
                    clContent.setPadding(AndroidUtils.dpToPx(5, context), 0, 0, 0)
                } else if (position == itemCount - 1) {
                    clContent.setPadding(0, 0, AndroidUtils.dpToPx(13, context), 0)
                } else {
                    clContent.setPadding(0, 0, 0, 0)
                }
                (ivIcon.layoutParams as ViewGroup.MarginLayoutParams).marginStart = AndroidUtils.dpToPx(8, context)
                (tvTitle.layoutParams as ViewGroup.MarginLayoutParams).marginStart = AndroidUtils.dpToPx(16, context)
                // The hint's end padding is 12 dp here against 16 dp for a lone item, so it is
                // reset on every bind.
                tvHint.setPadding(0, 0, AndroidUtils.dpToPx(12, context), 0)
                if (it.actualStatus == 0) {
                    clItem.setBackgroundResource(R.drawable.bg_discount_default_item)
                } else if (it.actualStatus == 1) {
                    clItem.setBackgroundResource(R.drawable.bg_discount_default_item)
                }else {
                    clItem.setBackgroundResource(R.drawable.bg_discount_disable_item)
                }
            }
            tvInfo.text = it.couponName
            tvHint.text = it.buttonText

            // The underline is added with or and removed with and-inv. Without the removal, a
            // reused row that was once active would keep it after becoming disabled.
            if (it.actualStatus == 0 || it.actualStatus == 1) {
                tvHint.paintFlags = tvHint.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                tvHint.setTextColor(context.resources.getColor(com.ixvelia.welmevel.design.R.color.design_purple, null))
                tvTitle.setTextColor(context.resources.getColor(com.ixvelia.welmevel.design.R.color.design_purple, null))
                tvInfo.setTextColor(context.resources.getColor(com.ixvelia.welmevel.design.R.color.design_purple, null))
            } else {
                tvHint.paintFlags = tvHint.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                tvHint.setTextColor(context.resources.getColor(com.ixvelia.welmevel.design.R.color.design_disable, null))
                tvTitle.setTextColor(context.resources.getColor(com.ixvelia.welmevel.design.R.color.design_disable, null))
                tvInfo.setTextColor(context.resources.getColor(com.ixvelia.welmevel.design.R.color.design_disable, null))
            }

            // The claimed image is hidden on every bind, so no state shows it in this list.
            binding.imgClaimed.visibility = View.GONE
        }
        ViewUtils2.doubleClick(binding.rootLayout, binding.rootLayout)
    }

    /**
     * Rows are inflated with attachToRoot false, leaving RecyclerView to attach them.
     */
    class ViewHolder private constructor(val binding: LayoutDiscountHomeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(group: ViewGroup) : this(
            LayoutDiscountHomeItemBinding.inflate(
                LayoutInflater.from(group.context), group, false
            )
        )
    }

    companion object {
        const val ITEM_VIEW_TYPE = 0
    }
}
