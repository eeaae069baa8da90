/*
 * RecyclerView holder for the travel bottom action item. The public constructor inflates the
 * layout against parent without attaching it, leaving the attachment to RecyclerView.
 */
package app.click

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixvelia.welmevel.order.databinding.LayoutTravelBottomActionItemBinding

class TravelBottomActionHolder private constructor(val binding: LayoutTravelBottomActionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    constructor(parent: ViewGroup) : this(
        LayoutTravelBottomActionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )
}
