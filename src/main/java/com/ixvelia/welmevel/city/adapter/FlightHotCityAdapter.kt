/*
 * Binds hot cities into grid cells that show each city's nameX, with the adapter's keyword copied
 * into every cell's placeholder view.
 */
package com.ixvelia.welmevel.city.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.city.databinding.ItemFlightHotCityBinding
import com.ixvelia.welmevel.city.entity.FlightHotCityEntity

class FlightHotCityAdapter : BaseQuickAdapter<FlightHotCityEntity.FlightHotCity, FlightHotCityAdapter.VH>() {
    /**
     * The same value goes into every cell and is read at bind time, so a change only shows in
     * cells bound afterwards; FlightGroupAdapter sets it to empty.
     */
    var keyword: String = ""

    override fun onBindViewHolder(holder: VH, position: Int, item: FlightHotCityEntity.FlightHotCity?) {
        item?.let { data ->
            with(holder.binder){
                tvPlaceholder.text = keyword
                tvCityName.text = data.nameX
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH private constructor(val binder: ItemFlightHotCityBinding) : RecyclerView.ViewHolder(binder.root) {
        constructor(layout: ViewGroup) : this(ItemFlightHotCityBinding.inflate(LayoutInflater.from(layout.context), layout, false))
    }
}
