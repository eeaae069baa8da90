/*
 * Binds trip order cards in the home itinerary list and reports an exposure event each time a card
 * is attached to the window. Each card is 65% of the screen width, fixed at construction, unless
 * the list holds exactly one item; then the card fills the parent. A card shows a title, an
 * optional label, an icon and a route line.
 */
package com.ixvelia.welmevel.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.home.databinding.ItemTripOrderLayoutBinding
import com.ixvelia.welmevel.home.entity.TripCardListItem
import app.billing.ImageLoader
import app.state.ImageOptions
import org.json.JSONObject

class HomeTripOrderAdapter(context: Context)
    : BaseQuickAdapter<TripCardListItem, HomeTripOrderAdapter.VH>() {

    /**
     * Computed once from the constructor's context and never recomputed. For example, a screen
     * width of 1080 px gives 702 px.
     */
    val itemWidth =
        .65f * context.resources.displayMetrics.widthPixels

    override fun onBindViewHolder(holder: VH, position: Int, item: TripCardListItem?) {
        item?.let {
            val itemCount = items.size
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
                // Set on every bind because holders are recycled. With one item the card uses
                // MATCH_PARENT; otherwise it uses itemWidth truncated to Int.
                width = if (itemCount != 1) itemWidth.toInt()
                else ViewGroup.LayoutParams.MATCH_PARENT
            }
            with(holder.binding) {
                title.text = it.mainTitle ?: ""
                tag.text = it.labelTip ?: ""
                // Only an explicit true shows the label; null or false hides it.
                tag.isVisible = it.showLabel == true
                ImageLoader.load(icon, it.iconUrl, ImageOptions.defaultOptions)
                // The " - " separator appears only when departure and arrival are both non-empty.
                // For example, a departure with a null arrival gives no separator.
                val hypen = if (it.departure.isNullOrEmpty() || it.arrival.isNullOrEmpty()) "" else " - "
                address.setContent(it.departure ?: "", it.depTerminal ?: "", hypen, it.arrival ?: "", it.arrTerminal ?: "")
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH private constructor(val binding: ItemTripOrderLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            ItemTripOrderLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val bindingAdapterPosition = holder.bindingAdapterPosition
        // -1 is RecyclerView.NO_POSITION: the holder has no valid adapter position, so reading an
        // item for it is skipped.
        if (bindingAdapterPosition == -1) return
        getItem(bindingAdapterPosition)?.let {
            val params = JSONObject()
            params.put("projectTag", it.projectTag ?: "")
            params.put("orderSerialId", it.orderSerialId ?: "")
            params.put("showLabel", it.showLabel ?: false)
            // Runs on every attach, so a card scrolled out and back in is reported again. A null
            // projectTag or orderSerialId is sent as an empty string, and a null showLabel is sent
            // as false.
            DataReporter.nativeSend(13254, "APP-homepage", "show", "itineraryModule", params.toString())
        }
    }
}
