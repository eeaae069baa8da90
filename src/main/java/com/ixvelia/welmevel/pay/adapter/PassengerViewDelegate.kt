/*
 * Renders the passenger card of order details: it sets the head title, parses the item's JSON
 * content into TemplatePassenger entries and shows them in a nested vertical list. A null item,
 * null content, or a null or empty parsed list stops binding early; only a null item leaves the
 * title untouched.
 */
package com.ixvelia.welmevel.pay.adapter

import app.adapter.CardItemProvider
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.pay.databinding.OrderDetailsPassengerLayoutBinding
import com.ixvelia.welmevel.pay.entity.CashierInfoEntity
import com.ixvelia.utils.JsonUtils

class PassengerViewDelegate(val adapter: OrderDetailsAdapter) : CardItemProvider {
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = OrderDetailsPassengerLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return OrderDetailsAdapter.PassengerVH(binding)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val vh = holder as OrderDetailsAdapter.PassengerVH
        item as CashierInfoEntity.OrderInfoItem?
        item ?: return
        vh.binding.run {
            passengerTitle.setText(item.headTitle)
            val content = item.content ?: return
            val contents: ArrayList<CashierInfoEntity.TemplatePassenger>? =
                JsonUtils.fromJsonType(content, TemplatePassengerListTypeToken().type)
            if(contents.isNullOrEmpty()){
                return
            }
            // A new layout manager and OrderPassengerAdapter are attached on every bind, so each
            // bound row gets its own inner adapter fed with this item's list.
            passengerList.layoutManager=LinearLayoutManager(adapter.context,LinearLayoutManager.VERTICAL,false)
            var orderPassengerAdapter= OrderPassengerAdapter()
            passengerList.adapter=orderPassengerAdapter
            orderPassengerAdapter.submitList(contents)
        }
    }
}
