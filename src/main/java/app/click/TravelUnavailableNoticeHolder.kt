/*
 * RecyclerView holder for the unavailable-notice row. The public constructor inflates against
 * parent without attaching, leaving RecyclerView to add the view, and exposes the binding.
 */
package app.click

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixvelia.welmevel.order.databinding.LayoutTravelUnavailableNoticeItemBinding

class TravelUnavailableNoticeHolder private constructor(val binding: LayoutTravelUnavailableNoticeItemBinding) :
    RecyclerView.ViewHolder(binding.rootView) {
    constructor(parent: ViewGroup) : this(
        LayoutTravelUnavailableNoticeItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )
}
