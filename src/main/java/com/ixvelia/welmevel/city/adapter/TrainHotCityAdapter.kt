package com.ixvelia.welmevel.city.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.city.databinding.ItemTrainHotCityBinding
import com.ixvelia.welmevel.city.entity.TrainHotCityEntity

// Popular stations: the name in the page language, the Chinese station name under it when it differs.
class TrainHotCityAdapter : BaseQuickAdapter<TrainHotCityEntity.TrainHotCity, TrainHotCityAdapter.VH>() {
    override fun onBindViewHolder(holder: VH, position: Int, item: TrainHotCityEntity.TrainHotCity?) {
        holder.binder.cityName.text = item?.nameX
        val hint = item?.nameCn
        holder.binder.cityHint.text = hint
        holder.binder.cityHint.visibility = if (hint.isNullOrEmpty() || hint == item.nameX) View.GONE else View.VISIBLE
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    fun setOnItemClickListener(listener: app.adapter.OnItemClickListener) {
        setOnItemClickListener(BaseQuickAdapter.OnItemClickListener<TrainHotCityEntity.TrainHotCity> { a, v, p -> listener.onItemClick(a, v, p) })
    }

    class VH private constructor(val binder: ItemTrainHotCityBinding) : RecyclerView.ViewHolder(binder.root) {
        constructor(layout: ViewGroup) : this(ItemTrainHotCityBinding.inflate(LayoutInflater.from(layout.context), layout, false))
    }
}
