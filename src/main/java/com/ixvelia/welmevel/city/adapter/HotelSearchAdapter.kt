package com.ixvelia.welmevel.city.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.city.databinding.ItemHotelSearchListBinding
import com.ixvelia.welmevel.city.entity.HotelSearchEntity

// Destination suggestions: the region name with the characters the server marked set in bold, the
// city under it, a hotel's score when the suggestion is a hotel.
class HotelSearchAdapter : BaseQuickAdapter<HotelSearchEntity.HotelSearch, HotelSearchAdapter.VH>() {
    override fun onBindViewHolder(holder: VH, position: Int, item: HotelSearchEntity.HotelSearch?) {
        val b = holder.binder
        val name = item?.regionName ?: ""
        val span = SpannableString(name)
        item?.highLightCharIndexs?.filter { it in name.indices }?.forEach {
            span.setSpan(StyleSpan(Typeface.BOLD), it, it + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        b.tvName.text = span
        b.tvHint.text = item?.hotelInfo?.starLevelDes ?: item?.cityName
        b.tvHint.visibility = if (b.tvHint.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        b.tvHotelScore.text = item?.hotelInfo?.commentScore
        b.viewScoreBg.visibility = if (item?.hotelInfo?.commentScore.isNullOrEmpty()) View.GONE else View.VISIBLE
        b.vLine.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    fun setOnItemClickListener(listener: app.adapter.OnItemClickListener) {
        setOnItemClickListener(BaseQuickAdapter.OnItemClickListener<HotelSearchEntity.HotelSearch> { a, v, p -> listener.onItemClick(a, v, p) })
    }

    class VH private constructor(val binder: ItemHotelSearchListBinding) : RecyclerView.ViewHolder(binder.root) {
        constructor(layout: ViewGroup) : this(ItemHotelSearchListBinding.inflate(LayoutInflater.from(layout.context), layout, false))
    }
}
