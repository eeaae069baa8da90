/*
 * Binds airport search results to rows. Each row shows the airport name, and the first
 * case-insensitive match of keyword is tinted in the theme color. It also shows either a near
 * label or an airport icon, depending on the item's near flag. keyword is read at bind time, so a
 * change only affects rows bound afterwards.
 */
package com.ixvelia.welmevel.city.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.city.R as CityResourceIds
import com.ixvelia.welmevel.city.databinding.ItemAirportListBinding
import com.ixvelia.welmevel.city.entity.FlightSearchEntity
import com.ixvelia.welmevel.design.R as DesignResources

class AirportAdapter : BaseQuickAdapter<FlightSearchEntity.SearchAirport, AirportAdapter.VH>() {
    /**
     * Text to highlight; when empty, names are shown without any span.
     */
    var keyword: String = ""

    override fun onBindViewHolder(holder: VH, position: Int, item: FlightSearchEntity.SearchAirport?) {
        item?.let { data ->
            val index: Int?
            if (keyword.isNotEmpty()) {
                with(holder.binder) {
                    // Set the plain name first so a row with no match still shows it, and any span
                    // left from a recycled row is replaced.
                    tvName.text = data.showName
                    // Only the first match is found. For example, keyword "lon" in "London" gives
                    // 0, so characters 0 to 2 ("Lon") are tinted. A null showName gives a null
                    // index and no span.
                    index = data.showName?.indexOf(keyword, ignoreCase = true)
                    if (index != null && index != -1) {
                        val content = SpannableString(data.showName)
                        index?.let {
                            content.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(context, DesignResources.color.design_theme)),
                                it,
                                it + keyword.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        tvName.text = content
                    }
                }
            } else {
                with(holder.binder) {
                    tvName.text = data.showName
                }
            }

            // Every row gets the same near text; only its visibility differs.
            val hint = AppUtils.getStringFromAppContext(CityResourceIds.string.app_70001_city_flight_near)
            holder.binder.tvNear.text = hint

            // Only the exact string "1" counts as near; null or any other value shows the icon
            // instead.
            val isSearchNear = data.near == "1"
            val nearTextView = holder.binder.tvNear
            // The row's airport icon stands where the near label does not (the row has no code view).
            val airCode = holder.binder.ivIcon
            // Both views get a visibility in each branch because holders are reused, and a row
            // must not keep the state of its earlier item.
            if (isSearchNear) {
                airCode.visibility = View.GONE
                nearTextView.visibility = View.VISIBLE
            } else {
                airCode.visibility = View.VISIBLE
                nearTextView.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH private constructor(val binder: ItemAirportListBinding) : RecyclerView.ViewHolder(binder.root) {
        constructor(layout: ViewGroup) : this(ItemAirportListBinding.inflate(LayoutInflater.from(layout.context), layout, false))
    }
}
