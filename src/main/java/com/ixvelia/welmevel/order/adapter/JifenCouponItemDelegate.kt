/*
 * Binds an order-list entity onto a coupon card that shows a coins value where other cards show a
 * price. Binding fills status, icon, title, two coupon lines and the coins text. It then switches
 * between the cross-strategy and plain layouts. Finally it passes coinsText to the adapter's
 * status styling and countdown, in the slot the other delegates fill with their price view.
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
import com.ixvelia.welmevel.order.databinding.LayoutOrderListJifenCouponItemBinding
import com.ixvelia.welmevel.order.entity.OrderListEntity

class JifenCouponItemDelegate(private val adapter: OrderListAdapter) : CardItemProvider {

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return OrderListAdapter.JifenCouponItemVH(
            LayoutOrderListJifenCouponItemBinding.inflate(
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
        val holder = viewHolder as OrderListAdapter.JifenCouponItemVH
        // A null item skips binding entirely, leaving the recycled views unchanged.
        val entity = data as OrderListEntity?
        if (entity != null) {
            val extendData = entity.extendData
            with(holder.binding) {
                val status = entity.bookingsFlag?:""
                this.statusText.text = status

                val projectImgUrl = entity.projectImgUrl
                // Only a null URL skips loading; an empty string is still passed to ImageLoader.
                if (projectImgUrl != null) {
                    ImageLoader.load(this.icon, projectImgUrl, OrderCellIconLoader(0))
                }
                val appendixInfo = entity.title?:""
                this.titleText.text = appendixInfo

                // Missing coupon fields become "" before reaching setTextOrGone, so it never
                // receives null.
                OrderListAdapter.setTextOrGone(couponTitleText, extendData?.couponTitle?:"")
                OrderListAdapter.setTextOrGone(couponSubText, extendData?.couponSubText?:"")
                this.coinsText.text = extendData?.coinsValueText?:""

                val crossStrategy = entity.crossStrategy
                // After binding, exactly one of crossLayout and noCrossLayout is visible. Only the
                // cross case calls bindCrossStrategy, passing clCrossStrategy.
                if (crossStrategy != null) {
                    crossLayout.visibility = View.VISIBLE
                    noCrossLayout.visibility = View.GONE
                    adapter.bindCrossStrategy(entity, clCrossStrategy)
                } else {
                    crossLayout.visibility = View.GONE
                    noCrossLayout.visibility = View.VISIBLE
                }

                // This card passes true as the third argument; every other delegate here passes
                // false.
                adapter.addButtons(
                    entity,
                    buttonList,
                    true
                )

                val contentColor = entity.orderStatusColor
                adapter.applyStatusStyle(contentColor,
                    statusText, contentLayout, this.coinsText)

                ViewUtils2.setAlphaFactor(root, .03f)

                // coinsText fills the price slot here as well, after its text was set from
                // coinsValueText.
                adapter.bindPriceAndCountdown(holder, timeDescText, timeText, coinsText, statusText, entity)
                OrderListAdapter.reportOrderShow(entity)
            }
        }
    }
}
