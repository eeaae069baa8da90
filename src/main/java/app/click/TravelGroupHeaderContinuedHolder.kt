/*
 * RecyclerView holder for the continued group header that exposes its binding so an adapter can
 * fill it.
 */
package app.click

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.order.databinding.LayoutTravelGroupHeaderContinuedBinding

/**
 * 纯展示，不接收点击事件。
 */
class TravelGroupHeaderContinuedHolder private constructor(
	val binding: LayoutTravelGroupHeaderContinuedBinding
) : RecyclerView.ViewHolder(binding.root) {
	/**
	 * Inflates without attaching to the parent, leaving RecyclerView to add the view.
	 */
	constructor(parent: ViewGroup) : this(
		LayoutTravelGroupHeaderContinuedBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false
		)
	)
}
