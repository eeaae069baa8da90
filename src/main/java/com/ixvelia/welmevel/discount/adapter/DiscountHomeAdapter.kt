/*
 * Binds coupon list items into home-page rows. The layout switches between two modes based on the
 * size of the whole list. With exactly one item, the row fills the width, text width is uncapped,
 * and wider margins and full-width backgrounds are used. With more items, rows wrap their content,
 * titles and info are capped at 150dp, and only the first and last rows get edge padding. Whatever
 * the mode, actualStatus 0 or 1 gives purple, underlined hint text, while any other value gives
 * disabled colours with the underline cleared.
 */
package com.ixvelia.welmevel.discount.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.discount.R
import com.ixvelia.welmevel.discount.databinding.LayoutDiscountHomeOldItemBinding
import com.ixvelia.welmevel.discount.entity.CouponListEntity.ItemInfo
import com.ixvelia.utils.AndroidUtils
import imageloader.load
import app.events2.ViewUtils2

class DiscountHomeAdapter : BaseQuickAdapter<ItemInfo, DiscountHomeAdapter.ViewHolder>() {

    @SuppressLint("SetTextI18n", "RestrictedApi")
    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: ItemInfo?) {
        val binding = holder.binding
        if (item != null) {
            binding.apply {
                ivIcon.load(item.iconPopUrl)
                tvTitle.text = item.title

                // The mode is read from the list size at bind time. A row bound while the list had
                // one item keeps the full-width setup until it is bound again.
                if (itemCount == 1) {
                    rootLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    // Int.MAX_VALUE lifts the 150dp cap that the other branch may have left on a
                    // recycled holder.
                    tvInfo.maxWidth = Int.MAX_VALUE
                    tvTitle.maxWidth = Int.MAX_VALUE
                    // 0 lets the constraints decide the width
                    tvTitle.layoutParams.width = 0
                    tvInfo.layoutParams.width = 0
                    // Paddings and margins are given in dp and converted through
                    // AndroidUtils.dpToPx: 5dp on the left, 13dp on the right.
                    rootLayout.setPadding(AndroidUtils.dpToPx(5, context), 0, AndroidUtils.dpToPx(13, context), 0)
                    (ivIcon.layoutParams as ViewGroup.MarginLayoutParams).marginStart = AndroidUtils.dpToPx(16, context)
                    (tvTitle.layoutParams as ViewGroup.MarginLayoutParams).marginStart = AndroidUtils.dpToPx(32, context)
                    tvHint.setPadding(0, 0, AndroidUtils.dpToPx(16, context), 0)
                    when (item.actualStatus) {
                        0, 1 -> {
                            clItem.setBackgroundResource(R.drawable.bg_discount_purple_full_item)
                        }
                        else -> {
                            clItem.setBackgroundResource(R.drawable.bg_discount_disable_full_item)
                        }
                    }
                } else {
                    // Each property set in the single-item branch is set again here, so nothing
                    // carries over between modes on a reused holder.
                    rootLayout.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    tvInfo.maxWidth = AndroidUtils.dpToPx(150, context)
                    tvTitle.maxWidth = AndroidUtils.dpToPx(150, context)
                    tvTitle.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    tvInfo.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    // Since itemCount is at least 2 here, the first and last positions differ. The
                    // first row gets 5dp on the left, the last row 13dp on the right, and middle
                    // rows are zeroed.
                    if (position == 0) rootLayout.setPadding(AndroidUtils.dpToPx(5, context), 0, 0, 0)
                    else if (position == itemCount - 1) rootLayout.setPadding(0, 0, AndroidUtils.dpToPx(13, context), 0)
                    else rootLayout.setPadding(0, 0, 0, 0)
                    (ivIcon.layoutParams as ViewGroup.MarginLayoutParams).marginStart = AndroidUtils.dpToPx(8, context)
                    (tvTitle.layoutParams as ViewGroup.MarginLayoutParams).marginStart = AndroidUtils.dpToPx(16, context)
                    tvHint.setPadding(0, 0, AndroidUtils.dpToPx(12, context), 0)
                    // The same 0/1 status test as below, but picking the smaller, non-full
                    // backgrounds.
                    when (item.actualStatus) {
                        0, 1 -> {
                            clItem.setBackgroundResource(R.drawable.bg_discount_purple_item)
                        }
                        else -> {
                            clItem.setBackgroundResource(R.drawable.bg_discount_disable_item)
                        }
                    }
                }

                tvInfo.text = item.couponName

                tvHint.text = item.buttonText

                // The underline is added or cleared in both branches, so a holder moving between
                // statuses never keeps a stale underline.
                when (item.actualStatus) {
                    0, 1 -> {
                        tvHint.paintFlags = tvHint.paintFlags or Paint.UNDERLINE_TEXT_FLAG // 设置下划线
                        tvHint.setTextColor(context.resources.getColor(com.ixvelia.welmevel.design.R.color.design_purple, null))
                        tvTitle.setTextColor(context.resources.getColor(com.ixvelia.welmevel.design.R.color.design_purple, null))
                        tvInfo.setTextColor(context.resources.getColor(com.ixvelia.welmevel.design.R.color.design_purple, null))
                    }
                    else -> {
                        // AND-ing with the inverted flag clears only the underline bit. All other
                        // paint flags are kept.
                        tvHint.paintFlags = tvHint.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv() // 移除下划线
                        tvHint.setTextColor(context.resources.getColor(com.ixvelia.welmevel.design.R.color.design_disable, null))
                        tvTitle.setTextColor(context.resources.getColor(com.ixvelia.welmevel.design.R.color.design_disable, null))
                        tvInfo.setTextColor(context.resources.getColor(com.ixvelia.welmevel.design.R.color.design_disable, null))
                    }
                }

                // Always hidden on this adapter's rows, whatever the status.
                imgClaimed.isVisible = false
            }
        }
        // This is outside the null check, so it runs on every bind, even for a null item.
        ViewUtils2.doubleClick(holder.binding.rootLayout, holder.binding.rootLayout)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    class ViewHolder private constructor(val binding: LayoutDiscountHomeOldItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Inflates unattached, because RecyclerView adds the view to the parent itself.
         */
        constructor(group: ViewGroup) : this(LayoutDiscountHomeOldItemBinding.inflate(LayoutInflater.from(group.context), group, false))
    }

    companion object {
        const val defaultViewType: Int = 0
    }
}
