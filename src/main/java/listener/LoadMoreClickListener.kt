package listener

import android.view.View
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

/**
 * Taps on the load-more footer: 0 (the failed view) retries the failed page, 1 (the "load
 * complete" view) asks for the next page.
 */
class LoadMoreClickListener(
    private val adapter: TrailingLoadStateAdapter<*>,
    private val which: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (which == 0) adapter.invokeFailRetry() else adapter.invokeLoadMore()
    }
}
