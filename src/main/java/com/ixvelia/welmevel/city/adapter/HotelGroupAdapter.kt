package com.ixvelia.welmevel.city.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.city.databinding.ItemHotelGroupCityBinding
import com.ixvelia.welmevel.city.entity.HotelCallbackInfo
import com.ixvelia.welmevel.city.entity.HotelCityEntity
import com.ixvelia.welmevel.city.hotel.HotelActivityHolder

// Destinations by continent: a title and the continent's cities; a city tapped is picked on the screen.
class HotelGroupAdapter : BaseQuickAdapter<HotelCityEntity.ContinentInfo, HotelGroupAdapter.VH>() {
    var activityRef: HotelActivityHolder? = null

    override fun onBindViewHolder(holder: VH, position: Int, item: HotelCityEntity.ContinentInfo?) {
        holder.binder.tvTitle.text = item?.continentName
        val cities = HotelHotCityAdapter()
        cities.submitList(item?.cityList ?: emptyList())
        cities.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener<HotelCityEntity.HotelCity> { a, _, p ->
            val city = a.getItem(p) ?: return@OnItemClickListener
            activityRef?.activity?.selectCity(HotelCallbackInfo().apply {
                chooseType = "city"
                cityId = city.cityId
                cityName = city.cityName
                showAddress = city.cityName
                cityType = city.cityType
                icon = 0
            }, false)
        })
        holder.binder.rvCity.layoutManager = GridLayoutManager(holder.itemView.context, 3)
        holder.binder.rvCity.adapter = cities
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    class VH private constructor(val binder: ItemHotelGroupCityBinding) : RecyclerView.ViewHolder(binder.root) {
        constructor(layout: ViewGroup) : this(ItemHotelGroupCityBinding.inflate(LayoutInflater.from(layout.context), layout, false))
    }
}
