package com.ixvelia.welmevel.city.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.city.databinding.ItemFlightSearchListBinding
import com.ixvelia.welmevel.city.entity.FlightCallbackInfo
import com.ixvelia.welmevel.city.entity.FlightSearchEntity
import com.ixvelia.welmevel.design.R as DesignResources

/**
 * The flight picker's search results: one row per city (the keyword in the theme colour), with the
 * city's airports listed under it. A tapped airport goes to [listener] as the picker's answer; a
 * tapped city row goes to the item click listener.
 */
class FlightSearchAdapter : BaseQuickAdapter<FlightSearchEntity.SearchCity, FlightSearchAdapter.VH>() {
    var keyword: String = ""
    var listener: ((FlightCallbackInfo) -> Unit)? = null

    override fun onBindViewHolder(holder: VH, position: Int, item: FlightSearchEntity.SearchCity?) {
        item ?: return
        val name = item.showName ?: item.cityName ?: ""
        val index = if (keyword.isEmpty()) -1 else name.indexOf(keyword, ignoreCase = true)
        holder.binder.tvName.text = if (index >= 0) {
            SpannableString(name).apply {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, DesignResources.color.design_theme)),
                    index, index + keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            name
        }
        val airports = item.list
        holder.binder.rvList.visibility = if (airports.isEmpty()) View.GONE else View.VISIBLE
        val airportAdapter = AirportAdapter()
        airportAdapter.keyword = keyword
        airportAdapter.setOnItemClickListener { adapter, _, clickPosition ->
            val airport = adapter.getItem(clickPosition) ?: return@setOnItemClickListener
            val info = FlightCallbackInfo()
            info.cityName = airport.cityName ?: item.cityName
            info.cityCode = airport.cityCode ?: item.cityCode
            info.airPortCode = airport.airPortCode ?: airport.code
            info.airPortFullName = airport.airPortFullName
            info.airPortShortName = airport.airPortShortName
            info.showName = airport.showName ?: airport.name
            info.insideShowName = info.showName
            info.nameType = airport.nameType
            info.isInter = airport.isInter
            info.timeZone = airport.timeZone
            listener?.invoke(info)
        }
        holder.binder.rvList.layoutManager = LinearLayoutManager(context)
        holder.binder.rvList.adapter = airportAdapter
        airportAdapter.submitList(airports)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    class VH private constructor(val binder: ItemFlightSearchListBinding) : RecyclerView.ViewHolder(binder.root) {
        constructor(layout: ViewGroup) : this(ItemFlightSearchListBinding.inflate(LayoutInflater.from(layout.context), layout, false))
    }
}
