/*
 * Binds a flight card in the travel timeline. bindViewHolder takes the card from the item and
 * fills the header, route times and places, the warning strip and up to two info rows. It then
 * wires the action buttons to the adapter's startBinder and the card tap to dayBinder, both with
 * the code 2. Info rows are rebuilt as new TextViews on every bind. adapter.headerBinder(card)
 * runs for every item that has a card, even when flight is null and no view was bound.
 */
package app.click

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CardItemProvider
import app.events2.ViewUtils2
import com.ixvelia.welmevel.order.R
import com.ixvelia.welmevel.order.travel.adapter.TravelTimelineAdapter
import com.ixvelia.welmevel.order.travel.entity.TravelTimelineItem
import com.ixvelia.welmevel.order.travel.entity.shouldShow

/**
 * 机票卡片委托。
 */
class FlightCardDelegate(
    private val adapter: TravelTimelineAdapter
) : CardItemProvider {
    override fun isFullSpan(): Boolean = true

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return TravelCardFlightHolder(parent)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        val flightHolder = holder as TravelCardFlightHolder
        // Returning here, before headerBinder, happens when data is not a TravelTimelineItem or
        // carries no card.
        val item = data as? TravelTimelineItem ?: return
        val card = item.card ?: return
        // This flag is passed to setVisibleIf as the condition for the timeline line and its end
        // dot.
        val showTimeline = item.isLastInDestinationGroup
        val onCardClick = adapter.dayBinder
        val onCardActionClick = adapter.startBinder
        val flight = card.flight
        // With a null flight, no view in the holder is touched, so a recycled holder keeps its
        // previous contents.
        if (flight != null) {
            // The comparison ignores case, so "airline" and "AIRLINE" both take the vertical
            // info-row branch below.
            val isAirline = card.projectTag.equals("AirLine", ignoreCase = true)
            val binding = flightHolder.binding

            setVisibleIf(
                binding.viewTimeline,
                binding.viewTimelineEndDot,
                showTimeline
            )
            loadImageOrDefault(binding.ivType, card.iconUrl, R.drawable.icon_order_cell_flight)
            bindLabelAndValue(
                binding.tvFlightNo,
                binding.viewHeaderDivider,
                binding.tvShiftNumber,
                card.title,
                card.shiftNumber
            )

            val warningText = flight.warningText
            // An empty warning hides the strip and keeps the full surface background. Any other
            // warning shows the strip and switches the body to the bottom surface drawable.
            val hasWarning = warningText.isNotEmpty()
            binding.layoutWarning.isVisible = hasWarning
            binding.tvWarning.text = warningText
            binding.layoutCardBody.setBackgroundResource(
                if (hasWarning) R.drawable.travel_bg_card_surface_bottom else R.drawable.travel_bg_card_surface
            )

            flight.routeInfo.let { routeInfo ->
                binding.tvDepartureTime.text = routeInfo.departureTime
                binding.tvArrivalTime.text = routeInfo.arrivalTime
                binding.tvDuration.text = routeInfo.durationText
                binding.tvDeparture.text = joinNonBlank(routeInfo.departureText, routeInfo.departureTerminalText)
                binding.tvArrival.text = joinNonBlank(routeInfo.arrivalText, routeInfo.arrivalTerminalText)
                binding.tvArrivalOffset.apply {
                    // The day-offset label is hidden whenever its text is empty.
                    isVisible = routeInfo.arrivalDayOffsetText.isNotEmpty()
                    text = routeInfo.arrivalDayOffsetText
                }
            }
            val rootLayout = binding.root

            val infoRows = flight.infoRows
            // findViewById can return null when a layout lacks the id, so each of these lookups is
            // checked before use.
            val layoutInfoPanel = rootLayout.findViewById<View>(R.id.layout_info_panel)
            // This is true only if some row has a non-empty itemList. A null infoRows gives false
            // through the == true check. shouldShow is not applied here.
            val hasAnyInfoItem = infoRows?.any { row -> row.itemList.isNotEmpty() } == true
            if (layoutInfoPanel != null) {
                layoutInfoPanel.isVisible = hasAnyInfoItem
            }

            if (isAirline) {
                val row1 = rootLayout.findViewById<LinearLayout>(R.id.layout_info_row_one)
                val one = infoRows?.getOrNull(0)
                if (row1 != null) {
                    // The row is cleared first because it is rebuilt on every bind. Without this,
                    // a recycled holder would pile up children.
                    row1.removeAllViews()

                    // Only items passing shouldShow are listed. A missing first row gives an empty
                    // list, which hides row one.
                    val items = one?.itemList?.filter { it.shouldShow() }.orEmpty()
                    if (items.isEmpty()) {
                        row1.isVisible = false
                    } else {
                        row1.apply {
                            isVisible = true
                            orientation = LinearLayout.VERTICAL
                            gravity = Gravity.START or Gravity.TOP
                        }
                        items.forEachIndexed { index, w ->
                            val tv = AppCompatTextView(row1.context).apply {
                                setTextAppearance(com.ixvelia.welmevel.design.R.style.Text_Hint_Primary)
                                // Each item gets its own single-line TextView that is ellipsized
                                // at the end. For example, at density 2.75 a later item's top
                                // margin is (8 × 2.75 + 0.5).toInt() = 22 px.
                                layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    // 首行无上边距，其余行间隔 8dp
                                    topMargin = if (index == 0) 0 else (8 * context.resources.displayMetrics.density + 0.5f).toInt()
                                }
                                maxLines = 1
                                ellipsize = TextUtils.TruncateAt.END
                                text = buildInfoText(w, context)
                            }
                            row1.addView(tv)
                        }
                    }
                }
            } else {
                // Non-airline cards hand row one and the first info row to bindInlineInfo instead
                // of building the vertical list.
                bindInlineInfo(
                    rootLayout.findViewById<LinearLayout>(R.id.layout_info_row_one),
                    infoRows?.getOrNull(0)
                )
            }

            val row2 = rootLayout.findViewById<LinearLayout>(R.id.layout_info_row_two)
            val two = infoRows?.getOrNull(1)
            if (row2 != null) {
                row2.removeAllViews()
                // Row two shows at most one entry: the first item of the second row, and only if
                // it passes shouldShow. Otherwise the row is hidden, even if later items would
                // pass.
                val singleItem = two?.itemList?.firstOrNull()?.takeIf { it.shouldShow() }
                if (singleItem == null) {
                    row2.isVisible = false
                } else {
                    row2.apply {
                        isVisible = true
                        gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    }
                    val tv = AppCompatTextView(row2.context).apply {
                        setTextAppearance(com.ixvelia.welmevel.design.R.style.Text_Hint_Primary)
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                        text = buildInfoText(singleItem, context)
                    }
                    row2.addView(tv)
                }
            }

            // The handler gets startBinder, the card and the code 2; the hotel delegate passes 3
            // in the same place.
            bindActionButtons(
                rootLayout,
                card.buttonList,
                ActionButtonClickHandler(onCardActionClick, card, 2)
            )

            val layoutContainer = binding.layoutCardContainer
            ViewUtils2.applyPressEffect(layoutContainer, 0.03f)
            // On flight cards the tap and press effect sit on the card container.
            layoutContainer.setOnClickListener(
                TravelCardClickListener(onCardClick, card, 2)
            )
        }
        // This runs after binding whether or not flight was null.
        adapter.headerBinder(card)
    }
}
