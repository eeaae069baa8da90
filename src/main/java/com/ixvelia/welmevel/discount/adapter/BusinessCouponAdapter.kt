/*
 * Fills list rows with business coupon entries. VH inflates each row. Binding copies the entry's
 * icon and texts, gives only the last row a bottom margin, and picks a background from the product
 * the coupon covers.
 */
package com.ixvelia.welmevel.discount.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.ImageLoader
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.discount.R
import com.ixvelia.welmevel.discount.databinding.DialogItemBusinessCouponBinding
import com.ixvelia.welmevel.discount.entity.BusinessCouponInfo

class BusinessCouponAdapter : BaseQuickAdapter<BusinessCouponInfo.CouponEntity, BusinessCouponAdapter.VH>() {

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, info: BusinessCouponInfo.CouponEntity?) {
        // A null entry returns early and leaves the row's views as they were.
        if (info == null) return
        val binding = holder.binding
        val adapter = holder.bindingAdapter

        // Both branches set the margin because holders are reused, so a row that was once last
        // must lose its gap. The 16 dp figure is rounded to the nearest pixel: at density 2.75, 16
        // × 2.75 + 0.5 = 44.5, which becomes 44 px. A null bindingAdapter falls to the zero-margin
        // branch.
        if (adapter != null && adapter.itemCount == position + 1) {
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0, 0, 0, (16 * context.resources.displayMetrics.density + 0.5f).toInt())
            binding.root.layoutParams = layoutParams
        } else {
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            binding.root.layoutParams = layoutParams
        }

        ImageLoader.load(binding.ivIcon, info.icon) { null }
        binding.tvTitle.text = info.couponInfo
        binding.tvInfo.text = info.couponName
        binding.tvHint.text = info.couponValidTime

        binding.tvDetails.setOnClickListener { }

        val container = binding.container
        val projectList = info.projectList
        // A specific background is used only when the list holds exactly one entry and it is
        // flight, train or hotel, tested in that order. For example, ["flight","hotel"] has size 2
        // and gets the default background, as does a null list.
        if (projectList != null && projectList.contains("flight") && projectList.size == 1) {
            container.setBackgroundResource(R.drawable.bg_discount_dialog_flight_item)
        } else if (projectList != null && projectList.contains("train") && projectList.size == 1) {
            container.setBackgroundResource(R.drawable.bg_discount_dialog_train_item)
        } else if (projectList != null && projectList.contains("hotel") && projectList.size == 1) {
            container.setBackgroundResource(R.drawable.bg_discount_dialog_hotel_item)
        } else {
            container.setBackgroundResource(R.drawable.bg_discount_dialog_default_item)
        }
    }

    /**
     * The private constructor makes rows come only from the parent-based constructor. That
     * constructor inflates with attachToRoot false, so RecyclerView attaches the view itself.
     */
    class VH private constructor(val binding: DialogItemBusinessCouponBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(group: ViewGroup) : this(
            DialogItemBusinessCouponBinding.inflate(
                LayoutInflater.from(group.context), group, false
            )
        )
    }

    companion object {
        const val ITEM_VIEW_TYPE = 0
    }
}
