/*
 * Binds one order-list entity onto an activity card for an OrderListAdapter list. createViewHolder
 * wraps the inflated binding in an ActivityItemVH, and bindViewHolder casts the holder and data
 * back. It then writes text, the image and the price, and toggles the optional rows. Last, it
 * hands the entity and views to the owning adapter for cross strategy, buttons, status styling,
 * show reporting and the countdown.
 */
package com.ixvelia.welmevel.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CardItemProvider
import app.billing.ImageLoader
import app.events2.ViewUtils2
import app.orderui.OrderCellIconLoader
import com.ixvelia.welmevel.order.databinding.LayoutOrderListActivityItemBinding
import com.ixvelia.welmevel.order.entity.OrderListEntity

class ActivityItemDelegate(private val adapter: OrderListAdapter) : CardItemProvider {

    /**
     * With attachToRoot set to false, the parent still supplies layout params, and RecyclerView
     * attaches the view itself.
     */
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return OrderListAdapter.ActivityItemVH(
            LayoutOrderListActivityItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun isFullSpan(): Boolean {
        return true
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        // Both casts throw if another holder type or a null item reaches this delegate, because
        // this card has no null guard.
        val holder = viewHolder as OrderListAdapter.ActivityItemVH
        val entity = data as OrderListEntity
        val extendData = entity.extendData
        with(holder.binding) {
            titleText.text = entity.title

            val status = entity.bookingsFlag
            statusText.text = status

            ImageLoader.load(iconImage, entity.projectImgUrl, OrderCellIconLoader(6))

            infoText.text = extendData?.attractionsName?:""

            // Each optional row sets visibility in both branches because a recycled holder keeps
            // whatever the previous item left.
            if (!extendData?.firstDesc.isNullOrEmpty()) {
                specsText.visibility = View.VISIBLE
                specsText.text = extendData?.firstDesc?:""
            } else {
                specsText.visibility = View.GONE
            }

            if (!extendData?.secondDesc.isNullOrEmpty()) {
                dateText.visibility = View.VISIBLE
                dateText.text = extendData?.secondDesc?:""
            } else {
                dateText.visibility = View.GONE
            }

            val price = entity.price
            val currency = entity.currency
            // Example: price "128.00" with currency "USD" gives "USD 128.00". If either value is
            // null or empty, the text is cleared rather than left over from a recycled item.
            if (!price.isNullOrEmpty() && !currency.isNullOrEmpty()) {
                priceText.text = "$currency $price"
            } else {
                priceText.text = ""
            }

            val crossStrategy = entity.crossStrategy
            if (crossStrategy != null) {
                crossLayout.visibility = View.VISIBLE
                lineBottom.visibility = View.GONE
                // Inside with(holder.binding), this.crossStrategy is the binding's view, not the
                // local entity value checked above.
                adapter.bindCrossStrategy(entity, this.crossStrategy)
            } else {
                crossLayout.visibility = View.GONE
                lineBottom.visibility = View.VISIBLE
            }

            adapter.addButtons(entity, buttonListLayout, false)

            adapter.applyStatusStyle(
                entity.orderStatusColor, statusText, contentLayout, priceText
            )
            OrderListAdapter.reportOrderShow(entity)

            ViewUtils2.setAlphaFactor(root, .03f)

            adapter.bindPriceAndCountdown(holder, timeDescText, timeText, priceText, statusText, entity)
        }
    }
}
