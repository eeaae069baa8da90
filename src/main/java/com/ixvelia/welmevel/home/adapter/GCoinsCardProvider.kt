/*
 * Binds one HomeGcoinsItemInfo into a GCoinsCardHolder for HomeGcoinsListAdapter. onBindViewHolder
 * reads the adapter's itemCount and context to choose margins for each position. It sizes the card
 * root from extraWidth plus those margins, then fills the image, the texts and the optional rows.
 * Each row whose field is null or empty is hidden.
 */
package com.ixvelia.welmevel.home.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CardItemProvider
import billing.loadImage
import events2.applyPressEffect
import events2.click2
import com.ixvelia.welmevel.home.entity.HomeGcoinsBody
import com.ixvelia.utils.AndroidUtils

/**
 * extraWidth is in pixels, since it is added to a dpToPx result. It is the part of the card width
 * that does not change with position, and the margins are added to it on each bind.
 */
class GCoinsCardProvider(
    private val adapter: HomeGcoinsListAdapter,
    private val extraWidth: Int
) : CardItemProvider {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return HomeGcoinsListAdapter.GCoinsCardHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        holder as HomeGcoinsListAdapter.GCoinsCardHolder
        // The casts throw if the adapter passes another holder or item type. A null item binds
        // nothing, so a recycled holder keeps its old content.
        item as HomeGcoinsBody.HomeGcoinsItemInfo?
        item?.let {
            val startMargin = if (position == 0) 12 else 4
            // Only the last card of two or more gets a 12 dp end margin, so a lone card gets start
            // 12 and end 4. With five items, position 0 is 12/4, positions 1 to 3 are 4/4, and
            // position 4 is 4/12.
            val endMargin = if (adapter.itemCount > 1 && position == adapter.itemCount - 1) {
                12
            } else {
                4
            }
            holder.binding.cvCardRoot.apply {
                layoutParams = (this.layoutParams as ViewGroup.LayoutParams).apply {
                    // The root width grows by the same dp that cardContainer takes as start and
                    // end margins below. For example, a middle card is extraWidth plus dpToPx(8).
                    width = extraWidth + AndroidUtils.dpToPx(
                        startMargin + endMargin,
                        adapter.context
                    )
                }
            }
            holder.binding.cardContainer.apply {
                val lp = layoutParams as FrameLayout.LayoutParams
                // The bottom margin is a fixed 16 dp at every position.
                lp.setMargins(
                    AndroidUtils.dpToPx(startMargin, adapter.context),
                    0,
                    AndroidUtils.dpToPx(endMargin, adapter.context),
                    AndroidUtils.dpToPx(16, adapter.context)
                )
            }
            holder.binding.headPicture.loadImage(it.headPicture, { isCircle = true; errorImg = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_medium_img; placeholder = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_medium_img; this })
            holder.binding.nameText.text = it.name ?: ""
            holder.binding.headCornerMarkText.apply {
                if (!it.headCornerMark.isNullOrEmpty()) {
                    visibility = View.VISIBLE
                    text = it.headCornerMark ?: ""
                } else {
                    visibility = View.GONE
                }
            }
            holder.binding.priceText.apply {
                if (!it.price.isNullOrEmpty()) {
                    visibility = View.VISIBLE
                    text = it.price ?: ""
                } else {
                    visibility = View.GONE
                }
            }
            holder.binding.discountPriceText.apply {
                if (!it.discountPrice.isNullOrEmpty()) {
                    visibility = View.VISIBLE
                    text = it.discountPrice ?: ""
                } else {
                    visibility = View.GONE
                }
            }
            holder.binding.gcoinDeductionLayout.apply {
                // The deduction block shows when either the amount or the description is present.
                // With both empty it is hidden, and return@apply skips its child texts.
                if (!it.gcoinDeductionAmount.isNullOrEmpty() || !it.gcoinDeductionDesc.isNullOrEmpty()) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                    return@apply
                }
                holder.binding.gcoinDeductionDescText.apply {
                    // The description is made visible whenever the block is shown, so if only an
                    // amount is set it shows an empty string.
                    visibility = View.VISIBLE
                    text = it.gcoinDeductionDesc ?: ""
                }
                holder.binding.gcoinDeductionAmountText.apply {
                    if (!it.gcoinDeductionAmount.isNullOrEmpty()) {
                        visibility = View.VISIBLE
                        text = it.gcoinDeductionAmount ?: ""
                    } else {
                        visibility = View.GONE
                    }
                }
            }
            holder.binding.gcoinNumLayout.apply {
                if (!it.gcoinNum.isNullOrEmpty()) {
                    visibility = View.VISIBLE
                    // When gcoinNum is empty only the layout is hidden, and gcoinNumText keeps its
                    // previous text.
                    holder.binding.gcoinNumText.text = it.gcoinNum ?: ""
                } else {
                    visibility = View.GONE
                }
            }
            holder.binding.root.click2(0.03f)
            holder.binding.root.applyPressEffect()
        }
    }

}
