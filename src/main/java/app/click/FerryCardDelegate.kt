/*
 * Binds a ferry card of the travel timeline into a TravelCardFerryHolder, following the same flow
 * as the bus and ticket delegates. It casts the holder and the item, fills the views from
 * card.ferry, wires the clicks, then calls headerBinder. Most of the work is the title line, built
 * from four trimmed strings; whether each string is blank decides which parts of the line are
 * shown. Below the title, the first info row holds up to two items, and the action buttons come
 * from card.buttonList. Card body clicks call the adapter's dayBinder with the card, and action
 * clicks call its startBinder with the card and the button.
 */
package app.click

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CardItemProvider
import app.events2.applyPressEffect
import com.ixvelia.welmevel.order.R
import com.ixvelia.welmevel.order.travel.adapter.TravelTimelineAdapter
import com.ixvelia.welmevel.order.travel.entity.TravelTimelineItem
import com.ixvelia.welmevel.order.travel.entity.shouldShow

internal class FerryCardDelegate(
    private val adapter: TravelTimelineAdapter
) : CardItemProvider {
    /**
     * Always returns true, so this delegate takes any item it is offered.
     */
    override fun supportsItem(): Boolean {
        return true
    }

    override fun createViewHolder(
        context: Context,
        parent: android.view.ViewGroup
    ): RecyclerView.ViewHolder {
        return TravelCardFerryHolder(parent)
    }

    @SuppressLint("SetTextI18n")
    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        data: Any?
    ) {
        // Throws ClassCastException if the holder was not made by createViewHolder above.
        val viewHolder = holder as TravelCardFerryHolder
        // Null data returns early with nothing bound. Non-null data of another type throws at this
        // cast.
        val item = data as TravelTimelineItem? ?: return
        val card = item.card ?: return
        val showLine = item.isLastInDestinationGroup
        val onCardClick = adapter.dayBinder
        val onCardActionClick = adapter.startBinder
        val ferry = card.ferry

        // A card without ferry data leaves every view as the last bind set it, and only
        // headerBinder below runs.
        if (ferry != null) {
            viewHolder.binding.apply {
                setVisibleIf(viewTimeline, viewTimelineEndDot, showLine)
                loadImageOrDefault(
                    ivType,
                    card.iconUrl,
                    R.drawable.icon_order_cell_ferries
                )
                bindLabelAndValue(
                    tvType,
                    viewHeaderDivider,
                    tvShiftNumber,
                    card.title,
                    card.shiftNumber
                )
                // Trimming first makes whitespace-only values count as blank in every visibility
                // test below.
                val departureTime = ferry.departureTime.trim()
                val arrivalTime = ferry.arrivalTime.trim()
                val arrivalLabel = ferry.arrivalLabelText.trim()
                val arrivalOffset = ferry.arrivalDayOffsetText.trim()
                // The whole title row hides only when the departure time, arrival time and arrival
                // label are all blank. The offset on its own cannot keep the row visible.
                layoutTitle.visibility = if (
                    departureTime.isBlank() && arrivalTime.isBlank() && arrivalLabel.isBlank()
                ) View.GONE else View.VISIBLE
                tvDepartureTitle.apply {
                    visibility = if (departureTime.isBlank()) View.GONE else View.VISIBLE
                    text = departureTime
                }
                // The divider needs a departure time and something on the arrival side. Example:
                // departure "08:30", a blank arrival time and the label "Port A" give a visible
                // divider, a hidden prefix, a hidden offset, and a suffix that reads " Port A".
                tvTitleDivider.visibility =
                    if (departureTime.isBlank() || (arrivalTime.isBlank() && arrivalLabel.isBlank())) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                // The arrival block shows when either its time or its label is non-blank.
                layoutArrivalTitle.visibility =
                    if (arrivalTime.isBlank() && arrivalLabel.isBlank()) View.GONE else View.VISIBLE
                tvArrivalTitlePrefix.apply {
                    text = arrivalTime
                    visibility = if (arrivalTime.isBlank()) View.GONE else View.VISIBLE
                }
                // The offset appears only beside an arrival time. When the time is blank, the
                // offset stays hidden even if it has text.
                tvArrivalOffset.apply {
                    text = arrivalOffset
                    visibility = if (arrivalTime.isBlank() || arrivalOffset.isBlank()) View.GONE else View.VISIBLE
                }
                tvArrivalTitleSuffix.apply {
                    // The leading space separates the label from the arrival time. It stays in the
                    // text even when the time is hidden.
                    text = " $arrivalLabel"
                    visibility = if (arrivalLabel.isBlank()) View.GONE else View.VISIBLE
                }
                tvDeparture.text = ferry.departurePortText
                tvArrival.text = ferry.arrivalPortText

                // Only the first info row decides whether the panel shows. Items in later rows
                // alone leave the panel hidden.
                root.findViewById<View>(R.id.layout_info_panel)?.visibility =
                    if (ferry.infoRows.firstOrNull()?.itemList?.isNotEmpty() == true) View.VISIBLE
                    else View.GONE

                val infoRowOne = root.findViewById<View>(R.id.layout_info_row_one)
                val primary = root.findViewById<AppCompatTextView>(R.id.tv_info_row_one_primary)
                val secondary = root.findViewById<AppCompatTextView>(R.id.tv_info_row_one_secondary)
                val firstRow = ferry.infoRows.getOrNull(0)
                // If any of the three views is absent from the layout, row one keeps whatever it
                // showed before.
                if (infoRowOne != null && primary != null && secondary != null) {
                    if (firstRow != null && firstRow.itemList.isNotEmpty()) {
                        infoRowOne.visibility = View.VISIBLE
                        val infoOne = firstRow.itemList.getOrNull(0)
                        val infoTwo = firstRow.itemList.getOrNull(1)
                        // At most two items of the first row are used. Text is set even for an
                        // item that shouldShow hides, and a missing item gets empty text and GONE.
                        primary.text = infoOne?.let { buildInfoText(it, primary.context) } ?: ""
                        primary.visibility = if (infoOne != null && infoOne.shouldShow()) View.VISIBLE else View.GONE
                        secondary.text = infoTwo?.let { buildInfoText(it, secondary.context) } ?: ""
                        secondary.visibility = if (infoTwo != null && infoTwo.shouldShow()) View.VISIBLE else View.GONE
                    } else {
                        infoRowOne.visibility = View.GONE
                    }
                }

                // bind ActionButtons
                bindActionButtons(
                    root,
                    card.buttonList
                ) { buttonItem ->
                    onCardActionClick.invoke(card, buttonItem)
                }

                layoutCardBody.applyPressEffect(0.03f)
                // Replaces any earlier listener on this recycled holder, so the click reports the
                // card from the current bind.
                layoutCardBody.setOnClickListener {
                    onCardClick.invoke(card)
                }
            }
        }
        // Runs for every card that passes the null checks, whether or not ferry data was present.
        adapter.headerBinder.invoke(card)
    }
}
