package com.ixvelia.welmevel.city.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.city.databinding.ItemHotelHistoryCityBinding
import com.ixvelia.welmevel.city.entity.HotelCallbackInfo

// Recently picked destinations: the address shown on the form, a hotel's score when it was one.
class HotelHistoryAdapter : BaseQuickAdapter<HotelCallbackInfo, HotelHistoryAdapter.VH>() {
    override fun onBindViewHolder(holder: VH, position: Int, item: HotelCallbackInfo?) {
        val b = holder.binder
        b.tvName.text = item?.showAddress ?: item?.cityName
        val info = item?.hotelInfo
        b.tvHint.text = info?.starLevelDes ?: info?.mallName
        b.tvHint.visibility = if (b.tvHint.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        b.tvHotelScore.text = info?.commentScore
        b.viewScoreBg.visibility = if (info?.commentScore.isNullOrEmpty()) View.GONE else View.VISIBLE
        b.vLine.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    fun setOnItemClickListener(listener: app.adapter.OnItemClickListener) {
        setOnItemClickListener(BaseQuickAdapter.OnItemClickListener<HotelCallbackInfo> { a, v, p -> listener.onItemClick(a, v, p) })
    }

    class VH private constructor(val binder: ItemHotelHistoryCityBinding) : RecyclerView.ViewHolder(binder.root) {
        constructor(layout: ViewGroup) : this(ItemHotelHistoryCityBinding.inflate(LayoutInflater.from(layout.context), layout, false))
    }
}
