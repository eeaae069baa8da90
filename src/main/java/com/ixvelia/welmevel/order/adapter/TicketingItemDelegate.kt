/*
 * Binds an order-list entity onto a ticket card whose specs line is built as styled text.
 * bindViewHolder writes the title, status, image, goods name and quantity. It joins the trimmed,
 * non-blank specsInfoList entries with styled separators. The use-time row and its divider are
 * shown or hidden together. After setting the price and choosing between the cross and plain
 * layouts, it hands the views to the OrderListAdapter for buttons, status styling, show reporting
 * and the countdown. The adapter's context supplies the separator color and display metrics.
 */
package com.ixvelia.welmevel.order.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CardItemProvider
import app.billing.ImageLoader
import app.events2.ViewUtils2
import app.orderui.OrderCellIconLoader
import app.orderui.OrderCellTextSpan
import com.ixvelia.welmevel.design.R
import com.ixvelia.welmevel.order.databinding.LayoutOrderListTicketItemBinding
import com.ixvelia.welmevel.order.entity.OrderListEntity

class TicketingItemDelegate(private val adapter: OrderListAdapter) : CardItemProvider {

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return OrderListAdapter.TicketingItemVH(
            LayoutOrderListTicketItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun isFullSpan() = true

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        val holder = viewHolder as OrderListAdapter.TicketingItemVH
        // A null item makes this cast throw, since there is no null guard as in the bus, ferry and
        // coupon delegates.
        val entity = data as OrderListEntity
        val extendData = entity.extendData
        with(holder.binding) {
            titleText.text = entity.title
            val status = entity.bookingsFlag
            statusText.text = status
            // The load is issued even when projectImgUrl is null.
            ImageLoader.load(image, entity.projectImgUrl, OrderCellIconLoader(5))

            goodsNameText.text = extendData?.goodsName

            val specsInfoList = extendData?.specsInfoList ?: emptyList()
            // Entries are trimmed and blanks dropped before joining; if nothing is left, the text
            // is an empty string rather than an empty builder.
            val sequence = specsInfoList.map { it.trim() }
                .filter { it.isNotEmpty() }
                .let { label ->
                    if (label.isEmpty()) {
                        ""
                    } else {
                        SpannableStringBuilder().apply {
                            // Example: [" Adult ", "", "2 pax"] becomes "Adult  |  2 pax". There
                            // is one separator between each pair of entries and none after the
                            // last.
                            label.forEachIndexed { index, item ->
                                append(item)
                                // Separator between spec entries, drawn in line color and a smaller size
                                if (index != label.lastIndex) {
                                    // The separator's range is taken from the builder length just
                                    // before and just after appending it. After "Adult" that range
                                    // is 5 to 10, covering the separator's five characters.
                                    val seperatorStart = length
                                    append("  |  ")
                                    val separatorEnd = length
                                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading onto
                                    // text appended right after the separator.
                                    setSpan(
                                        ForegroundColorSpan(
                                            ContextCompat.getColor(
                                                adapter.context,
                                                R.color.design_line
                                            )
                                        ),
                                        seperatorStart, separatorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    // 13sp is converted to pixels and truncated; at a density of 3
                                    // and the default font scale this gives 39.
                                    val textSize =
                                        TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_SP,
                                            13f,
                                            adapter.context.resources.displayMetrics
                                        ).toInt()
                                    // 14sp on the same metrics gives 42 at that density; it is
                                    // passed to OrderCellTextSpan along with the text size.
                                    val paddingSize =
                                        TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_SP,
                                            14f,
                                            adapter.context.resources.displayMetrics
                                        ).toInt()
                                    // All three spans cover exactly the separator range, so the
                                    // entries keep the view's own color and size.
                                    setSpan(
                                        AbsoluteSizeSpan(textSize),
                                        seperatorStart, separatorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    setSpan(
                                        OrderCellTextSpan(paddingSize, textSize),
                                        seperatorStart, separatorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }
                        }
                    }
                }
            specsText.text = sequence

            if (!extendData?.specsInfoList.isNullOrEmpty()) {
                specsText.visibility = View.VISIBLE
            } else {
                specsText.visibility = View.GONE
            }

            quantityText.text = extendData?.quantity

            // The divider and the use-time text are shown and hidden together, so the divider
            // never appears without a time beside it.
            if (!extendData?.useTime.isNullOrEmpty()) {
                useTimeText.text = extendData?.useTime
                divider.visibility = View.VISIBLE
                useTimeText.visibility = View.VISIBLE
            } else {
                divider.visibility = View.GONE
                useTimeText.visibility = View.GONE
            }
            useTimeText.text = extendData?.useTime

            val price = entity.price
            val currency = entity.currency
            if (!price.isNullOrEmpty() && !currency.isNullOrEmpty()) {
                priceText.text = "$currency $price"
            } else {
                priceText.text = ""
            }

            val crossStrategy = entity.crossStrategy
            // As in the coupon card, one of crossLayout and noCrossLayout is visible, and
            // bindCrossStrategy runs only when the entity has a cross strategy.
            if (crossStrategy != null) {
                crossLayout.visibility = View.VISIBLE
                noCrossLayout.visibility = View.GONE
                adapter.bindCrossStrategy(entity, clCrossStrategy)
            } else {
                crossLayout.visibility = View.GONE
                noCrossLayout.visibility = View.VISIBLE
            }

            adapter.addButtons(entity, buttonList, false)

            // statusView fills the container argument that the other cards fill with their content
            // layout.
            adapter.applyStatusStyle(
                entity.orderStatusColor,
                statusText, statusView, priceText
            )
            OrderListAdapter.reportOrderShow(entity)

            ViewUtils2.setAlphaFactor(root, .03f)

            adapter.bindPriceAndCountdown(holder, timeDescText, timeText, priceText, statusText, entity)
        }
    }
}
