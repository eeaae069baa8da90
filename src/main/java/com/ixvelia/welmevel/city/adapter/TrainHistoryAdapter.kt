package com.ixvelia.welmevel.city.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.city.databinding.ItemTrainHistoryCityBinding
import com.ixvelia.welmevel.city.entity.TrainCallbackInfo

// Recently picked stations, by the name shown on the form.
class TrainHistoryAdapter : BaseQuickAdapter<TrainCallbackInfo, TrainHistoryAdapter.VH>() {
    override fun onBindViewHolder(holder: VH, position: Int, item: TrainCallbackInfo?) {
        holder.binder.name.text = item?.showName
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    fun setOnItemClickListener(listener: app.adapter.OnItemClickListener) {
        setOnItemClickListener(BaseQuickAdapter.OnItemClickListener<TrainCallbackInfo> { a, v, p -> listener.onItemClick(a, v, p) })
    }

    class VH private constructor(val binder: ItemTrainHistoryCityBinding) : RecyclerView.ViewHolder(binder.root) {
        constructor(layout: ViewGroup) : this(ItemTrainHistoryCityBinding.inflate(LayoutInflater.from(layout.context), layout, false))
    }
}
