/*
 * Binds coupon list items into dialog rows and styles each row from actualStatus. Status 0 or 1
 * gets the purple colours and background, and any other value gets the disabled look. Each bind
 * first resets the claim button, the claimed label and the loading view to a default state, so a
 * recycled holder starts clean. It then chooses which of llClaim and tvClaimed shows. The details
 * link and both claim views get a DiscountItemClickListener built with this adapter, the item and
 * a code: details get 0, both claim views get 1. The public fields let outside code attach a
 * shared coupon list and dialogs to the adapter.
 */
package com.ixvelia.welmevel.discount.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.design.R
import com.ixvelia.welmevel.discount.databinding.LayoutDiscountDialogItemBinding
import com.ixvelia.welmevel.discount.dialog.DiscountBottomItemHandler
import com.ixvelia.welmevel.discount.dialog.DiscountDetailDialog
import com.ixvelia.welmevel.discount.entity.CouponListEntity
import com.ixvelia.welmevel.discount.entity.CouponListEntity.ItemInfo
import imageloader.load
import app.discount.listener.DiscountItemClickListener
import app.events2.ViewUtils2

class DiscountDialogAdapter() : BaseQuickAdapter<ItemInfo, DiscountDialogAdapter.ViewHolder>() {
    @JvmField var popupDialog: DiscountBottomItemHandler? = null
    /**
     * Only detailText is read here, as the details label for every row. When the list or
     * detailText is null, tvDetails keeps its existing text.
     */
    @JvmField var couponList: CouponListEntity? = null
    @JvmField var detailDialog: DiscountDetailDialog? = null

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n", "UseKtx", "RestrictedApi")
    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: ItemInfo?) {
        val binding = holder.binding
        if (item != null) {
            binding.apply {
                ivIcon.load(item.iconPopUrl)

                tvTitle.text = item.title
                tvInfo.text = item.couponName
                tvHint.text = item.validText
                // This block resets the row to its default: the claim button is shown, the claimed
                // label is hidden, and any loading view is stopped and replaced by the claim text.
                llClaim.isVisible = true
                tvClaimed.isVisible = false
                // Both views take the same buttonText, so whichever one is left visible shows that
                // text.
                tvClaimed.text = item.buttonText
                tvClaim.text = item.buttonText
                // OR-ing the flag has no further effect when it is already set, so rebinding a
                // recycled holder is harmless.
                tvDetails.paintFlags = tvDetails.paintFlags or Paint.UNDERLINE_TEXT_FLAG // 设置下划线
                couponList?.detailText?.let { tvDetails.text = it }
                if (ivBtnLoading.isPlaying) ivBtnLoading.stop()
                tvClaim.visibility = View.VISIBLE
                ivBtnLoading.visibility = View.GONE

                val status = item.actualStatus
                // Statuses 0 and 1 are the active case. Any other value, including negatives, gets
                // the disabled colours and background.
                if (status == 0 || status == 1) {
                    tvHint.setTextColor(context.resources.getColor(R.color.design_hint, null))
                    tvTitle.setTextColor(context.resources.getColor(R.color.design_purple, null))
                    tvInfo.setTextColor(context.resources.getColor(R.color.design_purple, null))
                    tvClaimed.setBackgroundResource(com.ixvelia.welmevel.discount.R.drawable.bg_discount_use)
                    tvClaimed.setTextColor(ContextCompat.getColor(context, R.color.design_purple))
                } else {
                    tvHint.setTextColor(context.resources.getColor(R.color.design_disable, null))
                    tvTitle.setTextColor(context.resources.getColor(R.color.design_disable, null))
                    tvInfo.setTextColor(context.resources.getColor(R.color.design_disable, null))
                    tvClaimed.setBackgroundResource(com.ixvelia.welmevel.discount.R.drawable.bg_discount_disable)
                    tvClaimed.setTextColor(ContextCompat.getColor(context, R.color.design_disable))
                }

                // For active rows, status 1 shows the claimed label and hides the claim button as
                // INVISIBLE, so the row keeps its space. Any other non-null status does the
                // reverse.
                if (item.actualStatus == 0 || item.actualStatus == 1) {
                    // Without a status the visibility set above is kept
                    val itemStatus = item.status
                    if (itemStatus != null) {
                        if (itemStatus.toInt() == 1) {
                            tvClaimed.isVisible = true
                            llClaim.visibility = View.INVISIBLE
                        } else {
                            tvClaimed.visibility = View.INVISIBLE
                            llClaim.isVisible = true
                        }
                    }
                } else {
                    // Rows that are not active always show the claimed label, whatever status
                    // holds.
                    tvClaimed.isVisible = true
                    llClaim.visibility = View.INVISIBLE
                }

                // Code 0 goes to the details link, and code 1 is shared by the two claim views.
                // Only one of those two is visible at a time.
                tvDetails.setOnClickListener(DiscountItemClickListener(this@DiscountDialogAdapter, item, 0))

                llClaim.setOnClickListener(DiscountItemClickListener(this@DiscountDialogAdapter, item, 1))

                tvClaimed.setOnClickListener(DiscountItemClickListener(this@DiscountDialogAdapter, item, 1))

                // The content background follows the same 0/1 test as the colours above.
                when (item.actualStatus) {
                    0, 1 -> {
                        clContent.setBackgroundResource(com.ixvelia.welmevel.discount.R.drawable.bg_discount_dialog_purple_item)
                    }
                    else -> {
                        clContent.setBackgroundResource(com.ixvelia.welmevel.discount.R.drawable.bg_discount_dialog_disable_item)
                    }
                }
                ViewUtils2.doubleClick(llClaim, llClaim)
            }
        }
    }

    /**
     * viewType is ignored, so every row uses the same holder and layout.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): DiscountDialogAdapter.ViewHolder {
        return ViewHolder(parent)
    }

    class ViewHolder private constructor(val binding: LayoutDiscountDialogItemBinding) : RecyclerView.ViewHolder(binding.root) {
        constructor(group: ViewGroup) : this(LayoutDiscountDialogItemBinding.inflate(LayoutInflater.from(group.context), group, false))
    }

    companion object {
        const val defaultViewType: Int = 0
    }
}
