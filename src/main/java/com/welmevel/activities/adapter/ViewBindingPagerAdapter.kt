/*
 * Shows flash-sale goods in a RecyclerView where each adapter position is one page holding up to
 * two goods. items holds one list per page. onCreateViewHolder inflates the two-slot layout and
 * copies the adapter's clickListener into each new holder. onBindViewHolder fills each slot
 * through the shared bindItem helper and attaches a SecKillClickListener that carries the page's
 * list and the slot index.
 */
package com.welmevel.activities.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welmevel.activities.databinding.ItemHomeSecKillBinding
import com.welmevel.activities.databinding.ItemHomeSecKillFullBinding
import com.welmevel.activities.entity.SecKillBodyEntity
import app.billing.ImageLoader
import listeners.OnItemClickListener
import app.events2.ViewUtils2

/**
 * Positions map straight onto items, so the outer list's order is page order and getItemCount is
 * its size.
 */
class ViewBindingPagerAdapter(
    internal var items: ArrayList<List<SecKillBodyEntity.SecKillEntity>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ViewHolder(val binding: ItemHomeSecKillFullBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var clickListener: OnItemClickListener? = null
        
        companion object {
            /** Index of a page's first good; the second is the one after it. */
            const val defaultIndex = 0


            /**
             * Fills one slot from a good, setting the visibility of the original price, the label
             * and the divider in both directions so that a recycled slot does not keep the
             * previous good's state.
             */
            fun bindItem(
                b: ItemHomeSecKillBinding,
                item: SecKillBodyEntity.SecKillEntity,
                isBottomPosition: Boolean
            ) {
                ImageLoader.load(b.imgView, item.bgImgUrl) { view, bitmap ->
                    if (bitmap != null) {
                        view.setImageBitmap(bitmap)
                    } else {
                        // Clears the image when loading yields no bitmap, so a reused view does
                        // not keep showing the previous good's picture.
                        view.setImageResource(0)
                    }
                }
                b.titleText.text = item.title
                b.originalPriceText.apply {
                    visibility = if (item.originPrice.isNullOrEmpty()) View.GONE else View.VISIBLE
                    // A non-null but empty price still gets its text and strike flag, though the
                    // view stays hidden.
                    if (item.originPrice != null) {
                        text = item.originPrice
                        // Strike-through flag is added on top of the price text's flags
                        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }
                b.secKillPriceText.apply {
                    text = item.price
                }
                b.secKillBottomText.apply {
                    if (!item.discountsLabel.isNullOrEmpty()) {
                        text = item.discountsLabel
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
                // INVISIBLE hides the divider but keeps its space, so both slots keep the same
                // height.
                b.bottomLine.visibility = if (isBottomPosition) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                // The item's pressed look (ViewUtils2's alpha setter would hide the whole item).
                ViewUtils2.addPressEffect(b.secKillLayout, 0f)
            }
        }
    }

    /**
     * Read only when a holder is created, so it must be set before the RecyclerView creates
     * holders; later changes do not reach holders that already exist.
     */
    var clickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return ViewHolder(
            ItemHomeSecKillFullBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).apply {
            this.clickListener = this@ViewBindingPagerAdapter.clickListener
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val secKillList = items[position]
            if (secKillList.isNotEmpty()) {
                // On a one-good page the first slot counts as the bottom one and hides its
                // divider. On a two-good page the first keeps its divider and the second hides it.
                // Only indices 0 and 1 are bound, so any further goods in a page never show.
                ViewHolder.bindItem(holder.binding.oneItem, secKillList[0], secKillList.size == 1)
                holder.binding.oneItem.root.setOnClickListener(
                    SecKillClickListener(
                        holder,
                        secKillList,
                        0
                    )
                )
                holder.binding.twoItem.root.apply {
                    // GONE collapses the second slot on a one-good page, so a recycled view that
                    // last showed two goods does not keep stale content.
                    visibility = if (secKillList.size > 1) View.VISIBLE else View.GONE
                    if (secKillList.size > 1) {
                        ViewHolder.bindItem(
                            holder.binding.twoItem,
                            secKillList[1],
                            true
                        )
                        holder.binding.twoItem.root.setOnClickListener(
                            SecKillClickListener(
                                holder,
                                secKillList,
                                1
                            )
                        )
                    }
                }
            }
        }
    }

    override fun getItemCount() = items.size
}
