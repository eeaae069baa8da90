/*
 * RecyclerView holder for a train card row. It inflates against parent without attaching, so
 * RecyclerView adds the view, and exposes the binding for binding data.
 */
package app.click

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixvelia.welmevel.order.databinding.LayoutTravelCardTrainItemBinding

class TravelTrainCardHolder private constructor(val binding: LayoutTravelCardTrainItemBinding) :
    RecyclerView.ViewHolder(binding.rootView) {
    constructor(parent: ViewGroup) : this(
        LayoutTravelCardTrainItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )
}
