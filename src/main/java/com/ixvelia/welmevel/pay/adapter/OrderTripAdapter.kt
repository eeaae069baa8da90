/*
 * Lists the legs of a trip. Each row has an outbound or return label, a date line, and the
 * departure and arrival times and places. A single goTrip flag picks the label for every row of
 * the adapter, so outbound and return legs each need their own adapter or a rebind after the flag
 * changes.
 */
package com.ixvelia.welmevel.pay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.pay.R
import com.ixvelia.welmevel.pay.databinding.ItemOrderTripBinding
import com.ixvelia.welmevel.pay.entity.CashierInfoEntity
import resource.ResourceUtils

class OrderTripAdapter : BaseQuickAdapter<CashierInfoEntity.TemplateTrip, OrderTripAdapter.VH>() {

    /**
     * Read during each bind, so changing it does not relabel rows already on screen until they are
     * bound again.
     */
    var goTrip: Boolean = false

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH = VH(parent)

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: CashierInfoEntity.TemplateTrip?
    ) {
        if (item == null) return

        item.let {
            holder.binding.let { binding ->
                // Trip type
                if (goTrip) {
                    binding.tripType.text = ResourceUtils.getString(R.string.app_70001_pay_detail_go_trip)
                } else {
                    binding.tripType.text = ResourceUtils.getString(R.string.app_70001_pay_detail_return_trip)
                }

                // Trip date
                binding.tripDate.apply {
                    // The text is cleared first so that rebinding a recycled holder does not
                    // append to the previous trip's date.
                    clearText()
                    appendSizedText(
                        ContextCompat.getColor(
                            this@OrderTripAdapter.context,
                            com.ixvelia.welmevel.design.R.color.design_secondary
                        ), 14, it.startDate
                    )
                    // With a train number, the line reads date, two spaces, separator image, two
                    // spaces, then the number. Without one, only the date is shown, in the
                    // secondary colour.
                    if (!it.trainNumber.isNullOrEmpty()) {
                        appendSpace()
                        appendSpace()

                        appendImage(ContextCompat.getDrawable(this@OrderTripAdapter.context, R.drawable.pay_line_between))

                        appendSpace()
                        appendSpace()

                        appendSizedText(
                            ContextCompat.getColor(
                                this@OrderTripAdapter.context,
                                com.ixvelia.welmevel.design.R.color.design_secondary
                            ), 14, it.trainNumber
                        )
                    }
                }

                // Departure time
                binding.departureTime.text = it.startTime

                // Departure info
                binding.departureInfo.text = buildString {
                    // For example, fromCode "ABC" and address "North Station" give "ABC North
                    // Station". A null or empty code leaves just the address, with no leading
                    // space.
                    if (!it.fromCode.isNullOrEmpty()) {
                        append(it.fromCode).append(" ")
                    }

                    append(it.fromAddress)
                }

                // Arrival time
                binding.arrivalTime.text = it.endTime

                // Arrival info
                binding.arrivalInfo.text = buildString {
                    // The arrival line follows the same rule, using the arrival code and arrival
                    // address.
                    if (!it.toCode.isNullOrEmpty()) {
                        append(it.toCode).append(" ")
                    }

                    append(it.toAddress)
                }
            }
        }
    }

    /**
     * Holder that inflates the trip row against the parent without attaching it.
     */
    class VH(val binding: ItemOrderTripBinding) :
        RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            ItemOrderTripBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
