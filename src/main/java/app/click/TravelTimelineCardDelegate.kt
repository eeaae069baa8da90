/*
 * Supplies full-width train cards to a timeline list through the CardItemProvider contract.
 * createViewHolder builds the holder, and bindViewHolder unpacks a TravelTimelineItem into its
 * card and train data before filling the views. Binding fills the header, the route times, an
 * optional gate row, and a passenger row that is rebuilt on each bind from a label and a
 * TrainPassengerFlowView. Button clicks are routed to the adapter's startBinder and body clicks to
 * its dayBinder. The adapter's headerBinder is called with each bound card.
 */
package app.click

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CardItemProvider
import app.events2.ViewUtils2
import com.ixvelia.welmevel.order.R
import com.ixvelia.welmevel.order.travel.adapter.TravelTimelineAdapter
import com.ixvelia.welmevel.order.travel.entity.TravelCardEntity
import com.ixvelia.welmevel.order.travel.entity.TravelInfoItem
import com.ixvelia.welmevel.order.travel.entity.TravelInfoRow
import com.ixvelia.welmevel.order.travel.entity.TravelTimelineItem
import com.ixvelia.welmevel.order.travel.entity.TravelTrainCardData
import com.ixvelia.welmevel.order.travel.widget.TrainPassengerFlowView

class TravelTimelineCardDelegate(
    private val adapter: TravelTimelineAdapter
) : CardItemProvider {

    override fun isFullWidth(): Boolean = true

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return TravelTrainCardHolder(parent)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, viewType: Int, item: Any?) {
        val holder = holder as TravelTrainCardHolder
        // A null item, or an item whose card is null, returns without touching the holder, so it
        // keeps whatever an earlier bind put there.
        val timelineItem = item as TravelTimelineItem? ?: return
        val card = timelineItem.card ?: return

        val isLastDestinationGroupItem = timelineItem.isLastInDestinationGroup
        bindCard(holder, card, isLastDestinationGroupItem)
        // headerBinder runs after binding, and it still runs when card.train is null and bindCard
        // returned early.
        adapter.headerBinder(card)
    }

    private fun bindCard(
        holder: TravelTrainCardHolder,
        card: TravelCardEntity,
        isLastDestinationGroupItem: Boolean
    ) {
        // A card without train data leaves the holder's views unchanged, since this delegate only
        // renders trains.
        val train = card.train ?: return
        bindTrainCard(holder, card, train, isLastDestinationGroupItem)
    }

    private fun bindTrainCard(
        holder: TravelTrainCardHolder,
        card: TravelCardEntity,
        train: TravelTrainCardData,
        isLastDestinationGroupItem: Boolean
    ) = with(holder.binding) {
        setVisibleIf(timelineView, timelineEndDot, isLastDestinationGroupItem)
        loadImageOrDefault(typeIcon, card.iconUrl, R.drawable.icon_order_cell_train)
        bindLabelAndValue(trainNoText, headerDivider, shiftNumberText, card.title, card.shiftNumber)

        val routeInfo = train.routeInfo
        departureTimeText.text = routeInfo.departureTime
        arrivalTimeText.text = routeInfo.arrivalTime
        durationText.text = routeInfo.durationText
        departureText.text = routeInfo.departureText
        arrivalText.text = routeInfo.arrivalText
        // Each route text is hidden when blank, so a missing time or duration collapses its slot.
        // The day offset uses isNotEmpty, so an offset made only of spaces stays visible.
        departureTimeText.visibility = if (routeInfo.departureTime.isNotBlank()) View.VISIBLE else View.GONE
        arrivalTimeText.visibility = if (routeInfo.arrivalTime.isNotBlank()) View.VISIBLE else View.GONE
        durationText.visibility = if (routeInfo.durationText.isNotBlank()) View.VISIBLE else View.GONE
        arrivalOffsetText.visibility = if (routeInfo.arrivalDayOffsetText.isNotEmpty()) View.VISIBLE else View.GONE
        arrivalOffsetText.text = routeInfo.arrivalDayOffsetText

        // The gate row counts as present when either the label or the text is non-blank. For
        // example, a label with blank text still shows the row.
        val hasInfoRow = !(train.gateLabel.isBlank() && train.gateText.isBlank())
        val passengerList = train.passengerList
        // The panel is hidden only when the gate row is absent and the passenger list is empty.
        infoPanelLayout.visibility = if (hasInfoRow || passengerList.isNotEmpty()) View.VISIBLE else View.GONE
        bindInlineInfo(
            infoRowOneLayout,
            if (hasInfoRow) TravelInfoRow(
                listOf(TravelInfoItem(train.gateLabel, train.gateText))
            ) else null
        )

        // 乘客信息：左侧标签 + 右侧流式乘客列表
        val passengerLabel = train.passengerLabel
        // Clears the row first because holders are recycled. Without this, every rebind would
        // append another label and another flow view.
        infoRowTwoLayout.removeAllViews()
        infoRowTwoLayout.visibility = if (passengerList.isNotEmpty()) View.VISIBLE else View.GONE
        if (passengerList.isNotEmpty()) {
            infoRowTwoLayout.setGravity(Gravity.TOP)
            val containerParams = infoRowTwoLayout.layoutParams as? ViewGroup.MarginLayoutParams
            if (containerParams != null) {
                // Converts 8dp to pixels, rounding to the nearest pixel. At density 2.75 this
                // gives 8*2.75+0.5 = 22.5, which becomes 22 px. The gap is used only when the gate
                // row sits above.
                containerParams.topMargin = if (hasInfoRow) {
                    (8 * infoRowTwoLayout.context.resources.displayMetrics.density + 0.5f).toInt()
                } else {
                    0
                }
            }
            val labelView = AppCompatTextView(infoRowTwoLayout.context)
            labelView.setTextAppearance(com.ixvelia.welmevel.design.R.style.Text_Hint_Primary)
            labelView.setTextColor(
                ContextCompat.getColor(labelView.context, com.ixvelia.welmevel.design.R.color.design_secondary)
            )
            labelView.text = passengerLabel
            labelView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val flowView = TrainPassengerFlowView(infoRowTwoLayout.context, null)
            // Width 0 with weight 1 lets the flow view take all the width left after the label,
            // which is what allows it to wrap passengers.
            val flowParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
            flowParams.marginStart = (8 * flowView.context.resources.displayMetrics.density + 0.5f).toInt()
            flowView.layoutParams = flowParams
            flowView.setPassengerList(passengerList)
            infoRowTwoLayout.addView(labelView)
            infoRowTwoLayout.addView(flowView)
        }

        // actionIndex 5 reaches ActionButtonClickHandler's else branch, which forwards the card
        // and the clicked button to startBinder.
        bindActionButtons(
            root,
            card.buttonList,
            ActionButtonClickHandler(
                onCardActionClick = adapter.startBinder,
                card = card,
                actionIndex = 5
            )
        )
        ViewUtils2.applyClickFeedback(cardBodyLayout, 0.03f)
        // Taps on the card body go to dayBinder, while the button taps above go to startBinder.
        cardBodyLayout.setOnClickListener(
            TravelCardClickListener(
                adapter.dayBinder,
                card,
                5
            )
        )
    }
}
