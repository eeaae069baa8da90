package com.ixvelia.welmevel.city.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.city.databinding.ItemNearbyAirportBinding
import com.ixvelia.welmevel.city.entity.NearbyAirportEntity

/**
 * Airports near the located city in the flight picker: name, city and distance, with the near
 * label on the airports the backend flags near (near == 1).
 */
class NearbyAirportAdapter : BaseQuickAdapter<NearbyAirportEntity.NearbyAirport, NearbyAirportAdapter.VH>() {

    override fun onBindViewHolder(holder: VH, position: Int, item: NearbyAirportEntity.NearbyAirport?) {
        item ?: return
        with(holder.binder) {
            name.text = item.showName ?: item.name
            cityName.text = item.cityName
            distance.text = item.distance
            near.visibility = if (item.near == 1) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    class VH private constructor(val binder: ItemNearbyAirportBinding) : RecyclerView.ViewHolder(binder.root) {
        constructor(layout: ViewGroup) : this(ItemNearbyAirportBinding.inflate(LayoutInflater.from(layout.context), layout, false))
    }
}
