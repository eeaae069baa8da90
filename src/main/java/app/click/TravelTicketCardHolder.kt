/*
 * RecyclerView holder for a ticket card row. It is built from parent by inflating without
 * attaching, as RecyclerView requires, and exposes the binding.
 */
package app.click

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixvelia.welmevel.order.databinding.LayoutTravelCardTicketItemBinding

class TravelTicketCardHolder private constructor(val binding: LayoutTravelCardTicketItemBinding) :
    RecyclerView.ViewHolder(binding.rootView) {
    constructor(parent: ViewGroup) : this(
        LayoutTravelCardTicketItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )
}
