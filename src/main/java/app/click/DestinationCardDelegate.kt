/*
 * Fills the full-width destination banner from the item's destination: background image,
 * destination name and date range. Binding returns without touching any view when data is not a
 * TravelTimelineItem or has no destination, so a recycled holder then keeps what it showed before.
 */
package app.click

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CardItemProvider
import app.billing.ImageLoader
import app.state.ImageOptions
import com.ixvelia.welmevel.order.travel.entity.TravelTimelineItem

/**
 * 目的地卡片委托。
 */
class DestinationCardDelegate : CardItemProvider {
    override fun isFullSpan(): Boolean = true

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return TravelDestinationCardHolder(parent)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        val destinationHolder = holder as TravelDestinationCardHolder
        val item = data as? TravelTimelineItem ?: return
        // From here on, data shadows the parameter and holds the destination, not the item.
        val data = item.destination ?: return

        destinationHolder.binding.run {
            if (data.backgroundImageUrl.isNotBlank()) {
                ImageLoader.loadImage(
                    bannerBackground,
                    data.backgroundImageUrl,
                    ImageOptions.DEFAULT
                )
            } else {
                // Clearing the drawable on a blank URL keeps a recycled holder from showing the
                // previous destination's image.
                bannerBackground.setImageDrawable(null)
            }
            destinationNameText.text = data.destinationName
            dateRangeText.text = data.dateRangeText
        }
    }
}
