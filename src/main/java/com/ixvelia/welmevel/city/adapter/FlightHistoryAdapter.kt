/*
 * Binds history entries to rows that show a display name and an icon chosen from the entry's
 * nameType code.
 */
package com.ixvelia.welmevel.city.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.city.R as CityResourceIds
import com.ixvelia.welmevel.city.databinding.ItemFlightHistoryCityBinding
import com.ixvelia.welmevel.city.entity.FlightCallbackInfo

class FlightHistoryAdapter : BaseQuickAdapter<FlightCallbackInfo, FlightHistoryAdapter.VH>() {
    override fun onBindViewHolder(holder: VH, position: Int, item: FlightCallbackInfo?) {
        item?.let { data ->
            with(holder.binder) {
                // The name is set as is; a null value leaves the TextView empty.
                tvName.text = data.insideShowName
                val nameType = data.nameType
                ivIcon.apply {
                    // "0", "1" and "5" to "8" get the black marker, and "2" and "3" get the
                    // airport icon. A null nameType or any other code, such as "4", sets nothing
                    // and leaves the view's current image as it is.
                    nameType?.let {
                        when (it) {
                            "0", "1" -> {
                                setImageResource(CityResourceIds.drawable.city_icon_marker_black)
                            }
                            "2", "3" -> {
                                setImageResource(CityResourceIds.drawable.city_icon_airport)
                            }
                            "5", "6", "7", "8" -> {
                                setImageResource(CityResourceIds.drawable.city_icon_marker_black)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH private constructor(val binder: ItemFlightHistoryCityBinding) : RecyclerView.ViewHolder(binder.root) {
        constructor(layout: ViewGroup) : this(ItemFlightHistoryCityBinding.inflate(LayoutInflater.from(layout.context), layout, false))
    }
}
