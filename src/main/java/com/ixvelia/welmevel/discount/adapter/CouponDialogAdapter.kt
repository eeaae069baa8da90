/*
 * Binds exclusive-offer items into the rows of a coupon dialog. Each bind first resets the claim
 * controls, the loading indicator and their visibility, because holders are reused. It then sets
 * colours, backgrounds and whether the claim button or the claimed label shows. That choice
 * depends on actualStatus, where 0 or 1 counts as active, and on status. Taps on the details link
 * and on both claim controls go to CouponItemClickListener, which receives this adapter and the
 * item. bodyEntity supplies one details text shared by every row.
 */
package com.ixvelia.welmevel.discount.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.billing.ImageLoader
import app.events2.ViewUtils2
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.design.R
import com.ixvelia.welmevel.discount.databinding.LayoutDiscountDialogItemBinding
import com.ixvelia.welmevel.discount.dialog.CouponBottomItemHandler
import com.ixvelia.welmevel.discount.dialog.CouponDetailDialog
import com.ixvelia.welmevel.discount.entity.ExclusiveOfferListEntity
import app.discount.listener.CouponItemClickListener

class CouponDialogAdapter :
    BaseQuickAdapter<ExclusiveOfferListEntity.ItemInfo, CouponDialogAdapter.ViewHolder>() {

    @JvmField var dialogHelper: CouponBottomItemHandler? = null
    @JvmField var bodyEntity: ExclusiveOfferListEntity.BodyEntity? = null // 用于获取详情文字
    @JvmField var detailDialog: CouponDetailDialog? = null

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, info: ExclusiveOfferListEntity.ItemInfo?) {
        if (info == null) return
        val binding = holder.binding
        ImageLoader.load(binding.ivIcon, info.iconPopUrl) { null }
        binding.tvTitle.text = info.title
        binding.tvInfo.text = info.couponName
        binding.tvHint.text = info.validText
        // Baseline for a reused row: the claim container is shown and the claimed label is hidden.
        // The status checks below override this.
        binding.llClaim.visibility = View.VISIBLE
        binding.tvClaimed.visibility = View.GONE
        // Both views get the same buttonText because only one of them ends up visible.
        binding.tvClaimed.text = info.buttonText
        binding.tvClaim.text = info.buttonText

        // 设置详情文字样式
        binding.tvDetails.paintFlags = binding.tvDetails.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // If bodyEntity or its detailText is null, tvDetails keeps whatever text it already had.
        bodyEntity?.detailText?.let { binding.tvDetails.text = it }

        // A reused row may still have the loading animation running from an earlier claim. It is
        // stopped here, and the button text is shown in place of the loader.
        binding.ivBtnLoading.apply {
            if (isPlaying) {
                stop()
            }
        }
        binding.tvClaim.visibility = View.VISIBLE
        binding.ivBtnLoading.visibility = View.GONE

        // 先设置文字颜色
        if (info.actualStatus == 0 || info.actualStatus == 1) {
            // Statuses 0 and 1 share the purple colours. Any other value, such as 2, gets the
            // disabled colours and background.
            binding.tvHint.setTextColor(context.resources.getColor(R.color.design_hint, null))
            binding.tvTitle.setTextColor(context.resources.getColor(R.color.design_purple, null))
            binding.tvInfo.setTextColor(context.resources.getColor(R.color.design_purple, null))
            binding.tvClaimed.setBackgroundResource(com.ixvelia.welmevel.discount.R.drawable.bg_discount_use)
            binding.tvClaimed.setTextColor(ContextCompat.getColor(context, R.color.design_purple))
        } else {
            binding.tvHint.setTextColor(context.resources.getColor(R.color.design_disable, null))
            binding.tvTitle.setTextColor(context.resources.getColor(R.color.design_disable, null))
            binding.tvInfo.setTextColor(context.resources.getColor(R.color.design_disable, null))
            binding.tvClaimed.setBackgroundResource(com.ixvelia.welmevel.discount.R.drawable.bg_discount_disable)
            binding.tvClaimed.setTextColor(ContextCompat.getColor(context, R.color.design_disable))
        }

        // 设置可领取/已领取状态显示
        if (info.actualStatus == 0 || info.actualStatus == 1) {
            // 可领取状态：根据 status 显示
            info.status?.let { status ->
                if (status.toInt() == 1) {
                    // 已领取
                    binding.tvClaimed.visibility = View.VISIBLE
                    // status 1 means claimed. If status is null, neither branch runs and the
                    // baseline above stays, showing the claim button. INVISIBLE is used rather
                    // than GONE, so the hidden control keeps its space.
                    binding.llClaim.visibility = View.INVISIBLE
                } else {
                    // 未领取，显示领取按钮
                    binding.tvClaimed.visibility = View.INVISIBLE
                    binding.llClaim.visibility = View.VISIBLE
                }
            }
        } else {
            // 不可领取
            binding.tvClaimed.visibility = View.VISIBLE
            // Inactive items show only the claimed label, whatever their status.
            binding.llClaim.visibility = View.INVISIBLE
        }

        // The details link passes 0 and both claim views pass 1. The listener therefore treats the
        // claim button and the claimed label as the same action.
        binding.tvDetails.setOnClickListener(CouponItemClickListener(this, info, 0))
        binding.llClaim.setOnClickListener(CouponItemClickListener(this, info, 1))
        binding.tvClaimed.setOnClickListener(CouponItemClickListener(this, info, 1))

        val clContent = binding.clContent
        // This uses the same active test as the colours above, so the row background matches the
        // text colours.
        if (info.actualStatus == 0 || info.actualStatus == 1) {
            clContent.setBackgroundResource(com.ixvelia.welmevel.discount.R.drawable.bg_discount_dialog_purple_item)
        } else {
            clContent.setBackgroundResource(com.ixvelia.welmevel.discount.R.drawable.bg_discount_dialog_disable_item)
        }

        ViewUtils2.doubleClick(binding.llClaim, binding.llClaim)
    }

    class ViewHolder private constructor(val binding: LayoutDiscountDialogItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(group: ViewGroup) : this(
            LayoutDiscountDialogItemBinding.inflate(
                LayoutInflater.from(group.context), group, false
            )
        )
    }

    companion object {
        const val ITEM_VIEW_TYPE = 0
    }
}
