/*
 * RecyclerView holder for a hotel card row. The inflate uses parent only for layout params and
 * does not attach, so RecyclerView can add the view itself.
 */
package app.click

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixvelia.welmevel.order.databinding.LayoutTravelCardHotelItemBinding

class TravelHotelCardHolder private constructor(val binding: LayoutTravelCardHotelItemBinding) :
    RecyclerView.ViewHolder(binding.rootView) {
    constructor(parent: ViewGroup) : this(
        LayoutTravelCardHotelItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )
}
