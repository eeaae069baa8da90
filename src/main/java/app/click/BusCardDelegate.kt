/*
 * Binds a bus card of the travel timeline into a BusCardViewHolder for an adapter built on
 * CardItemProvider. createViewHolder makes the holder, and bindViewHolder fills it from the
 * TravelTimelineItem's card and its bus data: the header, the title, the stops, two info rows and
 * the action buttons. Clicks on the card body call the adapter's dayBinder with the card. Clicks
 * on action buttons call its startBinder with the card and the button. The adapter's headerBinder
 * is called with the card at the end of every bind that gets past the null checks.
 */
package app.click

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CardItemProvider
import app.events2.applyPressEffect
import com.ixvelia.welmevel.order.R
import com.ixvelia.welmevel.order.travel.adapter.TravelTimelineAdapter
import com.ixvelia.welmevel.order.travel.entity.TravelTimelineItem
import com.ixvelia.welmevel.order.travel.entity.displayValue
import com.ixvelia.welmevel.order.travel.entity.shouldShow
import com.ixvelia.welmevel.order.travel.widget.AdaptiveLabelValueView

internal class BusCardDelegate(
    private val adapter: TravelTimelineAdapter
) : CardItemProvider {
    /**
     * Returns true unconditionally, so this delegate accepts any item it is asked about.
     */
    override fun supportsItem(): Boolean = true

    override fun createViewHolder(
        context: Context,
        parent: android.view.ViewGroup
    ): RecyclerView.ViewHolder {
        return BusCardViewHolder(parent)
    }

    @SuppressLint("SetTextI18n")
    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        data: Any?
    ) {
        // Throws ClassCastException if the adapter passes a holder that is not a
        // BusCardViewHolder.
        val viewHolder = holder as BusCardViewHolder
        // Null data returns early and leaves the holder untouched. Non-null data of another type
        // throws at this cast.
        val item = data as TravelTimelineItem? ?: return
        val card = item.card ?: return
        val showLine = item.isLastInDestinationGroup
        val onCardClick = adapter.dayBinder
        val onCardActionClick = adapter.startBinder
        val bus = card.bus

        // Without bus data none of the views are rebound, but headerBinder below still runs for
        // the card.
        if (bus != null) {
            viewHolder.binding.apply {
                setVisibleIf(viewTimeline, viewTimelineEndDot, showLine)
                loadImageOrDefault(
                    ivType,
                    card.iconUrl,
                    R.drawable.icon_order_cell_bus
                )
                bindLabelAndValue(
                    tvType,
                    viewHeaderDivider,
                    tvShiftNumber,
                    card.title,
                    card.shiftNumber
                )
                tvTitle.text = bus.titleText
                tvDeparture.text = bus.departureText
                tvArrival.text = bus.arrivalText

                // The panel shows when an info row at any index has items. A layout without this
                // id skips the assignment through the safe call.
                root.findViewById<View>(R.id.layout_info_panel)?.visibility =
                    if (bus.infoRows.any { row -> row.itemList.isNotEmpty() }) View.VISIBLE
                    else View.GONE

                bindInlineInfo(
                    root.findViewById(R.id.layout_info_row_one),
                    bus.infoRows.getOrNull(0)
                )

                // InfoRows
                val rowTwoLayout = root.findViewById<LinearLayout>(R.id.layout_info_row_two)
                val rowTwo = bus.infoRows.getOrNull(1)
                if (rowTwoLayout != null) {
                    // Clearing first stops views added by an earlier bind of this recycled holder
                    // from piling up.
                    rowTwoLayout.removeAllViews()
                    // Only the first item of the second row is used. A missing row, an empty list,
                    // or an item that fails shouldShow hides the whole layout.
                    val info = rowTwo?.itemList?.firstOrNull()
                    if (info != null && info.shouldShow()) {
                        rowTwoLayout.visibility = View.VISIBLE
                        rowTwoLayout.gravity = Gravity.TOP or Gravity.START
                        val labelValueView = AdaptiveLabelValueView(rowTwoLayout.context, null)
                        labelValueView.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        val label = info.label
                        val value = info.displayValue()
                        labelValueView.labelView.text = label
                        labelValueView.valueView.text = value
                        // Adapt right away if already measured, otherwise after layout
                        if (labelValueView.width > 0) {
                            labelValueView.adaptLayout()
                        } else {
                            // post queues adaptLayout to run after this bind returns, by which
                            // time addView below has placed the view in the row.
                            labelValueView.post { labelValueView.adaptLayout() }
                        }
                        rowTwoLayout.addView(labelValueView)
                    } else {
                        rowTwoLayout.visibility = View.GONE
                    }
                }

                // bindActionButtons
                bindActionButtons(
                    root,
                    card.buttonList
                ) { buttonItem ->
                    onCardActionClick.invoke(card, buttonItem)
                }

                layoutCardBody.applyPressEffect(0.03f)
                // setOnClickListener replaces the listener from any earlier bind, so a recycled
                // holder reports the card from its latest bind.
                layoutCardBody.setOnClickListener {
                    onCardClick.invoke(card)
                }
            }
        }
        // Runs for every card that passes the null checks, whether or not bus data was present.
        adapter.headerBinder.invoke(card)
    }
}
