/*
 * RecyclerView holder for the first group header that exposes its binding so an adapter can fill
 * it.
 */
package app.click

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.order.databinding.LayoutTravelGroupHeaderFirstBinding

/**
 * 纯展示，不接收点击事件。
 */
class TravelGroupHeaderFirstHolder private constructor(
	val binding: LayoutTravelGroupHeaderFirstBinding
) : RecyclerView.ViewHolder(binding.root) {
	/**
	 * Inflates without attaching to the parent, leaving RecyclerView to add the view.
	 */
	constructor(parent: ViewGroup) : this(
		LayoutTravelGroupHeaderFirstBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false
		)
	)
}
