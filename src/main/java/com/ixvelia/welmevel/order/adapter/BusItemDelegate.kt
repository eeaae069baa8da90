/*
 * Binds an order-list entity onto a bus card. It fills the departure and arrival stations, status,
 * title, optional icon, price and a travel-time line. Buttons, status styling, the countdown and
 * show reporting are then delegated to the OrderListAdapter given to the constructor.
 */
package com.ixvelia.welmevel.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CardItemProvider
import app.billing.ImageLoader
import app.events2.ViewUtils2
import app.orderui.OrderCellIconLoader
import resource.ResourceUtils
import com.ixvelia.welmevel.order.R
import com.ixvelia.welmevel.order.databinding.LayoutOrderListBusItemBinding
import com.ixvelia.welmevel.order.entity.OrderListEntity

class BusItemDelegate(private val adapter: OrderListAdapter): CardItemProvider {
    override fun isFullSpan(): Boolean {
        return true
    }

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return OrderListAdapter.BusItemVH(LayoutOrderListBusItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        val holder = viewHolder as OrderListAdapter.BusItemVH
        // A null item passes this cast and skips all binding, so the recycled views keep the
        // previous item's content.
        val entity = data as OrderListEntity?
        if (entity != null) {
            with(holder.binding) {
                tvStart.text = entity.extendData?.depStation?:""
                tvEnd.text = entity.extendData?.arrStation?:""
                val status = entity.bookingsFlag?:""
                this.tvStatus.text = status
                val appendixInfo = entity.title?:""
                this.tvTitle.text = appendixInfo
                // The icon is requested only for a non-empty URL; otherwise the image view is left
                // untouched.
                if (!entity.projectImgUrl.isNullOrEmpty()) {
                    ImageLoader.load(imgIcon, entity.projectImgUrl, OrderCellIconLoader(1))
                }
                val price = entity.price
                val currency = entity.currency
                if (!price.isNullOrEmpty() && !currency.isNullOrEmpty()) {
                    this.tvPrice.text = "$currency $price"
                } else {
                    this.tvPrice.text = ""
                }
                // Example: orderTravelTime "08:30" gives "08:30 " followed by the depart-time
                // string. A null time still leaves the single space in front of that string.
                tvDate.text = "${entity.extendData?.orderTravelTime?:""} "+ResourceUtils.getString(R.string.app_70001_order_bus_depart_time, adapter.context)

                adapter.addButtons(entity, layoutButtonList, false)
                val contentColor = entity.orderStatusColor
                adapter.applyStatusStyle(contentColor,
                    this.tvStatus, clContent, this.tvPrice)

                ViewUtils2.setAlphaFactor(root, .03f)

                // The price and status views are handed over after their text and style are set
                // above, so anything this call writes to them comes last.
                adapter.bindPriceAndCountdown(holder, tvTimeDesc, tvTime, this.tvPrice, this.tvStatus, entity)
                OrderListAdapter.reportOrderShow(entity)
            }
        }
    }
}
