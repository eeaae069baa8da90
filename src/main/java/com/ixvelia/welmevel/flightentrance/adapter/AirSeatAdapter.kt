/*
 * Binds a list of FlightSeatInfo items to seat rows through BaseQuickAdapter. Each row comes from
 * its own view binding and is restyled on every bind from the item's isSelect flag.
 */
package com.ixvelia.welmevel.flightentrance.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.design.R
import com.ixvelia.welmevel.flightentrance.databinding.ItemFlightEntranceSeatBinding
import com.ixvelia.welmevel.flightentrance.entity.FlightSeatInfo

class AirSeatAdapter : BaseQuickAdapter<FlightSeatInfo, AirSeatAdapter.VH>() {

    class VH(val binding: ItemFlightEntranceSeatBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Inflates the row layout against parent without attaching it, as RecyclerView requires
         * for item views.
         */
        constructor(parent:ViewGroup) : this(ItemFlightEntranceSeatBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: FlightSeatInfo?) {
        // A null item skips binding, so the recycled row keeps whatever it showed last.
        item?.let {
            val binding = holder.binding
            binding.tvSeat.text = it.seatName
            // A selected seat gets the theme colour, bold text and a visible check icon; an
            // unselected one gets the primary colour, normal weight and the icon removed from
            // layout with GONE.
            binding.tvSeat.setTextColor(if (it.isSelect) context.resources.getColor(R.color.design_theme, null)
            else context.resources.getColor(R.color.design_primary,null))
            binding.tvSeat.setTypeface(if (it.isSelect) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL))
            binding.ivSelected.visibility = if (it.isSelect) View.VISIBLE else View.GONE
        }
    }
}
