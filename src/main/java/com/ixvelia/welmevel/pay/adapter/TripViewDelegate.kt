/*
 * Renders the trip card of order details by parsing the item's JSON content into TemplateTrip
 * entries and showing them in a nested vertical list. Unlike the other cards, it sets no title
 * text. Binding stops on a null item, null content, or a null or empty parsed list.
 */
package com.ixvelia.welmevel.pay.adapter

import app.adapter.CardItemProvider
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.pay.databinding.OrderDetailsTripLayoutBinding
import com.ixvelia.welmevel.pay.entity.CashierInfoEntity
import com.ixvelia.utils.JsonUtils

class TripViewDelegate(val adapter: OrderDetailsAdapter) : CardItemProvider {
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = OrderDetailsTripLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return OrderDetailsAdapter.TripVH(binding)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val vh = holder as OrderDetailsAdapter.TripVH
        item as CashierInfoEntity.OrderInfoItem?
        item ?: return
        vh.binding.run {
            val content = item.content ?: return
            val trips: ArrayList<CashierInfoEntity.TemplateTrip>? =
                JsonUtils.fromJsonType(content, TemplateTripListTypeToken().type)
            if(trips.isNullOrEmpty()){
                return
            }
            // Each bind attaches a fresh layout manager and OrderTripAdapter, and the item's isGo
            // flag is passed on as goTrip before the trips are submitted.
            tripList.layoutManager = LinearLayoutManager(adapter.context, LinearLayoutManager.VERTICAL, false)
            val tripAdapter = OrderTripAdapter()
            tripList.adapter = tripAdapter
            tripAdapter.goTrip = item.isGo
            tripAdapter.submitList(trips)

        }

    }
}
