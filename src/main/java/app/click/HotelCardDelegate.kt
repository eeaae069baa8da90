/*
 * Binds a hotel card in the travel timeline: header, stay dates, address with a copy button, a
 * coloured status tag, action buttons and the card tap. The card tap goes to the adapter's
 * dayBinder, action buttons to startBinder and the copy icon to endBinder. The card tap and action
 * buttons carry the code 3. A Runnable left in the copy icon's tag is cancelled on each bind.
 * headerBinder(card) runs for every item that has a card, even when hotel is null.
 */
package app.click

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CardItemProvider
import util.FilterOptions
import app.events2.ViewUtils2
import com.ixvelia.welmevel.order.R
import com.ixvelia.welmevel.order.travel.adapter.TravelTimelineAdapter
import com.ixvelia.welmevel.order.travel.entity.TravelTimelineItem

/**
 * 酒店卡片委托。
 */
class HotelCardDelegate(
    private val adapter: TravelTimelineAdapter
) : CardItemProvider {
    override fun isFullSpan(): Boolean = true

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return TravelHotelCardHolder(parent)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        val hotelHolder = holder as TravelHotelCardHolder
        val item = data as? TravelTimelineItem ?: return
        val card = item.card ?: return
        val showTimeline = item.isLastInDestinationGroup
        val onCardClick = adapter.dayBinder
        val onCardActionClick = adapter.startBinder
        val onHotelAddressCopyClick = adapter.endBinder
        val hotel = card.hotel
        if (hotel != null) {
            val binding = hotelHolder.binding

            setVisibleIf(
                binding.viewTimeline,
                binding.viewTimelineEndDot,
                showTimeline
            )
            loadImageOrDefault(binding.ivType, card.iconUrl, R.drawable.icon_order_cell_hotel)
            bindLabelAndValue(
                binding.tvType,
                binding.viewHeaderDivider,
                binding.tvShiftNumber,
                card.title,
                card.shiftNumber
            )

            binding.tvTitle.text = hotel.title
            val stayDateRange = hotel.stayDateRange.trim()
            val nights = hotel.nights.trim()
            // Both parts are trimmed first, so whitespace alone counts as blank. For example,
            // range "X" and nights "2 nights" give "X (2 nights)". A blank range gives just "2
            // nights". Both blank give "", which hides tvDate.
            val dateText = when {
                stayDateRange.isBlank() -> nights
                nights.isBlank() -> stayDateRange
                else -> "$stayDateRange ($nights)"
            }
            binding.tvDate.apply {
                text = dateText
                isVisible = text.isNotBlank()
            }
            binding.tvAddressLabel.text = hotel.addressLabel
            binding.tvAddress.text = hotel.addressText
            // A blank address hides the address row, and the copy click is removed for it below.
            binding.layoutAddress.isVisible = hotel.addressText.isNotBlank()

            binding.ivCopy.let { iconView ->
                // 重置可能残留的复制反馈状态。
                (iconView.tag as? Runnable)?.let(iconView::removeCallbacks)
                // The icon and tag are reset after the Runnable is unposted, so a later bind finds
                // no stale callback.
                iconView.setImageResource(R.drawable.icon_address_copy)
                iconView.tag = null
            }
            (if (hotel.addressText.isBlank()) {
                // Passing null clears any listener set by an earlier bind.
                null
            } else {
                HotelCopyClickListener(
                    onHotelAddressCopyClick,
                    card,
                    hotel,
                    binding
                )
            }).let(binding.ivCopyContainer::setOnClickListener)

            binding.tvStatus.apply {
                val statusTag = hotel.statusTag
                // The tag shows only when it exists and its text is not blank.
                val hasVisibleStatusTag = statusTag?.text?.isNotBlank() == true
                isVisible = hasVisibleStatusTag
                if (statusTag != null && hasVisibleStatusTag) {
                    // mutate() stops the colour changes from reaching other drawables that share
                    // this state. A background that is not a GradientDrawable is replaced by a
                    // fresh one.
                    text = statusTag.text
                    (background?.mutate() as? GradientDrawable ?: GradientDrawable()).let { drawable ->
                        parseColorOrNull(statusTag.backgroundColor)
                            ?.let(drawable::setColor)
                        // Each colour is applied only when parsing returns non-null. Otherwise the
                        // colour from an earlier bind stays on a recycled holder.
                        parseColorOrNull(statusTag.borderColor)
                            ?.let { drawable.setStroke(FilterOptions.dpToPx(context), it) }
                        background = drawable
                    }
                    parseColorOrNull(statusTag.textColor)
                        ?.let { setTextColor(it) }
                }
            }

            bindActionButtons(
                binding.root,
                card.buttonList,
                ActionButtonClickHandler(onCardActionClick, card, 3)
            )

            val layoutCardBody = binding.layoutCardBody
            // Unlike the flight card, the press effect and tap sit on the card body here.
            ViewUtils2.applyPressEffect(layoutCardBody, 0.03f)
            layoutCardBody.setOnClickListener(
                TravelCardClickListener(onCardClick, card, 3)
            )
        }
        // This runs after binding whether or not hotel was null.
        adapter.headerBinder(card)
    }
}
