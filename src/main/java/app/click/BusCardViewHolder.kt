/*
 * Wraps the bus card layout binding as a RecyclerView row and exposes it so the adapter can fill
 * it.
 */
package app.click

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.order.databinding.LayoutTravelCardBusItemBinding

class BusCardViewHolder private constructor(
    val binding: LayoutTravelCardBusItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The parent supplies layout params, but attachToRoot is false because RecyclerView attaches
     * the row itself.
     */
    constructor(parent: ViewGroup) : this(
        LayoutTravelCardBusItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
}
