/*
 * Binds a ticket card of the travel timeline into a TravelTicketCardHolder. After the shared icon,
 * header and title setup, it rebuilds the detail lines as text views created in code, one for each
 * entry of ticket.detailList. It then binds the action buttons and the card body click. Body
 * clicks reach the adapter's dayBinder and button clicks reach its startBinder. headerBinder is
 * called with the card once the bind passes its null checks.
 */
package app.click

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CardItemProvider
import app.events2.applyPressEffect
import com.ixvelia.welmevel.order.R
import com.ixvelia.welmevel.order.travel.adapter.TravelTimelineAdapter
import com.ixvelia.welmevel.order.travel.entity.TravelTimelineItem

internal class TicketCardDelegate(
    private val adapter: TravelTimelineAdapter
) : CardItemProvider {
    /**
     * Returns true unconditionally, so any item is accepted by this delegate.
     */
    override fun supportsItem(): Boolean = true

    override fun createViewHolder(
        context: Context,
        parent: android.view.ViewGroup
    ): RecyclerView.ViewHolder {
        return TravelTicketCardHolder(parent)
    }

    @SuppressLint("SetTextI18n")
    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        data: Any?
    ) {
        // Throws ClassCastException if the holder is not a TravelTicketCardHolder.
        val viewHolder = holder as TravelTicketCardHolder
        // Null data returns early. Data of another non-null type throws at this cast.
        val item = data as TravelTimelineItem? ?: return
        val card = item.card ?: return
        val showLine = item.isLastInDestinationGroup
        val onCardClick = adapter.dayBinder
        val onCardActionClick = adapter.startBinder
        val ticket = card.ticket

        // Without ticket data no view is rebound, but headerBinder below still runs.
        if (ticket != null) {
            viewHolder.binding.apply {
                setVisibleIf(timelineView, timelineEndDot, showLine)
                loadImageOrDefault(
                    typeIcon,
                    card.iconUrl,
                    R.drawable.icon_order_cell_activity
                )
                bindLabelAndValue(
                    typeText,
                    headerDivider,
                    shiftNumberText,
                    card.title,
                    card.shiftNumber
                )
                titleText.text = ticket.title
                // Emptying the container on each bind keeps a recycled holder from showing the
                // previous card's lines next to the new ones.
                detailContainer.removeAllViews()
                ticket.detailList.forEachIndexed { index, detail ->
                    detailContainer.addView(
                        AppCompatTextView(detailContainer.context).apply {
                            setTextAppearance(com.ixvelia.welmevel.design.R.style.Text_Hint_Secondary)
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                // Only lines after the first get a top gap of 4dp converted to
                                // pixels, rounded by adding 0.5 before toInt. At density 2.75, 4 ×
                                // 2.75 + 0.5 = 11.5, which gives 11 px.
                                if (index > 0) {
                                    topMargin = (
                                        4f * resources.displayMetrics.density
                                        + 0.5f
                                    ).toInt()
                                }
                            }
                            // Each detail stays on one line, and longer text is cut with an
                            // ellipsis at the end.
                            ellipsize = TextUtils.TruncateAt.END
                            maxLines = 1
                            // A blank label shows the value alone, and a null value gives empty
                            // text. Otherwise the line reads label, " : ", value, for example
                            // "Gate : B".
                            text = if (detail.label.isBlank()) {
                                detail.value.orEmpty()
                            } else {
                                "${detail.label} : ${detail.value.orEmpty()}"
                            }
                        }
                    )
                }
                // An empty detail list hides the container. Any other size shows it with the lines
                // just added.
                detailContainer.visibility = if (ticket.detailList.isEmpty()) View.GONE else View.VISIBLE
                bindActionButtons(
                    root,
                    card.buttonList
                ) { buttonItem ->
                    onCardActionClick.invoke(card, buttonItem)
                }
                cardBodyLayout.applyPressEffect(0.03f)
                // Replaces the listener from any earlier bind, so the click always reports the
                // card bound last.
                cardBodyLayout.setOnClickListener {
                    onCardClick.invoke(card)
                }
            }
        }
        // Called for every card that passes the null checks, even when ticket data is absent.
        adapter.headerBinder.invoke(card)
    }
}
