package loadmore

import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.ixvelia.welmevel.order.entity.OrderListReqBody
import com.ixvelia.welmevel.order.fragment.OrderFragment

/**
 * Load-more listener of the order list footer: asks for the page after the last one received,
 * for the selected project tab. kind is the caller's list id (the order list passes 12).
 */
class LoadMoreCallback(private val fragment: OrderFragment, private val kind: Int) :
    TrailingLoadStateAdapter.OnTrailingListener {

    override fun onLoad() {
        fragment.viewModel.getOrderList(
            OrderListReqBody(fragment.selectedTab, fragment.pageIndex + 1, fragment.pageSize)
        )
    }

    // Tapping the failed footer asks for the same page again.
    override fun onFailRetry() {
        onLoad()
    }
}
