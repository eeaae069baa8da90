/*
 * Shows price-range options as a list. Each row's selected state and label come from items, and a
 * tap hands the row's position to listener. Callers must assign items before the list is laid out,
 * because getItemCount reads the lateinit property and throws if it was never set.
 */
package com.ixvelia.welmevel.hotelentrance.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge.MessageHandler
import com.ixvelia.welmevel.hotelentrance.R
import com.ixvelia.welmevel.hotelentrance.entity.PriceRangeFilterEntity

class PriceRangeAdapter : RecyclerView.Adapter<PriceRangeAdapter.PriceRangeViewHolder>() {

    lateinit var items: List<PriceRangeFilterEntity.PriceRangeItem>
    var listener: MessageHandler? = null

    class PriceRangeViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PriceRangeViewHolder, position: Int) {
        holder.itemView.apply {
            isSelected = items[position].selected
            setOnClickListener {
                listener?.handleMsg(position)
            }
            // A null showName shows as an empty label rather than the text "null".
            findViewById<TextView>(R.id.tv_price_range).text = items[position].showName ?: ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceRangeViewHolder {
        return PriceRangeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.hotel_price_range_item, parent, false
            )
        )
    }
}
