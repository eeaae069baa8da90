/*
 * Load-more footer that can force a fixed height onto the load-fail view.
 */
package com.ixvelia.welmevel.order.adapter

import com.ixvelia.welmevel.widget.adapter.CustomLoadMoreAdapter
import com.ixvelia.welmevel.widget.databinding.BottomLoadMoreLayoutBinding

class OrderCustomLoadMoreAdapter(
    /**
     * 加载更多的View的高度设置多少比较合适，以能够正常展示出来为准。
     * 设置成0就是采用自身的高度计算
     */
    val height: Int = 0,
) : CustomLoadMoreAdapter() {

    override fun onBindingInflated(binding: BottomLoadMoreLayoutBinding) {
        // A height of 0 or less leaves the inflated layout as it is. A positive height replaces
        // the fail view's layout height and blanks tvPrompt, and reassigning layoutParams makes
        // the view apply the new height.
        if (height > 0) {
            binding.loadMoreLoadFailView.layoutParams.apply {
                this.height = this@OrderCustomLoadMoreAdapter.height
                binding.loadMoreLoadFailView.layoutParams = this
            }
            binding.tvPrompt.text = ""
        }
    }
}
