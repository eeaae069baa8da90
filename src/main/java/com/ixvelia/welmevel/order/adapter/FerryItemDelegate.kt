/*
 * Binds an order-list entity onto a ferry card. It follows the bus card's steps, but shows port
 * names, a start-time line and an optional ship name. The icon is loaded through an inline
 * ImageLoader configuration instead of an OrderCellIconLoader. Status, buttons, the countdown and
 * reporting all go through the OrderListAdapter given to the constructor.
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
import resource.ResourceUtils
import com.ixvelia.welmevel.order.R
import com.ixvelia.welmevel.order.databinding.LayoutOrderListFerryItemBinding
import com.ixvelia.welmevel.order.entity.OrderListEntity

class FerryItemDelegate(private val adapter: OrderListAdapter): CardItemProvider {
    override fun isFullSpan(): Boolean {
        return true
    }

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return OrderListAdapter.FerryItemVH(LayoutOrderListFerryItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        val holder = viewHolder as OrderListAdapter.FerryItemVH
        // A null item skips binding, so every view stays as the recycled holder last had it.
        val entity = data as OrderListEntity?
        if (entity != null) {
            with(holder.binding) {
                tvStart.text = entity.extendData?.fromPortName?:""
                tvEnd.text = entity.extendData?.toPortName?:""
                val status = entity.bookingsFlag?:""
                this.tvStatus.text = status
                val appendixInfo = entity.title?:""
                this.tvTitle.text = appendixInfo
                if (!entity.projectImgUrl.isNullOrEmpty()) {
                    // ActionRouter's branch 29, written out: fade in over the ferry placeholder.
                    ImageLoader.load(imgIcon, entity.projectImgUrl) {
                        crossFade = true
                        placeholder = R.drawable.icon_order_cell_ferries
                        // The lambda's last expression returns its configured receiver as the
                        // result.
                        this
                    }
                }
                val price = entity.price
                val currency = entity.currency
                if (!price.isNullOrEmpty() && !currency.isNullOrEmpty()) {
                    this.tvPrice.text = "$currency $price"
                } else {
                    this.tvPrice.text = ""
                }

                val startTime = entity.extendData?.startTime
                // Unlike the bus card, an empty or null start time clears the whole line. Example:
                // "09:15" gives "09:15 " plus the depart-time string.
                val date1 = if(!startTime.isNullOrEmpty()) "$startTime "+ResourceUtils.getString(R.string.app_70001_order_bus_depart_time, adapter.context) else ""
                tvDate.text = date1

                val shipName = entity.extendData?.shipName
                // The ship-name row is hidden when the name is null or empty. It is shown again
                // for items that have one, since holders are reused.
                if(!shipName.isNullOrEmpty()) {
                    this.tvShipName.visibility = View.VISIBLE
                    this.tvShipName.text = shipName
                } else {
                    this.tvShipName.visibility = View.GONE
                }

                adapter.addButtons(entity, layoutButtonList, false)

                // applyStatusStyle receives the status text, the content container and the price
                // view, in that order.
                val contentColor = entity.orderStatusColor
                adapter.applyStatusStyle(contentColor,
                    this.tvStatus, clContent, this.tvPrice)

                ViewUtils2.setAlphaFactor(root, .03f)

                adapter.bindPriceAndCountdown(holder, tvTimeDesc, tvTime, this.tvPrice, this.tvStatus, entity)
                OrderListAdapter.reportOrderShow(entity)
            }
        }
    }
}
