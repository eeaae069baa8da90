package com.ixvelia.welmevel.city.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.city.databinding.ItemHotelHotCityBinding
import com.ixvelia.welmevel.city.entity.HotelCityEntity

// Popular destinations by name.
class HotelHotCityAdapter : BaseQuickAdapter<HotelCityEntity.HotelCity, HotelHotCityAdapter.VH>() {
    override fun onBindViewHolder(holder: VH, position: Int, item: HotelCityEntity.HotelCity?) {
        holder.binder.tvCityName.text = item?.cityName
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    fun setOnItemClickListener(listener: app.adapter.OnItemClickListener) {
        setOnItemClickListener(BaseQuickAdapter.OnItemClickListener<HotelCityEntity.HotelCity> { a, v, p -> listener.onItemClick(a, v, p) })
    }

    class VH private constructor(val binder: ItemHotelHotCityBinding) : RecyclerView.ViewHolder(binder.root) {
        constructor(layout: ViewGroup) : this(ItemHotelHotCityBinding.inflate(LayoutInflater.from(layout.context), layout, false))
    }
}
