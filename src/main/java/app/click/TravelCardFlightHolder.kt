/*
 * RecyclerView holder for the flight card that exposes its binding so an adapter can fill it.
 */
package app.click

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.order.databinding.LayoutTravelCardFlightItemBinding

/**
 * 纯展示，不接收点击事件。
 */
class TravelCardFlightHolder private constructor(
	val binding: LayoutTravelCardFlightItemBinding
) : RecyclerView.ViewHolder(binding.root) {
	/**
	 * Inflates without attaching to the parent, leaving RecyclerView to add the view.
	 */
	constructor(parent: ViewGroup) : this(
		LayoutTravelCardFlightItemBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false
		)
	)
}
