/*
 * Shows hot-city groups as titled sections, each with its own three-column grid of cities. Every
 * bind builds a fresh FlightHotCityAdapter for the group's list. A tap on a city goes to
 * cityHelper.onCitySelected. The first section gets a smaller top margin than the ones after it.
 */
package com.ixvelia.welmevel.city.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.city.databinding.ItemFlightGroupCityBinding
import com.ixvelia.welmevel.city.entity.FlightHotCityEntity
import com.ixvelia.welmevel.city.flight.FlightCityActivityHolder
import com.ixvelia.welmevel.design.R as DesignResources
import com.ixvelia.welmevel.widget.decoration.GridItemDecoration

class FlightGroupAdapter : BaseQuickAdapter<FlightHotCityEntity.HotCities, FlightGroupAdapter.VH>() {
    /**
     * Read when a city is tapped, not when a row is bound, so it can be set at any time; while
     * null, taps do nothing.
     */
    var cityHelper: FlightCityActivityHolder? = null

    override fun onBindViewHolder(holder: VH, position: Int, item: FlightHotCityEntity.HotCities?) {
        item?.let { data ->
            holder.binder.tvTitle.apply {
                val layoutParams = this.layoutParams
                // The cast requires the title's parent to give it margin layout params; otherwise
                // it throws ClassCastException.
                val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                // dp 转 px，使用 adapter 的 context
                if (position == 0) {
                    // 8dp for the first group; for example, at density 2.0 this is 8 × 2.0 + 0.5 =
                    // 16.5, truncated to 16px, so the +0.5 rounds to nearest.
                    marginLayoutParams.topMargin =
                        (8 * this@FlightGroupAdapter.context.resources.displayMetrics.density + 0.5f).toInt()
                } else {
                    // 24dp for later groups to space the sections apart; the margin is set in both
                    // branches because holders are reused.
                    marginLayoutParams.topMargin =
                        (24 * this@FlightGroupAdapter.context.resources.displayMetrics.density + 0.5f).toInt()
                }
            }
            holder.binder.tvTitle.text = data.title
            // A new three-span manager is set on every bind, replacing the one the reused holder
            // had.
            val gridLayoutManager = GridLayoutManager(context, 3)
            with(holder.binder.rvCity) {
                layoutManager = gridLayoutManager
                // The decoration is added once per holder; without the count check, each rebind
                // would stack one more 8dp spacing.
                if (itemDecorationCount == 0) addItemDecoration(
                    GridItemDecoration(
                        (8 * this@FlightGroupAdapter.context.resources.displayMetrics.density + 0.5f).toInt(),
                        ContextCompat.getColor(this@FlightGroupAdapter.context, DesignResources.color.design_white)
                    )
                )
            }

            // A fresh adapter on each bind keeps a reused row from showing the previous group's
            // cities or click handler.
            val hotCityAdapter = FlightHotCityAdapter()
            // Empty keyword leaves every city cell's placeholder text blank.
            hotCityAdapter.keyword = ""
            holder.binder.rvCity.adapter = hotCityAdapter

            hotCityAdapter.setOnItemClickListener { _, _, clickPosition ->
                hotCityAdapter.getItem(clickPosition)?.let { city -> cityHelper?.onCitySelected(city) }
            }
            hotCityAdapter.submitList(data.list)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH private constructor(val binder: ItemFlightGroupCityBinding) : RecyclerView.ViewHolder(binder.root) {
        constructor(layout: ViewGroup) : this(ItemFlightGroupCityBinding.inflate(LayoutInflater.from(layout.context), layout, false))
    }

    companion object {
        const val defaultViewType = 0
    }
}
